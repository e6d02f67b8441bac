/*
 * Stand-in for AndroidX's Fragment: a part of a screen with its own view, put into a container of
 * its host activity by a transaction.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    private Bundle arguments;

    /** Makes the fragment's view. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called once the view from onCreateView is in its container. */
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** Called after the view is set up. */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    /** Called when another fragment takes this one's container, or the activity ends. */
    public void onDestroy() {
    }

    /** The host activity, from when it is shown until it is detached. */
    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
