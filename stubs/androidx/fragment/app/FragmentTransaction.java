/* Stand-in for AndroidX's FragmentTransaction. */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment's view takes the place of what the container holds. */
    public FragmentTransaction replace(final int containerId, final Fragment fragment) {
        operations.add(new Runnable() {
            public void run() {
                manager.replace(containerId, fragment);
            }
        });
        return this;
    }

    /** The host handles back itself here, so nothing is kept. */
    public FragmentTransaction addToBackStack(String name) {
        return this;
    }

    /** Runs the operations in order. */
    public int commit() {
        for (Runnable operation : operations) {
            operation.run();
        }
        return -1;
    }
}
