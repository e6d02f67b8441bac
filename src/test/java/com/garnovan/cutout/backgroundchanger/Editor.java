package com.garnovan.cutout.backgroundchanger;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.BackgroundActivity;
import com.garnovan.cutout.backgroundchanger.backgrounderaser.editor.MainActivity;
import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.collage.CollageView;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens the editor as the app does, and waits for its work off the main thread. */
final class Editor {

    static BackgroundActivity open() {
        BackgroundData.backgroundPaths.clear();
        Activity start = Robolectric.buildActivity(Activity.class).get();
        BackgroundData.loadBackgrounds(RuntimeEnvironment.getApplication());
        BackgroundData.initialize(start);
        MainActivity.cutoutBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        MainActivity.cutoutBitmap.eraseColor(Color.rgb(100, 50, 150));
        return Robolectric.buildActivity(BackgroundActivity.class).setup().get();
    }

    static void selectTab(Activity editor, int index) {
        ((TabLayout) editor.findViewById(R.id.tabLayout)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the share menu as a person does, and lets the screen lay out past the icon animation. */
    static void openShareMenu(Activity editor) {
        ((FloatingActionMenu) editor.findViewById(R.id.saveImage)).getMenuIconView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Runs the main thread's queue until the condition holds, for up to ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 200; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The colour the cutout's view shows for a pixel of the given colour. */
    static int filtered(CollageView view, int color) {
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setColorFilter(view.getColorFilter());
        new Canvas(pixel).drawPaint(paint);
        return pixel.getPixel(0, 0);
    }

    /** With online false, google.com and localhost no longer resolve. */
    static void online(boolean online) throws Exception {
        Files.write(Paths.get(System.getProperty("jdk.net.hosts.file")), online ? Files.readAllBytes(Paths.get("stubs/hosts")) : new byte[0]);
    }
}
