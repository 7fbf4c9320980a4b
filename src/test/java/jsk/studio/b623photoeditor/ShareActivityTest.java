/*
 * Checks the share screen, which takes its picture path from the static
 * AppConfig.currentImagePath. The first test covers the preview, a general chooser, sending
 * straight to an installed package, and a toast for a missing one. It also checks that the screen
 * leaves only through its home button, with RESULT_OK. The second test shows the path surviving a
 * saved and restored instance state after the static value is cleared.
 */
package jsk.studio.b623photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jsk.studio.Idle;
import jsk.studio.global.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Holds each test's picture files and is deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsThePictureAndSharesItToTheChosenApp() throws Exception {
        File picture = folder.newFile("saved.png");
        // A real image is needed because the preview must decode it before getDrawable becomes
        // non-null.
        MyCreationActivityTest.picture(picture, 3000);
        AppConfig.currentImagePath = picture.getPath();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        final ImageView preview = activity.findViewById(R.id.iv_Show_Image);
        Idle.until(() -> preview.getDrawable() != null);
        assertNotNull(preview.getDrawable());

        activity.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));

        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric fails any start that nothing resolves, so only
        // packages registered below count as installed.
        shadowOf(app).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(whatsapp);
        // Matches a send intent for an image type with the default category, so a share addressed
        // to the registered package resolves.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(whatsapp, filter);

        activity.findViewById(R.id.iv_whatsapp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The send is addressed to the registered package and carries the file Uri and a fixed
        // text.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(picture), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("B623 Photo Editor Create By : https://play.google.com/store/apps/details?id=jsk.studio.b623photoeditor",
                share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.iv_facebook).performClick();
        // Nothing is registered for this button's target, so the screen shows a toast instead of
        // starting an activity.
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        // Back does not close this screen; only the home button finishes it.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_Home).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepsItsPictureWhenRestoredAfterTheProcessDied() throws Exception {
        // newFile leaves the file empty; this test never decodes it and only compares Uris.
        File picture = folder.newFile("kept.png");
        AppConfig.currentImagePath = picture.getPath();
        Bundle state = new Bundle();
        Robolectric.buildActivity(ShareActivity.class).setup().saveInstanceState(state);
        // Clearing the static path, as a process restart would, leaves the saved bundle as the
        // only source of the path.
        AppConfig.currentImagePath = null;
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup(state).get();
        activity.findViewById(R.id.iv_more).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.iv_Home).performClick();
        assertTrue(activity.isFinishing());
    }
}
