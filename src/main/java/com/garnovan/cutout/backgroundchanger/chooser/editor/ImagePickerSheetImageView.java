package com.garnovan.cutout.backgroundchanger.chooser.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The height is measured from the width spec, so a grid cell is always as tall as it is wide.
 */
final class ImagePickerSheetImageView extends ImageView {

    public ImagePickerSheetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Measures with the width spec for both sides so the view stays square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
