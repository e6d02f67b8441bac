package com.garnovan.cutout.backgroundchanger.chooser.editor;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;

import com.garnovan.cutout.backgroundchanger.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** State the screens share. */
public final class BackgroundData {
    /** The crop result. */
    public static Bitmap bitmap;
    /** Asset names under assets/backgrounds/, online addresses, and downloaded files. */
    public static final ArrayList<String> backgroundPaths = new ArrayList<>();
    /** Paths of the device's photos. */
    public static final ArrayList<String> galleryImages = new ArrayList<>();
    /** The Bg Color tab's colours. */
    public static final int[] colors = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF8800};

    /** Puts the asset backgrounds at the head of the list, each once. */
    public static void loadBackgrounds(Context context) {
        try {
            String[] names = context.getAssets().list("backgrounds");
            backgroundPaths.removeAll(Arrays.asList(names));
            backgroundPaths.addAll(0, Arrays.asList(names));
        } catch (IOException e) {
            Log.e("BackgroundData", "" + e.getMessage());
        }
    }

    /** Runs whatever the storage permission: the online backgrounds need none. */
    public static void initialize(Activity activity) {
        loadOnlineBackgrounds(activity);
    }

    /** Appends each online background once: not where it stands already, nor its downloaded file. */
    public static void loadOnlineBackgrounds(Activity activity) {
        for (String address : activity.getResources().getStringArray(R.array.online_backgrounds)) {
            String fileName = address.substring(address.lastIndexOf('/'));
            boolean listed = false;
            for (String path : backgroundPaths) {
                listed |= path.endsWith(fileName);
            }
            if (!listed) {
                backgroundPaths.add(address);
            }
        }
    }

    /** Fills galleryImages from the media store, newest first. */
    public static void loadGalleryImages(Activity activity) {
        galleryImages.clear();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                galleryImages.add(cursor.getString(0));
            }
        }
    }
}
