/*
 * Stand-in for AndroidX's Fragment under the full names ImageCropFragment.kt calls. It is the same
 * class as b.j.a.d_2 under its shrunk names, which holds the behaviour.
 */
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends b.j.a.d_2 {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void a(View view, Bundle savedInstanceState) {
        onViewCreated(view, savedInstanceState);
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final b.j.a.e_2 getActivity() {
        return d();
    }

    public final void startActivity(Intent intent) {
        d().startActivity(intent);
    }
}
