/*
 * Robolectric tests of the start screen, ImagePickerActivity, and of the photo grid of
 * PickerImageActivity. start builds the start screen, optionally granting storage first; checks
 * then read BackgroundData's shared background list, the permission last requested, the latest
 * toast or dialog, and the next started activity as summarised by nextStarted. clear empties the
 * background list before each test, so each expected list starts from nothing. The grid tests take
 * their media store rows from Photos.
 */
package com.garnovan.cutout.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garnovan.cutout.backgroundchanger.chooser.editor.BackgroundData;
import com.garnovan.cutout.backgroundchanger.chooser.editor.ImageCropActivity;
import com.garnovan.cutout.backgroundchanger.chooser.editor.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Before
    public void clear() {
        BackgroundData.backgroundPaths.clear();
    }

    /**
     * Robolectric grants no runtime permission by default, so with permitted false the screen
     * starts without storage access; setup brings the activity to resumed before it is returned.
     */
    private static Activity start(boolean permitted) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        return Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
    }

    /**
     * Explicit intents reduce to their target class name, implicit ones to action and data joined
     * by a space; if nothing was started, getNextStartedActivity gives null and this throws.
     */
    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void startListsAssetThenOnlineBackgroundsWithPermission() {
        start(true);
        assertEquals(Arrays.asList("bg_1.jpg", "bg_2.jpg", "bg_3.jpg", "http://localhost:8765/online_1.png",
                "http://localhost:8765/online_2.png"), BackgroundData.backgroundPaths);
    }

    @Test
    public void startWithoutPermissionAsksAndListsOnlyOnline() {
        Activity activity = start(false);
        // Without permission the screen requests storage and its list is expected to hold only two
        // entries.
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(2, BackgroundData.backgroundPaths.size());
    }

    @Test
    public void permissionAnswerGrantedOpensPickerRefusedOrEmptyToasts() {
        Activity activity = start(false);
        // Result 0 is a grant, expected to open the picker and put the asset backgrounds first;
        // -1, a refusal, and empty arrays, as for a cancelled request, both toast.
        activity.onRequestPermissionsResult(0, new String[]{STORAGE}, new int[]{0});
        assertEquals(PickerImageActivity.class.getName(), nextStarted(activity));
        assertEquals("bg_1.jpg", BackgroundData.backgroundPaths.get(0));
        activity.onRequestPermissionsResult(0, new String[]{STORAGE}, new int[]{-1});
        assertEquals("Sheet is useless without access to external storage :/", ShadowToast.getTextOfLatestToast());
        // Reset so the next check cannot pass on the refusal's toast.
        ShadowToast.reset();
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertEquals("Sheet is useless without access to external storage :/", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerButtonAsksWithoutPermissionElseOpensPicker() {
        Activity activity = start(true);
        // Denying on the activity after start's grant makes the first click request storage;
        // granting again makes the same click open the picker.
        shadowOf(activity).denyPermissions(STORAGE);
        activity.findViewById(R.id.image_picker_button).performClick();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).grantPermissions(STORAGE);
        activity.findViewById(R.id.image_picker_button).performClick();
        assertEquals(PickerImageActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void moreAppsOpensStoreOnlineElseToasts() {
        Activity activity = start(true);
        activity.findViewById(R.id.moreapps).performClick();
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/developer?id=ExampleStudio", nextStarted(activity));
        // No active network counts as offline, so the same button now toasts instead of opening
        // the store.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.moreapps).performClick();
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensPrivacyPage() {
        Activity activity = start(true);
        activity.findViewById(R.id.privacy).performClick();
        assertEquals("android.intent.action.VIEW https://studio.example/", nextStarted(activity));
    }

    @Test
    public void backShowsRateDialogWhoseEventsFinishOrOpenStore() {
        Activity activity = start(true);
        activity.onBackPressed();
        // Dialog children are found by index: 1 the question, 2 the rating bar, 3 Rate Us and 4
        // Later, so reordering that layout breaks these casts.
        ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("How was your experience with us?", ((TextView) content.getChildAt(1)).getText().toString());
        Button rate = (Button) content.getChildAt(3);
        assertEquals("Rate Us", rate.getText().toString());
        rate.performClick();
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                nextStarted(activity));
        ((RatingBar) content.getChildAt(2)).setRating(1);
        // Setting a one-star rating is expected to finish the activity.
        assertTrue(activity.isFinishing());
        // A fresh start screen, since the first is already finishing, to check that Later finishes
        // too.
        Activity other = start(true);
        other.onBackPressed();
        content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Button later = (Button) content.getChildAt(4);
        assertEquals("Later", later.getText().toString());
        later.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void photoPickerShowsPhotosAndOpensCropWithPathAndOrientation() throws Exception {
        // Served before adding, as serveMediaStore clears the paths; the second photo's rotate-90
        // tag is what the crop intent must carry as 90.
        Photos.serveMediaStore();
        Photos.add("a.jpg");
        String turned = Photos.add("b.jpg", 40, 30, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90);
        Activity picker = Robolectric.buildActivity(PickerImageActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.pickerGrid);
        assertEquals(2, grid.getAdapter().getCount());
        // The cell for position 1 is the second photo; clicking it must start the crop screen with
        // that photo's path.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("ImagePickerSheetImageView", cell.getClass().getSimpleName());
        grid.performItemClick(cell, 1, 1);
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(turned, intent.getStringExtra("path"));
        assertEquals(90, intent.getIntExtra("orientation", -1));
    }

    @Test
    public void photoPickerWithNoPhotosIsEmpty() {
        // No media store is served, so the picker must show an empty grid rather than fail on the
        // unanswered query.
        Activity picker = Robolectric.buildActivity(PickerImageActivity.class).setup().get();
        assertEquals(0, ((GridView) picker.findViewById(R.id.pickerGrid)).getAdapter().getCount());
    }
}
