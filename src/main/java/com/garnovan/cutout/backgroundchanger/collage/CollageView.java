package com.garnovan.cutout.backgroundchanger.collage;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The cutout's view. Brightness, contrast, saturation, hue and warmth together set one colour
 * matrix on the shown image, in the ranges of ColorBalanceFragment's seek bar; each normal value
 * (127, 1, 100, 255, 255) leaves the image unchanged.
 */
public class CollageView extends ImageView {
    private static final float RED_LUMA = 0.213f;
    private static final float GREEN_LUMA = 0.715f;
    private static final float BLUE_LUMA = 0.072f;
    private int brightness = 127;
    private int contrast = 1;
    private int saturation = 100;
    private int hue = 255;
    private int warmth = 255;

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
        applyColorMatrix();
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
        applyColorMatrix();
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
        applyColorMatrix();
    }

    public void setHue(int hue) {
        this.hue = hue;
        applyColorMatrix();
    }

    public void setTemperature(int warmth) {
        this.warmth = warmth;
        applyColorMatrix();
    }

    private void applyColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation / 100f);
        // Hue turns the colours about the grey axis, -180° to 180° over the bar.
        double angle = Math.toRadians((hue - 255) * 180.0 / 255);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        matrix.postConcat(new ColorMatrix(new float[]{
                RED_LUMA + cos * (1 - RED_LUMA) - sin * RED_LUMA, GREEN_LUMA - cos * GREEN_LUMA - sin * GREEN_LUMA, BLUE_LUMA - cos * BLUE_LUMA + sin * (1 - BLUE_LUMA), 0, 0,
                RED_LUMA - cos * RED_LUMA + sin * 0.143f, GREEN_LUMA + cos * (1 - GREEN_LUMA) + sin * 0.140f, BLUE_LUMA - cos * BLUE_LUMA - sin * 0.283f, 0, 0,
                RED_LUMA - cos * RED_LUMA - sin * (1 - RED_LUMA), GREEN_LUMA - cos * GREEN_LUMA + sin * GREEN_LUMA, BLUE_LUMA + cos * (1 - BLUE_LUMA) + sin * BLUE_LUMA, 0, 0,
                0, 0, 0, 1, 0}));
        // Contrast scales about mid-grey; brightness and warmth shift the channels, warmth red
        // against blue.
        float shift = 128 * (1 - contrast) + brightness - 127;
        float warm = (warmth - 255) / 5f;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, shift + warm,
                0, contrast, 0, 0, shift,
                0, 0, contrast, 0, shift - warm,
                0, 0, 0, 1, 0}));
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
