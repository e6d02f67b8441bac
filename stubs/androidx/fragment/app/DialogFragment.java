/* Stand-in for AndroidX's DialogFragment: a fragment shown in a dialog. */
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public void onCreate(Bundle savedInstanceState) {
    }

    public final Dialog getDialog() {
        return dialog;
    }

    /** The fragment's view in a new dialog over the manager's activity. */
    public void show(FragmentManager manager, String tag) {
        host = manager.host;
        dialog = new Dialog(host);
        onCreate(null);
        View view = onCreateView(host.getLayoutInflater(), null, null);
        dialog.setContentView(view);
        onViewCreated(view, null);
        dialog.show();
    }
}
