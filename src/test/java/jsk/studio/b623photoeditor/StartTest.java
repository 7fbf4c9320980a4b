/*
 * Checks the launch path: the splash screen, started by a launcher intent, forwards to
 * MainActivity and finishes. The main screen, built from the forwarded intent, must show the app
 * name in exactly one text view.
 */
package jsk.studio.b623photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Started as the host starts a launcher, the splash hands over to MainActivity. */
    @Test
    public void launcherOpensMainScreenWithAppName() {
        // Targets the splash by its full class name in the app's package, as a launcher entry
        // would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("jsk.studio.b623photoeditor", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric only records the started intent, so the test builds MainActivity from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ArrayList<android.view.View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "B623 Photo Editor", TextView.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // Prints the handover to the test log; nothing is asserted on it.
        System.out.println("Started " + splash.getClass().getSimpleName() + ", it opened "
                + main.getClass().getSimpleName() + " showing \"" + ((TextView) found.get(0)).getText() + "\"");
    }
}
