/* Stand-in for AndroidX's FragmentManager of one activity. */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FragmentManager {
    final FragmentActivity host;
    private final Map<Integer, Fragment> shown = new HashMap<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void replace(int containerId, Fragment fragment) {
        ViewGroup container = host.findViewById(containerId);
        container.removeAllViews();
        Fragment previous = shown.put(containerId, fragment);
        if (previous != null) {
            detach(previous);
        }
        fragment.host = host;
        View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        fragment.onActivityCreated(null);
    }

    /** onDestroy, then onDetach: the fragment has no activity any more. */
    private static void detach(Fragment fragment) {
        fragment.onDestroy();
        fragment.host = null;
    }

    /** The host is destroyed, and with it the fragments it shows. */
    void destroy() {
        for (Fragment fragment : shown.values()) {
            detach(fragment);
        }
        shown.clear();
    }
}
