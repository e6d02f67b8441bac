/*
 * Five colour adjustments share one SeekBar, and currentAdjust decides which range the bar shows,
 * which stored value it starts from and which listener setter gets a drag. Tapping an adjustment
 * button sets the range, loads that adjustment's stored value and highlights its icon. User drags
 * go through applyAdjustment, which stores the value and forwards it. The reset button restores
 * the fixed default of the current adjustment only, sending it to the activity and to the bar. The
 * stored values are static, so they outlive one fragment instance and are shared by every
 * instance.
 */
package com.garnovan.cutout.backgroundchanger.chooser.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.garnovan.cutout.backgroundchanger.R;

/**
 * Seek-bar panel for five colour adjustments. Each change is stored and passed on through
 * ColorAdjustListener, so the object returned by getActivity() must implement that interface or the cast
 * throws ClassCastException.
 */
public class ColorBalanceFragment extends Fragment
{
    /**
     * Which adjustment the shared seek bar is editing at the moment.
     */
    enum ColorAdjustType
    {
        BRIGHTNESS,
        CONTRAST,
        SATURATION,
        HUE,
        WARMTH;
    }

    private SeekBar seekBar;
    private View rootView;
    private ImageView resetButton;
    private ImageView brightnessButton;
    private ImageView contrastButton;
    private ImageView saturationButton;
    private ImageView hueButton;
    private ImageView warmthButton;
    /**
     * Defaults sit mid-range or at a neutral point: brightness 127 of max 255, hue and warmth 255
     * of max 510, saturation 100 of 200, contrast 1 of 10; the reset listener writes the same
     * numbers, so a changed default must be changed there too.
     */
    private static int brightnessValue = 127;
    private static int hueValue = 255;
    private static int warmthValue = 255;
    private static int saturationValue = 100;
    private static int contrastValue = 1;

    /**
     * Starts at BRIGHTNESS, matching onViewCreated, which sets the bar to brightness's range and
     * value.
     */
    private ColorAdjustType currentAdjust = ColorAdjustType.BRIGHTNESS;

    /**
     * Stores progress in the current adjustment's field and forwards it unchanged, so the activity
     * gets the bar's 0..max value as is, e.g. contrast arrives as 0..10 and hue as 0..510.
     */
    private void applyAdjustment(int progress)
    {
        switch (currentAdjust)
        {
            case BRIGHTNESS:
                brightnessValue = progress;

                ((ColorAdjustListener)getActivity()).setBrightness(progress);
                break;
            case CONTRAST:

                contrastValue = progress;
                ((ColorAdjustListener)getActivity()).setContrast(progress);


                break;
            case SATURATION:
                saturationValue = progress;
                ((ColorAdjustListener)getActivity()).setSaturation(progress);

                break;

            case HUE:
                hueValue = progress;
                ((ColorAdjustListener)getActivity()).setHue(progress);

                break;

            case WARMTH:
                warmthValue = progress;
                ((ColorAdjustListener)getActivity()).setWarmth(progress);

                break;
        }
    }



    /**
     * Keeps the inflated view in rootView. onViewCreated looks up its children there, so this one
     * must run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_color_balance, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Looks up children through rootView, which is the same view onCreateView returned and
        // this method receives.
        resetButton = rootView.findViewById(R.id.resetBtn);
        brightnessButton = rootView.findViewById(R.id.brightnessBtn);
        contrastButton = rootView.findViewById(R.id.constrastBtn);
        saturationButton = rootView.findViewById(R.id.saturationBtn);
        hueButton = rootView.findViewById(R.id.hueBtn);
        warmthButton = rootView.findViewById(R.id.warmthBtn);
        seekBar = rootView.findViewById(R.id.colorBalanceSeekbar);

        // Also attaches the seek bar listener and highlights the brightness icon.
        bindClickListeners();

        //by default, set the range on brightness, since that's the default
        seekBar.setMax(255);
        // This programmatic change reaches onProgressChanged with fromUser false, so nothing is
        // sent to the activity.
        seekBar.setProgress(brightnessValue);
    }

    private void bindClickListeners()
    {
        brightnessButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Max is set before progress because SeekBar clamps progress to max: a stored
                // brightness of 200 set while the bar still had contrast's max of 10 would become
                // 10.
                seekBar.setMax(255);
                seekBar.setProgress(brightnessValue);
                // Set after the bar is moved; the moves are programmatic, so they are not applied
                // to any adjustment either way.
                currentAdjust = ColorAdjustType.BRIGHTNESS;

                updateIcons();
            }
        });

        contrastButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Contrast has only eleven steps, 0 to 10, with 1 as its default.
                seekBar.setMax(10);
                seekBar.setProgress(contrastValue);
                currentAdjust = ColorAdjustType.CONTRAST;

                updateIcons();
            }
        });

        saturationButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //normal saturation is 100
                seekBar.setMax(200);
                seekBar.setProgress(saturationValue);

                currentAdjust = ColorAdjustType.SATURATION;

                updateIcons();
            }
        });

        hueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //normal hue is 255
                seekBar.setMax(510);
                seekBar.setProgress(hueValue);
                currentAdjust = ColorAdjustType.HUE;

                updateIcons();
            }
        });

        warmthButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //normal warmth is 255
                seekBar.setMax(510);
                seekBar.setProgress(warmthValue);
                currentAdjust = ColorAdjustType.WARMTH;

                updateIcons();
            }
        });

        // Resets only the adjustment being edited; the other stored values are kept.
        resetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int newValue;

                switch (currentAdjust)
                {
                    case BRIGHTNESS:
                        //default value for brightness
                        brightnessValue = 127;
                        newValue = brightnessValue;

                        ((ColorAdjustListener)getActivity()).setBrightness(newValue);

                        break;
                    case CONTRAST:
                        //default value for contrast
                        contrastValue = 1;
                        newValue = contrastValue;

                        ((ColorAdjustListener)getActivity()).setContrast(newValue);

                        break;
                    case SATURATION:
                        //default value for saturation
                        saturationValue = 100;
                        newValue = saturationValue;

                        ((ColorAdjustListener)getActivity()).setSaturation(newValue);

                        break;
                    case HUE:
                        //default value for hue
                        hueValue = 255;
                        newValue = hueValue;

                        ((ColorAdjustListener)getActivity()).setHue(newValue);

                        break;
                    case WARMTH:
                        // default value for warmth
                        warmthValue = 255;
                        newValue = warmthValue;

                        ((ColorAdjustListener)getActivity()).setWarmth(newValue);

                        break;
                    // Never reached with the five constants, but the return lets the compiler
                    // treat newValue as assigned below.
                    default:
                        return;
                }

                // The listener was already told above; this programmatic move has fromUser false,
                // so it is not sent a second time.
                seekBar.setProgress(newValue);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Skips changes made by code. Switching from hue at 400 to contrast runs
                // setMax(10) while currentAdjust is still HUE, which clamps the bar to 10; without
                // this check hue would be overwritten with 10 and sent to the activity.
                if (fromUser == true)
                {
                    applyAdjustment(progress);
                }
            }

            // Values are applied on every progress change during a drag, so the start and stop
            // callbacks have nothing to do.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        // Highlights the icon of the adjustment selected at start.
        updateIcons();
    }

    /**
     * Each branch sets all five icons, the selected one to its _selector drawable and the rest to
     * the plain one, so no earlier highlight is left over.
     */
    public void updateIcons()
    {
        switch (currentAdjust)
        {
            case BRIGHTNESS:
                brightnessButton.setImageResource(R.drawable.brightness_selector);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation);
                hueButton.setImageResource(R.drawable.hue);
                warmthButton.setImageResource(R.drawable.warmth);

                break;
            case CONTRAST:
                brightnessButton.setImageResource(R.drawable.brightness);
                contrastButton.setImageResource(R.drawable.contrast_selector);
                saturationButton.setImageResource(R.drawable.saturation);
                hueButton.setImageResource(R.drawable.hue);
                warmthButton.setImageResource(R.drawable.warmth);

                break;
            case SATURATION:
                brightnessButton.setImageResource(R.drawable.brightness);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation_selector);
                hueButton.setImageResource(R.drawable.hue);
                warmthButton.setImageResource(R.drawable.warmth);

                break;

            case HUE:
                brightnessButton.setImageResource(R.drawable.brightness);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation);
                hueButton.setImageResource(R.drawable.hue_selector);
                warmthButton.setImageResource(R.drawable.warmth);

                break;

            case WARMTH:
                brightnessButton.setImageResource(R.drawable.brightness);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation);
                hueButton.setImageResource(R.drawable.hue);
                warmthButton.setImageResource(R.drawable.warmth_selector);

                break;
        }
    }
}
