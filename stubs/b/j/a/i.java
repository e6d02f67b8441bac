/* Stand-in for the support library's FragmentManager (shrunk b.j.a.i) of one activity. */
package b.j.a;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class i {
    final e_2 host;
    private final Map<Integer, d_2> shown = new HashMap<>();

    i(e_2 host) {
        this.host = host;
    }

    /** beginTransaction. */
    public n a() {
        return new n(this);
    }

    void replace(int containerId, d_2 fragment) {
        ViewGroup container = host.findViewById(containerId);
        container.removeAllViews();
        d_2 previous = shown.put(containerId, fragment);
        if (previous != null) {
            detach(previous);
        }
        fragment.host = host;
        View view = fragment.a(host.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
            fragment.a(view, null);
        }
        fragment.c(null);
    }

    /** onDestroy, then onDetach: the fragment has no activity any more. */
    private static void detach(d_2 fragment) {
        fragment.I();
        fragment.host = null;
    }

    /** The host is destroyed, and with it the fragments it shows. */
    void destroy() {
        for (d_2 fragment : shown.values()) {
            detach(fragment);
        }
        shown.clear();
    }
}
