/*
 * Inflates fragment_bg_color and paints its ten preset buttons with BackgroundData.colors, pairing
 * the two arrays by index; the buttons' clicks reach the activity through the layout rather than
 * through this class.
 */
package com.garnovan.cutout.backgroundchanger.backgrounderaser.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garnovan.cutout.backgroundchanger.R;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;

/**
 * The Bg Color tab: ten buttons in BackgroundData's colours and a custom one, each calling the
 * activity's applyBackgroundColor (android:onClick in the layout).
 */
public class BgColorFragment extends Fragment {
    /**
     * The order matters: the button at index i shows colors[i], so bgColor2 shows the second
     * colour. colors needs at least as many entries as this array, and it has exactly ten.
     */
    private static final int[] BUTTONS = {R.id.bgColor1, R.id.bgColor2, R.id.bgColor3, R.id.bgColor4, R.id.bgColor5,
            R.id.bgColor6, R.id.bgColor7, R.id.bgColor8, R.id.bgColor9, R.id.bgColor10};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_color, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The buttons exist only after inflation, hence this runs in onViewCreated. The custom
        // button is not in the array and keeps its layout's look.
        for (int index = 0; index < BUTTONS.length; index++) {
            view.findViewById(BUTTONS[index]).setBackgroundColor(BackgroundData.colors[index]);
        }
    }
}
