package com.garnovan.cutout.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.chooser.editor.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void clear() {
        BackgroundData.backgroundPaths.clear();
    }

    @Test
    public void startListsBackgroundsWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Activity activity = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        assertEquals("bg_1.jpg", BackgroundData.backgroundPaths.get(0));
        assertTrue(BackgroundData.backgroundPaths.contains("http://localhost:8765/online_1.png"));
        assertEquals(5, BackgroundData.backgroundPaths.size());
    }
}
