/*
 * Drives the sticker picker on screen: picks and unpicks by tapping grid cells, moves between
 * categories through the navigation drawer, and reads the counter text. The picks live in
 * StickerLibrary.selectedStickers, which is static, so they are cleared before each test and can
 * be seen again in a newly opened screen. The drawer moves only as frames are drawn, so every
 * change of category is followed by a run of drawn frames.
 */
package jsk.studio.b623photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jsk.studio.model.Sticker;
import jsk.studio.stickers.StickerLibrary;

@RunWith(RobolectricTestRunner.class)
public class AddStickerActivityTest {

    @Before
    public void noPicks() {
        // The static list keeps its picks from one test to the next unless it is cleared here.
        StickerLibrary.selectedStickers.clear();
    }

    /**
     * A fresh cell view stands in for the tapped child, and the position is passed as the row id
     * as well.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static String counter(AddStickerActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_Stickers)).getText().toString();
    }

    private static void choose(AddStickerActivity activity, int category) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(category, 0);
        settle(activity);
    }

    /** Lets the drawer's slide run to its end: it moves as the screen is drawn. */
    private static void settle(AddStickerActivity activity) {
        // Thirty frames are drawn, 50 ms apart, which gives the slide 1.5 s to finish.
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    @Test
    public void picksUpToNineAcrossCategories() {
        ActivityController<AddStickerActivity> controller = Robolectric.buildActivity(AddStickerActivity.class).setup();
        AddStickerActivity activity = controller.get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        GridView grid = activity.findViewById(R.id.gridStickerList);
        // Each cell is a quarter of the screen width wide.
        int quarter = activity.getResources().getDisplayMetrics().widthPixels / 4;
        // The screen opens with the drawer out and its first list of 45 stickers showing.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(45, grid.getAdapter().getCount());
        assertEquals(quarter, grid.getAdapter().getView(0, null, grid).getLayoutParams().width);
        assertEquals("0/9 Stickers Selected", counter(activity));

        tap(grid, 0);
        tap(grid, 1);
        assertEquals("2/9 Stickers Selected", counter(activity));
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_Selected).getVisibility());

        // Choosing a category loads its stickers and closes the drawer.
        choose(activity, R.id.category2);
        assertEquals(30, grid.getAdapter().getCount());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Here position 1 already shows as picked from the tap made earlier, and tapping it again
        // removes the pick, so the count goes from 2 down to 1.
        choose(activity, R.id.category10);
        assertTrue(((Sticker) grid.getAdapter().getItem(1)).isSelected());
        tap(grid, 1);
        assertEquals("1/9 Stickers Selected", counter(activity));
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_Selected).getVisibility());

        // These eight taps add eight picks to the one that is left, which gives 9.
        for (int i = 2; i < 10; i++) {
            tap(grid, i);
        }
        assertEquals("9/9 Stickers Selected", counter(activity));
        // A tenth pick is refused: a toast shows, the counter stays at 9, and the cell stays
        // unpicked.
        tap(grid, 20);
        assertEquals("Can't select more then 9 stickers", ShadowToast.getTextOfLatestToast());
        assertEquals("9/9 Stickers Selected", counter(activity));
        assertFalse(((Sticker) grid.getAdapter().getItem(20)).isSelected());

        // The picks are still there after the screen is destroyed, and a new screen counts them
        // and opens at the same 45-sticker list.
        controller.pause().stop().destroy();
        AddStickerActivity reopened = Robolectric.buildActivity(AddStickerActivity.class).setup().get();
        assertEquals("9/9 Stickers Selected", counter(reopened));
        assertEquals(45, ((GridView) reopened.findViewById(R.id.gridStickerList)).getAdapter().getCount());
        choose(reopened, R.id.category1);
        assertEquals(35, ((GridView) reopened.findViewById(R.id.gridStickerList)).getAdapter().getCount());
    }

    @Test
    public void backClosesDrawerFirstAndDoneFinishes() {
        AddStickerActivity activity = Robolectric.buildActivity(AddStickerActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The first back press only closes the drawer, and the second one finishes the screen.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        AddStickerActivity other = Robolectric.buildActivity(AddStickerActivity.class).setup().get();
        // Done finishes the screen whether or not the drawer is open.
        other.findViewById(R.id.iv_Done).performClick();
        assertTrue(other.isFinishing());
    }
}
