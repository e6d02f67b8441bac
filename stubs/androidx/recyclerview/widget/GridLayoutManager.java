/* Stand-in for AndroidX's GridLayoutManager, for the one span its callers ask: a single line. */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
    }
}
