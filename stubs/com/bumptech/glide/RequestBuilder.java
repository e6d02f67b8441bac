/*
 * Stand-in for Glide's RequestBuilder: decodes a file, a file:///android_asset/
 * address or an http image off the main thread and shows it in the view.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public final class RequestBuilder {
    private final RequestManager manager;
    private final Uri source;

    RequestBuilder(RequestManager manager, Uri source) {
        this.manager = manager;
        this.source = source;
    }

    public void into(final ImageView view) {
        if (manager.options.centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Each call starts its own thread and keeps no cache, and an earlier load into the same
        // view is not cancelled, unlike Glide, which caches results and replaces a view's previous
        // request.
        new Thread(new Runnable() {
            public void run() {
                try (InputStream input = open()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(input);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.e("ImageLoader", source + ": " + e);
                }
            }
        }).start();
    }

    private InputStream open() throws Exception {
        String path = source.getPath();
        if ("http".equals(source.getScheme()) || "https".equals(source.getScheme())) {
            return new URL(source.toString()).openStream();
        }
        if ("file".equals(source.getScheme()) && path.startsWith("/android_asset/")) {
            return manager.context.getAssets().open(path.substring("/android_asset/".length()));
        }
        return new FileInputStream(path);
    }
}
