/*
 * Moves the crop result from BackgroundData.bitmap into the static cutoutBitmap, starts
 * BackgroundActivity and finishes itself, so the back key from the editor does not return to this
 * screen.
 */
package com.garnovan.cutout.backgroundchanger.backgrounderaser.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;

/** Takes the crop result as the cutout and opens the editor. */
public class MainActivity extends Activity {
    /**
     * Static, so the editor reads the bitmap without it passing through an intent; it is null if
     * no crop was stored.
     */
    public static Bitmap cutoutBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cutoutBitmap = BackgroundData.bitmap;
        startActivity(new Intent(this, BackgroundActivity.class));
        finish();
    }
}
