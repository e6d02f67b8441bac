/* Stand-in for the support library's FragmentActivity (shrunk b.j.a.e): an activity with fragments. */
package b.j.a;

import android.app.Activity;

public class e_2 extends Activity {
    private final i fragments = new i(this);

    /** getSupportFragmentManager. */
    public i d() {
        return fragments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.destroy();
    }
}
