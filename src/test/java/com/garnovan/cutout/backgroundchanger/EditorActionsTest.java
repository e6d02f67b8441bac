/*
 * Opens the editor through Editor.open and checks its actions. These include saving the composed
 * picture as a JPEG with a toast, and sharing it through a FileProvider URI wrapped in a chooser.
 * They also cover the share menu opening and closing with its icon swap, dragging the cutout, the
 * back key, and the results the editor receives from other screens. The picture's size is read
 * before any click, so the written files can be compared with what the screen laid out.
 */
package com.garnovan.cutout.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.BackgroundActivity;
import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.MainActivity;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorActionsTest {

    /**
     * Reports the drawable resource the view's image was created from, as Robolectric's shadow
     * records it.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void saveWritesPictureAsJpegAndToasts() {
        BackgroundActivity editor = Editor.open();
        ViewGroup picture = editor.findViewById(R.id.finalImage);
        // Width and height are read before saving, so the decoded JPEG must match the view's
        // laid-out size exactly.
        int width = picture.getWidth();
        int height = picture.getHeight();
        // The save button sits inside the floating menu, which has to be open and past its
        // animation before a click reaches it.
        Editor.openShareMenu(editor);
        editor.findViewById(R.id.save_image).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Background Changer").listFiles();
        // Exactly one file is expected in "Background Changer" under external storage, so one save
        // writes one file.
        assertEquals(1, saved.length);
        // The name is "bg_p-", then dash-separated groups of digits, ending in four digits and
        // ".jpg".
        assertTrue(saved[0].getName().matches("bg_p-\\d+-\\d+-\\d\\d-\\d+-\\d+-\\d{4}\\.jpg"));
        // The toast joins "Image Saved to" and the file path with no space between them.
        assertEquals("Image Saved to" + saved[0], ShadowToast.getTextOfLatestToast());
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(width, jpeg.getWidth());
        assertEquals(height, jpeg.getHeight());
        // After saving, the editor still works: selecting the Blur tab puts its bar inside the
        // picture's container.
        Editor.selectTab(editor, 4);
        assertTrue(picture.findViewById(R.id.backgroudnContainer).findViewById(R.id.backgroundBlur) != null);
    }

    @Test
    public void shareButtonsSendJpegThroughFileProvider() {
        BackgroundActivity editor = Editor.open();
        View picture = editor.findViewById(R.id.finalImage);
        int width = picture.getWidth();
        int height = picture.getHeight();
        Editor.openShareMenu(editor);
        // A null package on the plain share button means no target app is named, so the chooser
        // lists every handler; the other two entries each name one app package.
        String[] packages = {null, "com.facebook.katana", "com.instagram.android"};
        int[] buttons = {R.id.shareMore, R.id.shareFacebook, R.id.shareInsta};
        for (int i = 0; i < buttons.length; i++) {
            editor.findViewById(buttons[i]).performClick();
            // Each click starts a chooser wrapping an ACTION_SEND intent; getNextStartedActivity
            // returns them one per click, in order.
            Intent chooser = shadowOf(editor).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            // The read-grant flag lets the receiving app open the content URI.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(editor.getPackageName() + ".fileprovider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("/temporary_file.jpg"));
        }
        // All three buttons write the same temporary_file.jpg at the root of external storage, so
        // it is decoded once, after the loop.
        Bitmap jpeg = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg").getPath());
        assertEquals(width, jpeg.getWidth());
        assertEquals(height, jpeg.getHeight());
    }

    @Test
    public void shareMenuOpensAndClosesWithIconAnimation() {
        BackgroundActivity editor = Editor.open();
        FloatingActionMenu menu = editor.findViewById(R.id.saveImage);
        // The menu's items stay hidden until the menu is opened.
        assertEquals(View.GONE, editor.findViewById(R.id.shareMore).getVisibility());
        menu.getMenuIconView().performClick();
        // The 500 ms wait lets the menu animation and the icon swap finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.shareMore).getVisibility());
        assertEquals(R.drawable.cross, icon(menu.getMenuIconView()));
        menu.getMenuIconView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, editor.findViewById(R.id.shareMore).getVisibility());
        // Opening shows the cross icon; closing brings back the sharee icon.
        assertEquals(R.drawable.sharee, icon(menu.getMenuIconView()));
    }

    @Test
    public void dragMovesCutoutAndBackgroundConsumesTouches() {
        BackgroundActivity editor = Editor.open();
        View cutout = editor.findViewById(R.id.collageView1);
        long now = SystemClock.uptimeMillis();
        // A down at (10, 10) and a move to (40, 5) shift the finger 30 right and 5 up, so the
        // translation becomes (30, -5).
        cutout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cutout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 5, 0));
        assertEquals(30f, cutout.getTranslationX(), 0.01);
        assertEquals(-5f, cutout.getTranslationY(), 0.01);
        // The background view returns true for a down event, so touches landing on it are consumed
        // there.
        assertTrue(editor.findViewById(R.id.collageBgView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    @Test
    public void backFinishesOnFirstTabElseReturnsToIt() {
        BackgroundActivity editor = Editor.open();
        Editor.selectTab(editor, 2);
        // From tab 2, the first back press returns to tab 0 and its colour balance bar without
        // finishing the screen.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertEquals(0, ((TabLayout) editor.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertTrue(editor.findViewById(R.id.colorBalanceSeekbar) != null);
        // On tab 0, back finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        BackgroundActivity other = Editor.open();
        // The share_Image button also finishes the editor.
        other.findViewById(R.id.share_Image).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void resultsSetPickedBackgroundOrResetCutoutAndTab() throws Exception {
        BackgroundActivity editor = Editor.open();
        String photo = Photos.add("r.jpg", 40, 30, Color.BLUE, 1);
        // Request 1 with result -1 (RESULT_OK) and a file URI sets that photo, 40 wide, as the
        // background.
        editor.onActivityResult(1, -1, new Intent().setData(Uri.fromFile(new File(photo))));
        assertEquals(40, ((BitmapDrawable) editor.findViewById(R.id.collageBgView).getBackground()).getBitmap().getWidth());
        ImageView cutout = editor.findViewById(R.id.collageView1);
        cutout.setImageBitmap(null);
        // Request 100 with result 0 (RESULT_CANCELED) puts the shared cutout back and selects the
        // tab given in "tabIndex".
        editor.onActivityResult(100, 0, new Intent().putExtra("tabIndex", 2));
        assertSame(MainActivity.cutoutBitmap, ((BitmapDrawable) cutout.getDrawable()).getBitmap());
        TabLayout tabs = editor.findViewById(R.id.tabLayout);
        // The tab stays at 0 until the main looper runs a delayed task; by 500 ms it has moved to
        // 2.
        assertEquals(0, tabs.getSelectedTabPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, tabs.getSelectedTabPosition());
    }
}
