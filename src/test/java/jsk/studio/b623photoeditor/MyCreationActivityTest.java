/*
 * Drives the saved-pictures screen under Robolectric against files in the emulated external
 * storage folder named by AppConfig.appName. Each test starts from the pictures made in setup and
 * an emptied static AppConfig.imagePaths list. The tests then check how the screen behaves with
 * and without the storage read permission: listing, sharing, setting as wallpaper, deleting, and
 * asking for the permission only once.
 */
package jsk.studio.b623photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import jsk.studio.Idle;
import jsk.studio.global.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /**
     * a.jpg, expected second in the listing; it survives the delete.
     */
    private File older;
    /**
     * b.png, expected first in the listing and removed by the delete.
     */
    private File newer;

    /** A real picture, padded past 1024 bytes (a decoder reads up to its end chunk). */
    static void picture(File file, int size) throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/a1.png"));
        // Arrays.copyOf pads with zero bytes, and the max keeps the whole image if it is already
        // bigger than size; with 3000 and a smaller image, the file is the image followed by zeros
        // up to 3000 bytes.
        Files.write(file.toPath(), Arrays.copyOf(png, Math.max(size, png.length)));
    }

    @Before
    public void makePictures() throws Exception {
        // imagePaths is static and outlives each activity, so it is emptied before every test;
        // otherwise paths from an earlier test would be counted.
        AppConfig.imagePaths.clear();
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.appName);
        folder.mkdirs();
        older = new File(folder, "a.jpg");
        newer = new File(folder, "b.png");
        picture(older, 3000);
        picture(newer, 3000);
        // Only 1000 bytes, too small to be listed, so every scan must skip it and find just two
        // pictures.
        Files.write(new File(folder, "c.jpg").toPath(), new byte[1000]);
    }

    @Test
    public void listsPicturesNewestNameFirstAndDeletesOne() throws Exception {
        // Granted before setup so the activity scans during creation instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        final GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoImageFound).getVisibility());
        // b.png is expected ahead of a.jpg, the reverse of name order.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), AppConfig.imagePaths);
        // Grid cells and their thumbnails may appear after setup returns, so the test waits for
        // them before reading.
        Idle.until(() -> grid.getChildCount() == 2);
        final ImageView picture = grid.getChildAt(0).findViewById(R.id.imgIcon);
        Idle.until(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());

        grid.getChildAt(0).findViewById(R.id.imgShare).performClick();
        // Share wraps a send intent in a chooser, and the inner intent must carry the file Uri of
        // the first cell, b.png.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));
        grid.getChildAt(0).findViewById(R.id.imgSetAs).performClick();
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());

        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without deleting anything.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Idle.until(() -> !ask.isShowing());
        assertTrue(newer.exists());
        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes b.png, after which the grid, its adapter and imagePaths hold only
        // a.jpg.
        Idle.until(() -> !newer.exists());
        assertFalse(newer.exists());
        Idle.until(() -> grid.getChildCount() == 1);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(Arrays.asList(older.getPath()), AppConfig.imagePaths);

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForStorageAndScansOnceGranted() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // With no permission granted, creation requests it with request code 5 and leaves the
        // empty-state text visible.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoImageFound).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED; delivering it with code 5 makes the activity
        // scan and find the two large pictures.
        activity.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(2, AppConfig.imagePaths.size());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doesNotAskAgainAfterADenialButScansOnceGrantedInSettings() {
        ActivityController<MyCreationActivity> screen = Robolectric.buildActivity(MyCreationActivity.class).setup();
        MyCreationActivity activity = screen.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        screen.pause().resume();
        // The same request object means resuming did not ask again after the denial.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoImageFound).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once the permission is granted outside the activity, the next resume scans and hides the
        // empty-state text.
        screen.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoImageFound).getVisibility());
    }
}
