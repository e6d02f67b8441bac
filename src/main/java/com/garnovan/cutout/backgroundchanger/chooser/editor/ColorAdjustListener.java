/*
 * Callback through which ColorBalanceFragment passes each colour adjustment as a raw int, one
 * setter per adjustment.
 */
package com.garnovan.cutout.backgroundchanger.chooser.editor;

public interface ColorAdjustListener
{
    void setBrightness(int brightness);
    void setContrast(int contrast);
    void setSaturation(int value);
    void setHue(int hue);
    void setWarmth(int warmth);
}
