/*
 * Stand-in for the support library's Fragment, under the shrunk names the app calls: a part of a
 * screen with its own view, put into a container of its host activity by a transaction (n).
 */
package b.j.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class d_2 {
    e_2 host;
    protected Bundle arguments;

    /** onCreateView: makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated: called once the view from the other a() is in its container. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onActivityCreated: called after the view is set up. */
    public void c(Bundle savedInstanceState) {
    }

    /** onDestroy: called when another fragment takes this one's container, or the activity ends. */
    public void I() {
    }

    /** getActivity: the host activity, from when it is shown until it is detached. */
    public final e_2 d() {
        return host;
    }

    /** getContext. */
    public final Context i() {
        return host;
    }

    /** setArguments. */
    public void m(Bundle args) {
        arguments = args;
    }
}
