/*
 * Decodes an image file into a bitmap whose longer side is cut by power-of-two subsampling to
 * about maxDimension pixels, then rotates it by the given angle. The file is opened twice: once to
 * read only its bounds and once for the subsampled decode. Any error, checked or not, passes to
 * the caller unchanged through rethrow.
 */
package com.garnovan.cutout.backgroundchanger.backgrounderaser.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;

public class BitmapDecoder {
    /**
     * Longest side, in pixels, that the decode aims for before rotation.
     */
    private static int maxDimension = 1290;

    public BitmapDecoder() {
    }

    public static Bitmap decodeSampledBitmap(Context context, String uri, int orientation) {
        try {
            FileInputStream stream = new FileInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            int width;
            int height;
            // Width and height are swapped for 90 and 270 degrees; the sample size uses only the
            // larger of the two, so it comes out the same either way.
            if(orientation != 90 && orientation != 270) {
                width = options.outWidth;
                height = options.outHeight;
            } else {
                width = options.outHeight;
                height = options.outWidth;
            }

            FileInputStream stream1 = new FileInputStream(uri);
            int power;
            if(height > maxDimension || width > maxDimension) {
                // This is 2 to the power ceil(log2(max / 1290)). For a 4000-pixel side: 4000 /
                // 1290 ≈ 3.1, log2 ≈ 1.63, rounded up to 2, so the power is 4 and the decoded side
                // is about 1000.
                power = (int)Math.pow(2.0D, (int)Math.ceil(Math.log((double)maxDimension / Math.max(width, height)) / Math.log(0.5D)));
            } else {
                power = 1;
            }

            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = power;
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(stream1, null, options1);
            } finally {
                stream1.close();
            }
            // The rotation uses filtering, and only positive angles rotate.
            if(orientation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            return bitmap;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
