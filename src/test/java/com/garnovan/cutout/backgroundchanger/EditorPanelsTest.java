/*
 * Exercises the editor's five tabs: colour balance on the cutout, the background list with asset
 * and online entries and downloads, the gallery list, the colour buttons and custom picker, and
 * the two blur bars. Online state is switched by Editor.online, which rewrites the JVM hosts file,
 * and the After method turns it back on so later tests run online. Helpers find the current tab's
 * list inside backgroudnContainer, tap items directly or where they show after scrolling, and read
 * the cutout's shown colour through its colour filter.
 */
package com.garnovan.cutout.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.BackgroundActivity;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {

    @After
    public void online() throws Exception {
        Editor.online(true);
    }

    /**
     * Gives the colour a pixel of the given colour takes under the cutout's current filter.
     */
    private static int shown(BackgroundActivity editor, int color) {
        return Editor.filtered(editor.findViewById(R.id.collageView1), color);
    }

    private static void drag(SeekBar bar, int progress) {
        // The listener is called directly with fromUser true, so the change counts as the user's,
        // as a real drag would report it.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private static ViewGroup list(BackgroundActivity editor) {
        // The container's first child is the open tab's list.
        return (ViewGroup) ((ViewGroup) editor.findViewById(R.id.backgroudnContainer)).getChildAt(0);
    }

    private static void tapItem(BackgroundActivity editor, int position) {
        list(editor).getChildAt(position).findViewById(R.id.galleryImageView).performClick();
    }

    /** A finger on the list at x, halfway down it. */
    private static void touch(View list, int action, float x) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, list.getHeight() / 2f, 0));
    }

    /** A tap on the list's item at the given position, where it shows on screen. */
    private static void tapOnScreen(ViewGroup list, int position) {
        View item = list.getChildAt(position);
        // Gives x in the list's own coordinates. For example, an item at left 300 with scroll 200
        // and width 100 gives 150.
        float x = item.getLeft() - list.getScrollX() + item.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x);
        touch(list, MotionEvent.ACTION_UP, x);
        // Runs the click that the touch pair posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Drawable background(BackgroundActivity editor) {
        return editor.findViewById(R.id.collageBgView).getBackground();
    }

    @Test
    public void opensWithCutoutFirstAssetTabsAndColorBalance() {
        BackgroundActivity editor = Editor.open();
        ImageView cutout = editor.findViewById(R.id.collageView1);
        assertSame(com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.MainActivity.cutoutBitmap,
                ((BitmapDrawable) cutout.getDrawable()).getBitmap());
        // At the default values, the filter leaves the colour unchanged.
        assertEquals(Color.rgb(100, 50, 150), shown(editor, Color.rgb(100, 50, 150)));
        // The first asset background is shown, 360 pixels wide.
        assertEquals(360, ((BitmapDrawable) background(editor)).getBitmap().getWidth());
        ViewGroup tabs = editor.findViewById(R.id.tabLayout);
        String[] names = {"Color Balance", "Background", "Gallery", "Bg Color", "Blur"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertTrue(editor.findViewById(R.id.backgroudnContainer).findViewById(R.id.colorBalanceSeekbar) != null);
        Bitmap unselected = Editor.drawn(tabs.getChildAt(3));
        Editor.selectTab(editor, 3);
        // The selected tab draws differently from how it drew unselected.
        assertFalse(unselected.sameAs(Editor.drawn(tabs.getChildAt(3))));
    }

    @Test
    public void colorBalanceChangesCutoutResetsAndKeepsValues() {
        BackgroundActivity editor = Editor.open();
        SeekBar bar = editor.findViewById(R.id.colorBalanceSeekbar);
        int grey = Color.rgb(100, 100, 100);
        // The brightness bar moving from 127 to 177 shifts each channel by 177 - 127 = 50, so grey
        // 100 shows as 150.
        drag(bar, 177);
        assertEquals(Color.rgb(150, 150, 150), shown(editor, grey));
        editor.findViewById(R.id.saturationBtn).performClick();
        // The saturation bar runs 0 to 200, with 100 as normal.
        assertEquals(200, bar.getMax());
        assertEquals(100, bar.getProgress());
        drag(bar, 0);
        int red = shown(editor, Color.RED);
        // At saturation 0 a colour turns grey, so its red and blue channels are equal.
        assertEquals(Color.red(red), Color.blue(red));
        editor.findViewById(R.id.resetBtn).performClick();
        assertEquals(100, bar.getProgress());
        // Reset returns saturation to 100, but brightness stays 177: red (255, 0, 0) shows as
        // (255, 50, 50), the 255 clamped.
        assertEquals(Color.rgb(255, 50, 50), shown(editor, Color.RED));
        editor.findViewById(R.id.hueBtn).performClick();
        // The hue bar runs to 510, with 255 as no turn.
        assertEquals(510, bar.getMax());
        // A value of 400 turns the hue by (400 - 255) * 180 / 255, about 102 degrees, so red
        // changes.
        drag(bar, 400);
        assertNotEquals(Color.rgb(255, 50, 50), shown(editor, Color.RED));
        editor.findViewById(R.id.resetBtn).performClick();
        Editor.selectTab(editor, 1);
        Editor.selectTab(editor, 0);
        bar = editor.findViewById(R.id.colorBalanceSeekbar);
        // Switching tabs rebuilds the panel, yet the brightness bar comes back at 177, so the
        // values are kept.
        assertEquals(177, bar.getProgress());
        editor.findViewById(R.id.resetBtn).performClick();
        // Resetting brightness to 127 leaves grey unchanged.
        assertEquals(grey, shown(editor, grey));
    }

    @Test
    public void backgroundTabListsSetsAndDownloads() throws Exception {
        BackgroundActivity editor = Editor.open();
        Editor.selectTab(editor, 1);
        // The test expects five entries, with the download icon hidden on asset entry 0 and shown
        // on entry 3.
        assertEquals(5, list(editor).getChildCount());
        assertEquals(View.GONE, list(editor).getChildAt(0).findViewById(R.id.downloadImage).getVisibility());
        assertEquals(View.VISIBLE, list(editor).getChildAt(3).findViewById(R.id.downloadImage).getVisibility());
        tapItem(editor, 1);
        int corner = ((BitmapDrawable) background(editor)).getBitmap().getPixel(0, 0);
        // Tapping entry 1 sets the second asset, whose corner is greener than it is blue.
        assertTrue("bg_2 is green, bg_1 blue", Color.green(corner) > Color.blue(corner));
        ViewGroup list = list(editor);
        // Entry 4 starts off screen; a swipe leftward from the right edge in 30-pixel steps
        // scrolls it into view.
        assertFalse(list.getChildAt(4).getGlobalVisibleRect(new Rect()));
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10);
        for (int x = list.getWidth() - 40; x > 0; x -= 30) {
            touch(list, MotionEvent.ACTION_MOVE, x);
        }
        touch(list, MotionEvent.ACTION_UP, 10);
        assertTrue(list.getChildAt(4).getGlobalVisibleRect(new Rect()));
        // The download runs off the main thread, so the test waits for the success toast.
        tapOnScreen(list, 4);
        Editor.idleUntil(() -> "Background Successfully Downloaded.".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(editor.getFilesDir(), "Backgrounds/online_2.png");
        assertTrue(saved.exists());
        // The download is saved as Backgrounds/online_2.png under the app's files, and that path
        // replaces the address at position 4.
        assertEquals(saved.getAbsolutePath(), BackgroundData.backgroundPaths.get(4));
        assertEquals(360, ((BitmapDrawable) background(editor)).getBitmap().getWidth());
        Editor.online(false);
        // Offline, tapping entry 3 brings the connection warning.
        tapOnScreen(list(editor), 3);
        Editor.idleUntil(() -> "Please connect to internet to download this background!".equals(ShadowToast.getTextOfLatestToast()));
        // Toasts are cleared so the next wait needs a fresh warning, which arrives even after the
        // tab has moved to Gallery.
        ShadowToast.reset();
        tapItem(editor, 3);
        Editor.selectTab(editor, 2);
        Editor.idleUntil(() -> "Please connect to internet to download this background!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backgroundTabOfflineWarnsUntilTickedAndLoadsWhenOnline() throws Exception {
        Throwable[] crash = new Throwable[1];
        // Records exceptions thrown on any thread that has no handler, so a crash in background
        // work fails the test at its end.
        Thread.setDefaultUncaughtExceptionHandler((thread, thrown) -> crash[0] = thrown);
        BackgroundActivity editor = Editor.open();
        // Removes positions 3 and 4, the online entries, leaving the three assets.
        BackgroundData.backgroundPaths.subList(3, 5).clear();
        Editor.online(false);
        // Clearing the preferences unsets any earlier choice on the connection dialog.
        editor.getSharedPreferences(editor.getString(R.string.app_name), 0).edit().clear().commit();
        Editor.selectTab(editor, 1);
        Editor.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection", shadowOf(dialog).getTitle().toString());
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        ShadowAlertDialog.reset();
        Editor.selectTab(editor, 2);
        Editor.selectTab(editor, 1);
        // The sleep gives the off-thread connection check time to run before the test asserts that
        // no dialog appeared.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // While offline, the list stays at the three assets.
        assertEquals(3, BackgroundData.backgroundPaths.size());
        Editor.online(true);
        // Once online, the looper is run in 5-second steps until the list shows five entries
        // again, with the online ones appended.
        Editor.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return list(editor).getChildCount() == 5;
        });
        assertEquals(5, BackgroundData.backgroundPaths.size());
        // The sleep lets the first list's background wait end, so any exception it throws reaches
        // the handler before the handler is removed.
        Thread.sleep(400);
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull("the first list's wait ends with it", crash[0]);
    }

    @Test
    public void galleryTabSetsTappedPhoto() throws Exception {
        Photos.serveMediaStore();
        Photos.add("g.jpg", 40, 30, Color.BLUE, 1);
        // Clearing the gallery list makes the tab show what the media store query returns now.
        BackgroundData.galleryImages.clear();
        BackgroundActivity editor = Editor.open();
        Editor.selectTab(editor, 2);
        for (int i = 0; i < list(editor).getChildCount(); i++) {
            // Gallery entries never show a download icon.
            assertEquals(View.GONE, list(editor).getChildAt(i).findViewById(R.id.downloadImage).getVisibility());
        }
        tapItem(editor, 0);
        // Tapping the first photo sets it as the background, 40 wide.
        assertEquals(40, ((BitmapDrawable) background(editor)).getBitmap().getWidth());
    }

    @Test
    public void bgColorButtonsAndPickerSetColor() {
        BackgroundActivity editor = Editor.open();
        Editor.selectTab(editor, 3);
        editor.findViewById(R.id.bgColor2).performClick();
        // The second button sets colors[1] as a ColorDrawable background.
        assertEquals(BackgroundData.colors[1], ((ColorDrawable) background(editor)).getColor());
        editor.findViewById(R.id.bgColorCustom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Select Background Color", shadowOf(dialog).getTitle().toString());
        // Idling lets the dialog lay out, so the picker has a width to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        ColorPicker picker = dialog.findViewById(R.id.picker);
        float center = picker.getWidth() / 2f;
        // A point at 0.9 of the radius lands on the colour ring, and dragging from its right to
        // its bottom moves the chosen hue.
        float ring = center * 0.9f;
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, center + ring, center, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, center, center + ring, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, center, center + ring, 0));
        // The confirm button closes the dialog and applies the picker's colour.
        dialog.findViewById(R.id.colorselected).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(picker.getColor(), ((ColorDrawable) background(editor)).getColor());
        // The picked colour differs from the preset set earlier, so the background change comes
        // from the picker.
        assertNotEquals(BackgroundData.colors[1], picker.getColor());
    }

    @Test
    public void blurBarsBlurBackgroundAndCutout() {
        BackgroundActivity editor = Editor.open();
        Drawable before = background(editor);
        Drawable cutout = ((ImageView) editor.findViewById(R.id.collageView1)).getDrawable();
        Editor.selectTab(editor, 4);
        // A value of 25 on the background bar swaps in a new drawable that is still 360 wide.
        drag(editor.findViewById(R.id.backgroundBlur), 25);
        assertNotSame(before, background(editor));
        assertEquals(360, ((BitmapDrawable) background(editor)).getBitmap().getWidth());
        // The cutout bar likewise replaces the cutout's drawable.
        drag(editor.findViewById(R.id.imageBlur), 25);
        assertNotSame(cutout, ((ImageView) editor.findViewById(R.id.collageView1)).getDrawable());
        // Moving back to 0 shows the unblurred first asset again, blue rather than green at the
        // corner.
        drag(editor.findViewById(R.id.backgroundBlur), 0);
        int corner = ((BitmapDrawable) background(editor)).getBitmap().getPixel(0, 0);
        assertTrue("bg_1 is blue", Color.blue(corner) > Color.green(corner));
    }
}
