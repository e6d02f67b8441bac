/* Stand-in for AndroidX's LinearLayoutManager: the orientation of a RecyclerView's line. */
package androidx.recyclerview.widget;

import android.widget.LinearLayout;

public class LinearLayoutManager {
    int orientation = LinearLayout.VERTICAL;

    /** setOrientation: 0 horizontal, 1 vertical. */
    public void i(int orientation) {
        this.orientation = orientation;
    }
}
