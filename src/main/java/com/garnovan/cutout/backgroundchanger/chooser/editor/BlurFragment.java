/*
 * Turns two seek bars in the blur layout into blur-strength callbacks on the host activity, one
 * for the background and one for the image. onCreateView inflates and keeps the root view.
 * onViewCreated runs after it, looks up both bars in that root and attaches listeners that forward
 * only changes the user makes.
 */
package com.garnovan.cutout.backgroundchanger.chooser.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.garnovan.cutout.backgroundchanger.R;

/**
 * Two seek bars report blur strength. Whatever getActivity() returns must implement BackgroundPickListener,
 * or the casts throw ClassCastException.
 */
public class BlurFragment extends Fragment {

    private View rootView;
    private SeekBar backgroundBlurSeekBar;
    private SeekBar imageBlurSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_blur, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle info) {
        super.onViewCreated(view, info);
        backgroundBlurSeekBar = rootView.findViewById(R.id.backgroundBlur);
        imageBlurSeekBar = rootView.findViewById(R.id.imageBlur);

        // Target 0 blurs the background.
        backgroundBlurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user report a change, so setting progress from code sends
                // nothing. The strength is a tenth of the progress: progress 25 sends 2.5f.
                if (fromUser) {
                    ((BackgroundPickListener) getActivity()).onBlurChanged(progress * 0.1f, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Target 1 blurs the image.
        imageBlurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same scaling as the background bar, so progress 7 sends 0.7f, but tagged with
                // target 1.
                if (fromUser) {
                    ((BackgroundPickListener) getActivity()).onBlurChanged(progress * 0.1f, 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
