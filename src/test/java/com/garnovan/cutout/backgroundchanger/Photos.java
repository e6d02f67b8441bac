/*
 * Test photos for Robolectric: add writes a one-colour JPEG into external storage, stamps an EXIF
 * orientation on it and records its path in the static PATHS list. Once serveMediaStore registers
 * the class as the provider for the "media" authority, query answers any media request with one
 * row per recorded path, in the order added. serveMediaStore empties PATHS, so a test calls it
 * before its add calls.
 */
package com.garnovan.cutout.backgroundchanger;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test photos: real JPEG files in external storage, listed by a media store provider. */
public class Photos extends ContentProvider {
    /**
     * Read by query on whichever provider instance Robolectric creates, so it is static rather
     * than instance state.
     */
    static final List<String> PATHS = new ArrayList<>();

    /** A one-colour JPEG of the given size and EXIF orientation, listed in the media store. */
    static String add(String name, int width, int height, int color, int exifOrientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // ExifInterface takes the orientation as a decimal string, and saveAttributes writes it
        // back into the JPEG just compressed.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exifOrientation);
        exif.saveAttributes();
        PATHS.add(file.getPath());
        return file.getPath();
    }

    static String add(String name) throws Exception {
        return add(name, 40, 30, Color.RED, ExifInterface.ORIENTATION_NORMAL);
    }

    /** Serves the media store; with no call, no provider answers, as with no photos. */
    static void serveMediaStore() {
        PATHS.clear();
        Robolectric.setupContentProvider(Photos.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The uri, selection, arguments and order are ignored; each row holds one value, so the
        // caller's projection must name exactly one column or addRow throws.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : PATHS) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
