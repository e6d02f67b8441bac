package androidx.recyclerview.widget;

import android.widget.LinearLayout;

/** Stand-in for AndroidX's LinearLayoutManager: the orientation of a RecyclerView's line. */
public class LinearLayoutManager {
    int orientation = LinearLayout.VERTICAL;

    /** setOrientation: 0 horizontal, 1 vertical. */
    public void i(int orientation) {
        this.orientation = orientation;
    }
}
