/*
 * Six named crop setups a caller can choose from; the constants carry no values.
 */
package com.garnovan.cutout.backgroundchanger.chooser.editor;

public enum CropPreset
{
    RECT,
    CIRCULAR,
    CUSTOMIZED_OVERLAY,
    MIN_MAX_OVERRIDE,
    SCALE_CENTER_INSIDE,
    CUSTOM
}
