package jsk.studio.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import jsk.studio.model.Sticker;

public class StickerLibraryTest {

    /** One entry per id of the category, in its order, flagged when some pick has that id. */
    @Test
    public void buildCheckedStickersFlagsByIdInOrder() {
        StickerLibrary.selectedStickers.clear();
        StickerLibrary.selectedStickers.add(new Sticker(8, true));
        StickerLibrary.selectedStickers.add(new Sticker(8, true));
        StickerLibrary.selectedStickers.add(new Sticker(99, true));

        StickerLibrary.buildCheckedStickers(new ArrayList<>(Arrays.asList(7, 8, 9)));

        assertEquals(3, StickerLibrary.checkedStickers.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(7 + i, StickerLibrary.checkedStickers.get(i).getDrawableId());
            assertEquals(i == 1, StickerLibrary.checkedStickers.get(i).isSelected());
        }
        assertFalse(StickerLibrary.matchFound);

        // A pick made on one list's object is removed through another's.
        assertTrue(StickerLibrary.selectedStickers.remove(StickerLibrary.checkedStickers.get(1)));
        StickerLibrary.selectedStickers.clear();
    }
}
