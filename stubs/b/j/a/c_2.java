/* Stand-in for the support library's DialogFragment (shrunk b.j.a.c): a fragment shown in a dialog. */
package b.j.a;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class c_2 extends d_2 {
    private Dialog dialog;

    /** onCreate. */
    public void b(Bundle savedInstanceState) {
    }

    /** getDialog. */
    public final Dialog b0() {
        return dialog;
    }

    /** show: the fragment's view in a new dialog over the manager's activity. */
    public void a(i manager, String tag) {
        host = manager.host;
        dialog = new Dialog(host);
        b(null);
        View view = a(host.getLayoutInflater(), null, null);
        dialog.setContentView(view);
        a(view, null);
        dialog.show();
    }
}
