/*
 * Checks the exit screen and AppLinkLoader against a local AppLinkService that serves app lists
 * and a banner image. AppConfig's lists, its banner setting and SplashActivity.adIndex are static,
 * so each test resets them before it starts and stops the service when it ends. The loader answers
 * on a background thread and posts back to the main looper, so the tests use Idle.until to run the
 * looper until rows or images appear. The flows checked are loading and tapping apps, Yes and No
 * results, null answers that keep the grid hidden, and the banner's turn through its list.
 */
package jsk.studio.b623photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import jsk.studio.Idle;
import jsk.studio.global.AppConfig;
import jsk.studio.loader.AppLinkLoader;
import jsk.studio.model.AppInfo;
import jsk.studio.model.BrushItem;
import jsk.studio.stubs.AppLinkService;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private AppLinkService service;

    @Before
    public void startService() throws Exception {
        // The serviceUrl is pointed at this local service, and the static lists and the banner
        // index are emptied, so nothing is left over from a test run earlier in the same process.
        service = new AppLinkService(0, new File("stubs/data"));
        AppConfig.serviceUrl = service.serviceUrl();
        AppConfig.exitAppList = new ArrayList<>();
        AppConfig.brushList = new ArrayList<>();
        AppConfig.showBanner = null;
        SplashActivity.adIndex = 0;
    }

    @After
    public void stopService() {
        service.stop();
    }

    private static String name(RecyclerView apps, int position) {
        return ((TextView) apps.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtname)).getText().toString();
    }

    @Test
    public void showsTheServiceAppsAndYesGivesOk() throws Exception {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        final RecyclerView apps = activity.findViewById(R.id.rvApplist);
        // The rows can appear only after the loader's answer has been posted to the main thread
        // and run there.
        Idle.until(() -> apps.getChildCount() == 3);
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals("Blur Camera", name(apps, 0));
        assertEquals("Collage Maker", name(apps, 1));
        assertEquals("Sticker Studio", name(apps, 2));
        final ImageView logo = apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imglogo);
        // The app icons also arrive off the main thread.
        Idle.until(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());

        // Tapping a row opens its store link with ACTION_VIEW.
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=jsk.studio.collagemaker", open.getDataString());
        // With this switched on, an intent that no activity can handle fails to start, and the
        // screen shows that failure as a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        // Yes finishes the screen with RESULT_OK, and No finishes it with RESULT_CANCELED.
        activity.findViewById(R.id.yes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A second visit shows the kept list with no request.
        service.stop();
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The count is read at once with no idling, so the rows come from AppConfig.exitAppList
        // and not from the service, which has already been stopped.
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.rvApplist)).getAdapter().getItemCount());
        again.findViewById(R.id.no).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    @Test
    public void anUnknownListOrNoServerGivesNullAndLeavesTheGridHidden() throws Exception {
        final ArrayList<Object> answers = new ArrayList<>();
        // A null answer is stored as the text "null" so that it shows up in the list's toString.
        AppLinkLoader.AppListListener listener = apps -> answers.add(apps == null ? "null" : apps);
        // The first call asks for a list the service does not know, and the second is made after
        // the service has stopped. Both come back as null.
        new AppLinkLoader().load(listener, "/app_link/no_such_list");
        Idle.until(() -> answers.size() == 1);
        service.stop();
        new AppLinkLoader().load(listener, "/app_link/exit1_jsk_studio");
        Idle.until(() -> answers.size() == 2);
        assertEquals("[null, null]", answers.toString());

        // With the service down, the sleep lets the background request fail and idle runs the
        // answer it posted, after which the grid stays GONE.
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.rvApplist).getVisibility());
        activity.findViewById(R.id.yes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void bannerTurnsThroughTheListOnlyWhenSwitchedOn() throws Exception {
        // A list that is already filled in, as in the second visit of the first test.
        AppConfig.exitAppList.add(new AppInfo("Kept", "", "market://details?id=kept"));
        // The banner image is served by the same local service, under the images path next to the
        // service path.
        String image = service.serviceUrl().replace("/liveok/service", "/images/banner.png");
        AppConfig.brushList.add(new BrushItem(image, "market://details?id=first"));
        AppConfig.brushList.add(new BrushItem(image, "market://details?id=second"));
        AppConfig.showBanner = "true";

        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // adIndex moves from 0 to 1, and the banner then shows the second entry, which its click
        // confirms.
        assertEquals(1, SplashActivity.adIndex);
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        final ImageView bannerImage = banner.findViewById(R.id.set_banner);
        Idle.until(() -> bannerImage.getDrawable() != null);
        assertNotNull(bannerImage.getDrawable());
        bannerImage.performClick();
        assertEquals("market://details?id=second", shadowOf(activity).getNextStartedActivity().getDataString());
        banner.findViewById(R.id.ic_close).performClick();
        assertFalse(banner.isShowing());

        // With two entries the next visit wraps back to 0.
        Robolectric.buildActivity(ExitActivity.class).setup();
        assertEquals(0, SplashActivity.adIndex);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // When the setting is null or "false" no dialog shows and adIndex does not move.
        for (String setting : new String[]{null, "false"}) {
            AppConfig.showBanner = setting;
            ShadowDialog.reset();
            Robolectric.buildActivity(ExitActivity.class).setup();
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(0, SplashActivity.adIndex);
        }
        // Even with the setting "true", an empty banner list shows no dialog. The dialogs were
        // reset in the loop's last pass, so a null here means this visit showed none.
        AppConfig.showBanner = "true";
        AppConfig.brushList.clear();
        Robolectric.buildActivity(ExitActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
