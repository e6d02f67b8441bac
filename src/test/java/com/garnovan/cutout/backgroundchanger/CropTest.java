/*
 * Drives ImageCropActivity under Robolectric with photos added through Photos or a temporary PNG,
 * presses its buttons, and reads the crop that "next" leaves in BackgroundData.bitmap. The tests
 * cover downsampling and EXIF turning, the crop-shape buttons and their icons, rotation and flips,
 * the oval mask, and the hand-off through MainActivity to BackgroundActivity. Each test builds its
 * own screen, but the crop lands in shared static state that is read right after each click.
 */
package com.garnovan.cutout.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.BackgroundActivity;
import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.MainActivity;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.chooser.editor.ImageCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /**
     * Builds the crop screen with the same two extras PickerImageActivity sends; setup takes it
     * through create, start and resume.
     */
    private static Activity crop(String path, int orientation) {
        Intent intent = new Intent().putExtra("path", path).putExtra("orientation", orientation);
        return Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
    }

    /** Clicks next and returns the crop, which arrives on the main thread. */
    private static Bitmap next(Activity activity) {
        activity.findViewById(R.id.next).performClick();
        // Without draining the main looper, the static bitmap would still hold the previous crop,
        // or null.
        shadowOf(Looper.getMainLooper()).idle();
        return BackgroundData.bitmap;
    }

    private static int icon(Activity activity, int id) {
        // Robolectric's shadow reports which drawable resource the button's image came from, which
        // tells a selected icon apart from a plain one.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Writes a 100 by 50 PNG, red on the left half and blue on the right, so any flip or turn
     * shows in where each colour lands.
     */
    private static String halves() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int y = 0; y < 50; y++) {
            for (int x = 50; x < 100; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        java.io.File file = java.io.File.createTempFile("halves", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void opensPhotoDownsampledAndTurnedInRectangle() throws Exception {
        String photo = Photos.add("big.jpg", 4000, 3000, Color.GREEN, ExifInterface.ORIENTATION_NORMAL);
        Bitmap cropped = next(crop(photo, 0));
        // The 4000 by 3000 photo arrives as 800 by 600, each side a fifth, so the aspect ratio is
        // kept.
        assertEquals(800, cropped.getWidth());
        assertEquals(600, cropped.getHeight());
        // With orientation 90 the crop's height becomes 800, so width and height swapped.
        assertEquals(800, next(crop(photo, 90)).getHeight());
        // With no extras at all, the screen cannot start; the test expects setup to throw
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(ImageCropActivity.class).setup());
    }

    @Test
    public void presetButtonsRebuildFragmentAndMarkTheChosenOne() throws Exception {
        Activity activity = crop(Photos.add("p.jpg"), 0);
        ViewGroup container = activity.findViewById(R.id.container);
        // The container's first child is the CropImageView, and its shape starts as a rectangle.
        assertEquals(CropImageView.CropShape.RECTANGLE, ((CropImageView) container.getChildAt(0)).getCropShape());
        activity.findViewById(R.id.cropCircle).performClick();
        assertEquals(CropImageView.CropShape.OVAL, ((CropImageView) container.getChildAt(0)).getCropShape());
        // A preset replaces the crop view instead of adding a second one, so the container still
        // holds one child.
        assertEquals(1, container.getChildCount());
        // The chosen preset shows its selector drawable while the others go back to their plain
        // ones, zrop_rectangle included.
        assertEquals(R.drawable.crop_circular_selector, icon(activity, R.id.cropCircle));
        assertEquals(R.drawable.zrop_rectangle, icon(activity, R.id.cropRectangle));
        activity.findViewById(R.id.cropCustom).performClick();
        assertEquals(R.drawable.crop_custom_selector, icon(activity, R.id.cropCustom));
        assertEquals(R.drawable.crop_circular, icon(activity, R.id.cropCircle));
        activity.findViewById(R.id.cropRectangle).performClick();
        assertEquals(R.drawable.zrop_rectangle_selector, icon(activity, R.id.cropRectangle));
    }

    @Test
    public void rotateAndFlipsTurnTheCroppedPhoto() throws Exception {
        Activity activity = crop(halves(), 0);
        activity.findViewById(R.id.flipHorizontal).performClick();
        Bitmap flipped = next(activity);
        // After a horizontal flip, the left edge holds the former blue half.
        assertEquals(Color.BLUE, flipped.getPixel(0, 20));
        activity = crop(halves(), 0);
        activity.findViewById(R.id.rotateImage).performClick();
        Bitmap turned = next(activity);
        // After one turn the crop is 40 wide, with red at the top and blue at the bottom. This is
        // the left half moving up, as a clockwise quarter turn does.
        assertEquals(40, turned.getWidth());
        assertEquals(Color.RED, turned.getPixel(20, 0));
        assertEquals(Color.BLUE, turned.getPixel(20, turned.getHeight() - 1));
        activity = crop(halves(), 0);
        activity.findViewById(R.id.rotateImage).performClick();
        // A vertical flip after the turn swaps top and bottom, so blue now sits at the top.
        activity.findViewById(R.id.flipVertical).performClick();
        assertEquals(Color.BLUE, next(activity).getPixel(20, 0));
    }

    @Test
    public void nextStoresCropOpensEditorAndFinishes() throws Exception {
        Activity activity = crop(Photos.add("o.jpg", 100, 100, Color.GREEN, ExifInterface.ORIENTATION_NORMAL), 0);
        activity.findViewById(R.id.cropCircle).performClick();
        Bitmap oval = next(activity);
        // The oval crop leaves the corner fully transparent and the inside fully opaque.
        assertEquals(0, Color.alpha(oval.getPixel(0, 0)));
        assertEquals(255, Color.alpha(oval.getPixel(40, 40)));
        // "next" starts MainActivity and finishes the crop screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainActivityTakesCutoutAndOpensEditor() {
        // Any bitmap serves here: the check is that MainActivity passes on the same object, not an
        // equal one.
        BackgroundData.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(BackgroundData.bitmap, MainActivity.cutoutBitmap);
        assertEquals(BackgroundActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
