/*
 * Checks the editor's list adapters on a real MainActivity run under Robolectric. The effect list
 * is checked for distinct looks, for reused rows and for its highlighted row, the tool strips for
 * the taps they report and the row they mark, the frame lists and font rows for their images and
 * typefaces, and StackBlur for a graded edge and for its scale. The effect, frame and font
 * adapters are driven straight through getView with a ListView as parent, while the RecyclerView
 * adapters are laid out on screen so that their bound rows can be found and clicked.
 */
package jsk.studio.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntConsumer;

import jsk.studio.b623photoeditor.MainActivity;
import jsk.studio.b623photoeditor.R;
import jsk.studio.global.AppConfig;
import jsk.studio.global.image.StackBlur;
import jsk.studio.model.EffectItem;
import jsk.studio.model.FrameItem;
import jsk.studio.model.FrameOverlayItem;
import jsk.studio.model.ToolItem;

@RunWith(RobolectricTestRunner.class)
public class EditorListsTest {

    private MainActivity activity;
    private ListView list;

    /**
     * Each test gets a fresh activity whose content is a bare ListView, so that getView has a real
     * parent to inflate rows against.
     */
    @Before
    public void screen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
    }

    /**
     * Three columns are used, and the main looper is idled after the view is set so the
     * RecyclerView lays out and binds its rows. Until that has run,
     * findViewHolderForAdapterPosition has nothing to return.
     */
    private void show(RecyclerView strip, RecyclerView.Adapter adapter) {
        strip.setLayoutManager(new GridLayoutManager(activity, 3));
        strip.setAdapter(adapter);
        activity.setContentView(strip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Gives the row's matrix as a string, because arrays compare by identity and could not be told
     * apart in a HashSet. A row with no filter gives null.
     */
    private static String look(View row) {
        ColorMatrixColorFilter filter = (ColorMatrixColorFilter) ((ImageView) row.findViewById(R.id.effect_img)).getColorFilter();
        if (filter == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        filter.getColorMatrix(matrix);
        return Arrays.toString(matrix.getArray());
    }

    /**
     * A highlighted row has a background on ll_main and its name drawn in colorPrimary, while any
     * other row has no background and text_color.
     */
    private void assertHighlight(EffectAdapter adapter, int row, boolean highlighted) {
        View view = adapter.getView(row, null, list);
        TextView name = view.findViewById(R.id.effect_name);
        assertEquals(highlighted, view.findViewById(R.id.ll_main).getBackground() != null);
        assertEquals(ContextCompat.getColor(activity, highlighted ? R.color.colorPrimary : R.color.text_color), name.getCurrentTextColor());
    }

    @Test
    public void effectRowsShowDistinctLooksAndTheSelectedOne() {
        // All nineteen rows share one drawable, so the colour filter is the only thing that can
        // tell their looks apart.
        ArrayList<EffectItem> effects = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            effects.add(new EffectItem("Effect " + i, R.drawable.snap1));
        }
        EffectAdapter adapter = new EffectAdapter(activity, effects);
        list.setAdapter(adapter);
        HashSet<String> looks = new HashSet<>();
        // Row 0 is left out because it has no filter. The other eighteen must each give a
        // different matrix.
        for (int i = 1; i < 19; i++) {
            looks.add(look(adapter.getView(i, null, list)));
        }
        assertEquals(18, looks.size());
        // The view that was built for row 7 is reused for row 0, which must remove row 7's filter
        // and write the row's own name.
        View recycled = adapter.getView(0, adapter.getView(7, null, list), list);
        assertNull(look(recycled));
        assertEquals("Effect 0", ((TextView) recycled.findViewById(R.id.effect_name)).getText().toString());
        // A row must look the same whether its view was built fresh or reused.
        assertEquals(look(adapter.getView(3, null, list)), look(adapter.getView(3, recycled, list)));

        // Position 0 starts out highlighted, and setSelected moves the highlight to the new
        // position.
        assertHighlight(adapter, 0, true);
        assertHighlight(adapter, 2, false);
        adapter.setSelected(2);
        assertHighlight(adapter, 0, false);
        assertHighlight(adapter, 2, true);
    }

    @Test
    public void toolStripsReportTapsAndMarkTheSelectedTool() {
        final ArrayList<Integer> taps = new ArrayList<>();
        // The listener gets the position that was tapped, and the last row of each strip is the
        // one tapped, so each expected entry is that strip's size minus one. The collage ratios
        // give 8 because there are nine of them.
        List<ArrayList<ToolItem>> strips = Arrays.asList(AppConfig.getCollageRatios(), AppConfig.getAdjustTools(),
                AppConfig.getRotateTools(), AppConfig.getBrightenTools(), AppConfig.getDarkenTools(),
                AppConfig.getBlurTools(), AppConfig.getStyleTools());
        for (ArrayList<ToolItem> tools : strips) {
            RecyclerView strip = new RecyclerView(activity);
            show(strip, new FooterAdapter(activity, tools, taps::add));
            // Each tool must have a bound row once the strip has laid out.
            assertEquals(tools.size(), strip.getChildCount());
            for (int i = 0; i < tools.size(); i++) {
                View row = strip.findViewHolderForAdapterPosition(i).itemView;
                assertNotNull(((ImageView) row.findViewById(R.id.ivFooterImage)).getDrawable());
                assertEquals(tools.get(i).getTitle(), ((TextView) row.findViewById(R.id.txtFooterName)).getText().toString());
            }
            strip.findViewHolderForAdapterPosition(tools.size() - 1).itemView.performClick();
        }
        assertEquals(Arrays.asList(8, 6, 2, 1, 1, 1, 3), taps);

        taps.clear();
        RecyclerView grid = new RecyclerView(activity);
        FooterGridAdapter adapter = new FooterGridAdapter(activity, AppConfig.getCollageRatios(), taps::add, true);
        show(grid, adapter);
        // In the grid, a tap on position 4 reports 4.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(Arrays.asList(4), taps);
        // Selecting 4 marks only that row, with a background and dark text. Selecting -1 then
        // leaves every row with no background and white text.
        for (int selected : new int[]{4, -1}) {
            adapter.select(selected);
            // The rows must be rebound before they are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View row = grid.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(i == selected, row.getBackground() != null);
                assertEquals(Color.parseColor(i == selected ? "#252525" : "#ffffff"),
                        ((TextView) row.findViewById(R.id.txtFooterName)).getCurrentTextColor());
            }
        }
    }

    @Test
    public void frameListsShowTheirImagesAndFrameTheSelectedOne() {
        ArrayList<FrameItem> frames = new ArrayList<>(Arrays.asList(new FrameItem(R.drawable.a1), new FrameItem(R.drawable.a2)));
        ArrayList<FrameOverlayItem> overlays = new ArrayList<>(Arrays.asList(new FrameOverlayItem(R.drawable.s1_1), new FrameOverlayItem(R.drawable.s1_2)));
        final FrameAdapter frameAdapter = new FrameAdapter(activity, frames);
        final FrameThumbAdapter thumbAdapter = new FrameThumbAdapter(activity, overlays);
        BaseAdapter[] adapters = {frameAdapter, thumbAdapter};
        // Method references let a single loop call setSelected on both adapters.
        IntConsumer[] selectors = {frameAdapter::setSelected, thumbAdapter::setSelected};
        for (int a = 0; a < 2; a++) {
            list.setAdapter(adapters[a]);
            View first = adapters[a].getView(0, null, list);
            assertNotNull(((ImageView) first.findViewById(R.id.iv_Frame)).getDrawable());
            // Position 0 has the frame at first and position 1 does not.
            assertNotNull(first.findViewById(R.id.ll_Main).getBackground());
            assertNull(adapters[a].getView(1, null, list).findViewById(R.id.ll_Main).getBackground());
            selectors[a].accept(1);
            // The same view is passed back in as convertView, so the background has to follow the
            // new selection on a reused row as well.
            assertNull(adapters[a].getView(0, first, list).findViewById(R.id.ll_Main).getBackground());
            assertNotNull(adapters[a].getView(1, first, list).findViewById(R.id.ll_Main).getBackground());
        }
    }

    @Test
    public void fontRowsUseTheirOwnTypeface() {
        // The two faces come from different font files, so their typefaces must differ.
        FontStyleAdapter adapter = new FontStyleAdapter(activity, new String[]{"fonts/DejaVuSansMono.ttf", "fonts/DejaVuSerif-Bold.ttf"});
        list.setAdapter(adapter);
        View row = adapter.getView(0, null, list);
        Typeface first = ((TextView) row.findViewById(R.id.img_grid_item)).getTypeface();
        assertNotNull(first);
        // Any typeface other than the default shows that the font file was loaded.
        assertNotEquals(Typeface.DEFAULT, first);
        // A reused row must swap to the typeface of its own font.
        Typeface second = ((TextView) adapter.getView(1, row, list).findViewById(R.id.img_grid_item)).getTypeface();
        assertNotNull(second);
        assertNotEquals(first, second);
    }

    @Test
    public void blurGradesAHardEdgeAndFollowsScale() {
        // The left ten columns are black and the right ten are white, so the edge falls between x
        // 9 and x 10.
        Bitmap edge = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                edge.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        // A scale of 1 keeps the bitmap 20 pixels wide, and the radius is 3.
        Bitmap blurred = StackBlur.blurBitmap(edge, 1f, 3);
        // Pixels far from the edge stay pure black and pure white.
        assertEquals(0, Color.red(blurred.getPixel(0, 10)));
        assertEquals(255, Color.red(blurred.getPixel(19, 10)));
        // Across the edge each step to the right must brighten strictly, with both values strictly
        // between 0 and 255. The one exception is that the pair at x 6 may still start at black
        // and the pair at x 12 may already end at white.
        for (int x = 6; x < 13; x++) {
            int left = Color.red(blurred.getPixel(x, 10));
            int right = Color.red(blurred.getPixel(x + 1, 10));
            assertEquals("graded at " + x, true, left < right && left > 0 && right < 255 || x == 6 && left == 0 || x == 12 && right == 255);
        }
        // A scale of 0.5 halves both sides, from 20 to 10.
        Bitmap half = StackBlur.blurBitmap(edge, 0.5f, 3);
        assertEquals(10, half.getWidth());
        assertEquals(10, half.getHeight());
        // A radius of 0 gives null instead of a bitmap.
        assertNull(StackBlur.blurBitmap(edge, 1f, 0));
    }
}
