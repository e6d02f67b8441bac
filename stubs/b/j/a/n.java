/* Stand-in for the support library's FragmentTransaction (shrunk b.j.a.n). */
package b.j.a;

import java.util.ArrayList;
import java.util.List;

public class n {
    private final i manager;
    private final List<Runnable> operations = new ArrayList<>();

    n(i manager) {
        this.manager = manager;
    }

    /** replace: the fragment's view takes the place of what the container holds. */
    public n a(final int containerId, final d_2 fragment) {
        operations.add(new Runnable() {
            public void run() {
                manager.replace(containerId, fragment);
            }
        });
        return this;
    }

    /** addToBackStack: the host handles back itself here, so nothing is kept. */
    public n a(String name) {
        return this;
    }

    /** commit: runs the operations in order. */
    public int a() {
        for (Runnable operation : operations) {
            operation.run();
        }
        return -1;
    }
}
