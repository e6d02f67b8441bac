/*
 * Loads the media store's photo paths into BackgroundData.galleryImages and shows them in a grid,
 * where Glide fills each cell from its path. A tap starts ImageCropActivity with two extras: the
 * photo's path as "path" and its EXIF rotation in degrees as "orientation". The adapter and the
 * click handler both read the same shared list, so a grid position always maps to the path the
 * adapter showed there.
 */
package com.garnovan.cutout.backgroundchanger;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.chooser.editor.ImageCropActivity;

import java.io.IOException;

/** The device's photos in a grid of square cells; a tap opens the crop screen on that photo. */
public class PickerImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_image);
        // The list must be filled before the adapter is built, because the adapter is handed this
        // same list object and shows whatever it holds.
        BackgroundData.loadGalleryImages(this);
        GridView grid = findViewById(R.id.pickerGrid);
        grid.setAdapter(new ArrayAdapter<String>(this, R.layout.picker_image_item, BackgroundData.galleryImages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one, else inflates
                // picker_image_item, whose root view is cast to ImageView.
                ImageView cell = (ImageView) (convertView != null ? convertView : getLayoutInflater().inflate(R.layout.picker_image_item, parent, false));
                Glide.with(PickerImageActivity.this).load(getItem(position)).into(cell);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = BackgroundData.galleryImages.get(position);
                Intent intent = new Intent(PickerImageActivity.this, ImageCropActivity.class);
                intent.putExtra("path", path);
                // The orientation is read only for the tapped photo, so the grid never opens EXIF
                // data for the photos it merely shows.
                intent.putExtra("orientation", orientation(path));
                startActivity(intent);
            }
        });
    }

    // The photo's EXIF orientation in degrees; 0 where it has none.
    private static int orientation(String path) {
        try {
            // A photo with no orientation tag counts as normal. ORIENTATION_ROTATE_90 gives 90,
            // while flipped or transposed values fall to the default and give 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file also yields 0, so the crop screen still opens, just unturned.
            return 0;
        }
    }
}
