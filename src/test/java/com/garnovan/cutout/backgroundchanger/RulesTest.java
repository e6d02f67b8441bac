/*
 * Robolectric checks of app rules: BackgroundData's background list, BitmapDecoder's sizing and
 * turning, ImageCropActivity with an unreadable path, FilePathResolver's mapping of content and
 * file URIs, and CollageView filter settings applied through Editor.filtered.
 */
package com.garnovan.cutout.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.BitmapDecoder;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.chooser.editor.ImageCropActivity;
import com.garnovan.cutout.backgroundchanger.collage.CollageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void backgroundsAreListedOnceAssetsFirstDownloadsNotAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BackgroundData.backgroundPaths.clear();
        BackgroundData.initialize(activity);
        // Two loads after initialize must not repeat any entry.
        BackgroundData.loadBackgrounds(activity);
        BackgroundData.loadBackgrounds(activity);
        // Swapping the fourth entry for a local path, as after a download, then initializing again
        // must keep that path.
        BackgroundData.backgroundPaths.set(3, "/data/user/0/files/Backgrounds/online_1.png");
        BackgroundData.initialize(activity);
        assertEquals(Arrays.asList("bg_1.jpg", "bg_2.jpg", "bg_3.jpg", "/data/user/0/files/Backgrounds/online_1.png",
                "http://localhost:8765/online_2.png"), BackgroundData.backgroundPaths);
    }

    @Test
    public void decoderKeepsSmallPhotosAndTurnsByOrientation() throws Exception {
        String photo = Photos.add("small.jpg", 1290, 600, Color.RED, 1);
        // With EXIF orientation 1, normal, this 1290 by 600 photo comes back unscaled; two pixels
        // wider, with 270 passed instead of 180, the expected height is 646.
        Bitmap kept = BitmapDecoder.decodeSampledBitmap(null, photo, 180);
        assertEquals(1290, kept.getWidth());
        assertEquals(600, kept.getHeight());
        assertEquals(646, BitmapDecoder.decodeSampledBitmap(null, Photos.add("wide.jpg", 1292, 600, Color.RED, 1), 270).getHeight());
    }

    @Test
    public void unreadablePhotoOpensCropWithNothingToCrop() {
        Intent intent = new Intent().putExtra("path", "/no/such.jpg");
        // Rotate, flip and next are pressed with no image loaded; after the looper runs what they
        // posted, the activity must still be open.
        Activity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        activity.findViewById(R.id.rotateImage).performClick();
        activity.findViewById(R.id.flipHorizontal).performClick();
        activity.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickedContentUriResolvesToItsFile() throws Exception {
        // serveMediaStore goes first because it clears the path list; a file URI is expected to
        // resolve without any provider.
        Photos.serveMediaStore();
        String photo = Photos.add("c.jpg");
        assertEquals(photo, FilePathResolver.getPath(RuntimeEnvironment.getApplication(), Uri.parse("content://media/external/images/media/1")));
        assertEquals("/sdcard/x.jpg", FilePathResolver.getPath(RuntimeEnvironment.getApplication(), Uri.parse("file:///sdcard/x.jpg")));
    }

    @Test
    public void contrastAndWarmthShiftColoursAndTheirNormalsKeepThem() {
        CollageView view = new CollageView(RuntimeEnvironment.getApplication(), null);
        int color = Color.rgb(60, 120, 200);
        // Contrast 0 is expected to flatten a colour to mid grey, and temperature 510 to warm it,
        // raising red and lowering blue.
        view.setContrast(0);
        assertEquals(Color.rgb(128, 128, 128), Editor.filtered(view, color));
        view.setContrast(1);
        view.setTemperature(510);
        int warm = Editor.filtered(view, color);
        assertTrue(Color.red(warm) > 60 && Color.blue(warm) < 200);
        // Contrast 1 with temperature and hue both at 255 is the neutral setting that leaves the
        // colour as it was.
        view.setTemperature(255);
        view.setHue(255);
        assertEquals(color, Editor.filtered(view, color));
    }
}
