/* Stand-in for AndroidX's LinearLayoutManager: the orientation of a RecyclerView's line. */
package androidx.recyclerview.widget;

import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    int orientation = LinearLayout.VERTICAL;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
