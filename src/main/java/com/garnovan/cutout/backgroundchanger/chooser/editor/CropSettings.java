/*
 * Setter-style options for the image cropper with no fields or getters. The object-typed setters
 * reject null through Kotlin's Intrinsics check, and the primitive setters accept any value.
 */
package com.garnovan.cutout.backgroundchanger.chooser.editor;

import android.util.Pair;

import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Crop option setters; the values are not stored, the object setters only check their argument for null.
 */
public final class CropSettings
{
    /**
     * Default choices are built only as local values: centre-inside scaling, a rectangular shape,
     * guidelines on touch and a 1:1 pair.
     */
    public CropSettings()
    {
        CropImageView.ScaleType scaleType = CropImageView.ScaleType.CENTER_INSIDE;
        CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        Integer one;
        // The pair holds the same Integer 1 as both elements.
        new Pair<>(one = 1, one);
    }

    /**
     * Any int is accepted, with no range check.
     */
    public final void setMaxZoom(int v) {
    }

    public final void setAspectRatio(Pair<Integer, Integer> v)
    {
        // Throws if v is null, so a null aspect ratio fails here at the call.
        Intrinsics.checkNotNullParameter(v, "<set-?>");
    }

    public final void setCropShape(CropImageView.CropShape v)
    {
        Intrinsics.checkNotNullParameter(v, "<set-?>");
    }

    public final void setGuidelines(CropImageView.Guidelines v)
    {
        Intrinsics.checkNotNullParameter(v, "<set-?>");
    }

    public final void setScaleType(CropImageView.ScaleType v)
    {
        Intrinsics.checkNotNullParameter(v, "<set-?>");
    }

    /**
     * Boolean setters have no null case to check.
     */
    public final void setAutoZoomEnabled(boolean v) {
    }

    public final void setMultiTouchEnabled(boolean v) {
    }

    public final void setSnapRadiusEnabled(boolean v) {
    }

    public final void setFixAspectRatio(boolean v) {
    }

    public final void setShowCropOverlay(boolean v) {
    }

    public final void setShowProgressBar(boolean v) {
    }
}
