/*
 * Dialog for choosing a color on a HoloColorPicker wheel, with its opacity and saturation bars
 * linked to the wheel. The picker's listeners keep the latest color and opacity in static fields.
 * When the select button is tapped, the color goes to the hosting activity through
 * ColorSelectListener and the dialog closes.
 */
package com.garnovan.cutout.backgroundchanger.backgrounderaser.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.garnovan.cutout.backgroundchanger.R;

public class ColorPickerFragment extends DialogFragment {
   ColorPicker colorPicker;
    SaturationBar saturationBar;
    OpacityBar opacityBar;
    ImageButton selectButton;
   /**
    * Static, so the values are shared by every instance and kept between openings of the dialog.
    */
   static int selectedColor;
   static int selectedOpacity;

    public ColorPickerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.color_fragment, container);
        this.getDialog().setTitle("Select Background Color");
        this.colorPicker = (ColorPicker)rootView.findViewById(R.id.picker);
        this.opacityBar = (OpacityBar)rootView.findViewById(R.id.opacitybar);
        this.saturationBar = (SaturationBar)rootView.findViewById(R.id.saturationbar);
        this.colorPicker.addOpacityBar(this.opacityBar);
        this.colorPicker.addSaturationBar(this.saturationBar);
        // Seeds the color so that tapping select without touching the wheel still sends the
        // picker's starting color.
        selectedColor = this.colorPicker.getColor();
        this.opacityBar.getOpacity();
        this.colorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                selectedColor = color;
            }
        });
        this.opacityBar.setOnOpacityChangedListener(new OpacityBar.OnOpacityChangedListener() {
            @Override
            public void onOpacityChanged(int opacity) {
                // Opacity is recorded here but not passed on by the select button.
                selectedOpacity = opacity;
            }
        });
        this.selectButton = (ImageButton)rootView.findViewById(R.id.colorselected);
        this.selectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ColorSelectListener)getActivity()).onColorSelected(selectedColor);
                getDialog().dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives the color int exactly as the picker last reported it.
     */
    public interface ColorSelectListener {
        void onColorSelected(int color);
    }
}
