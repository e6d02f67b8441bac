/*
 * Stand-in for Android-Image-Cropper's CropImageView: shows a bitmap under a crop window (inset by
 * a tenth of each side; its shape from the layout's cropShape attribute), turns and mirrors the
 * bitmap, and crops the area under the window.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

public class CropImageView extends View {
    private final CropShape cropShape;
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int shapeAttr = getResources().getIdentifier("cropShape", "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{shapeAttr});
        cropShape = CropShape.values()[values.getInt(0, 0)];
        values.recycle();
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setStrokeWidth(4);
        windowPaint.setColor(0xFFFFFFFF);
    }

    /** There is no image loading by URI here, so nothing is ever reported to this listener. */
    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** The area under the window is reported to the crop listener on the main thread; with no image, nothing is. */
    public void getCroppedImageAsync() {
        if (bitmap == null) {
            return;
        }
        Rect window = window();
        final Bitmap cropped = Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                cropListener.onCropImageComplete(CropImageView.this, new CropResult(cropped));
            }
        });
    }

    public void flipImageHorizontally() {
        transform(-1, 1, 0);
    }

    public void flipImageVertically() {
        transform(1, -1, 0);
    }

    /** Clockwise by the given degrees. */
    public void rotateImage(int degrees) {
        transform(1, 1, degrees);
    }

    /** With no image, nothing is turned. */
    private void transform(float scaleX, float scaleY, int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    private Rect window() {
        int insetX = bitmap.getWidth() / 10;
        int insetY = bitmap.getHeight() / 10;
        return new Rect(insetX, insetY, bitmap.getWidth() - insetX, bitmap.getHeight() - insetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        RectF window = new RectF(window());
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, windowPaint);
        } else {
            canvas.drawRect(window, windowPaint);
        }
    }

    public ScaleType getScaleType() {
        return ScaleType.CENTER_INSIDE;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public Guidelines getGuidelines() {
        return Guidelines.ON_TOUCH;
    }

    /** The window is free, so the ratio is the default 1:1 that only a fixed ratio would use. */
    public Pair<Integer, Integer> getAspectRatio() {
        return new Pair<>(1, 1);
    }

    public int getMaxZoom() {
        return 1;
    }

    /** No zoom here. */
    public boolean isAutoZoomEnabled() {
        return false;
    }

    /** The crop is quick, so no progress bar. */
    public boolean isShowProgressBar() {
        return false;
    }

    public boolean isFixAspectRatio() {
        return false;
    }

    /** The window does not move here. */
    public boolean isMultiTouchEnabled() {
        return false;
    }

    public boolean isShowCropOverlay() {
        return true;
    }

    /** The window does not move here. */
    public boolean isSnapRadiusEnabled() {
        return false;
    }

    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
