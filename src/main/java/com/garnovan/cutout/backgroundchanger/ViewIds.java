/*
 * Copies the seven R.id values of the crop screen's controls into constants of one class; each
 * equals its R.id field, so either name finds the same view.
 */
package com.garnovan.cutout.backgroundchanger;

/** The ids of the crop screen's buttons in activity_image_crop. */
public final class ViewIds {
    public static final int next = R.id.next;
    public static final int rotateImage = R.id.rotateImage;
    public static final int flipVertical = R.id.flipVertical;
    public static final int flipHorizontal = R.id.flipHorizontal;
    public static final int cropCustom = R.id.cropCustom;
    public static final int cropCircle = R.id.cropCircle;
    public static final int cropRectangle = R.id.cropRectangle;
}
