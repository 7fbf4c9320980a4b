/*
 * Keeps static, app-wide sticker state: ten category lists of drawable resource ids that
 * populateLibrary fills once, a list of stickers already chosen, and a derived list that pairs
 * each id of one category with whether it is among the chosen ones. Callers fill the categories
 * first, put their picks in selectedStickers, then pass one category list to buildCheckedStickers
 * and read checkedStickers. Every member is public and static, so all screens read and change the
 * same lists, and each buildCheckedStickers call overwrites checkedStickers.
 */
package jsk.studio.stickers;

import java.util.ArrayList;

import jsk.studio.b623photoeditor.R;
import jsk.studio.model.Sticker;

/**
 * Holds the sticker drawable lists of every category and the selection state built from them.
 */

public class StickerLibrary {


    /**
     * Chosen stickers that buildCheckedStickers compares against; only the drawable id of each
     * entry is read there, and nothing in this class adds to or clears this list.
     */
    public static ArrayList<Sticker> selectedStickers = new ArrayList<>();

    /**
     * Each category list starts empty and holds resource ids only after populateLibrary runs;
     * packA also serves as the marker of whether that has happened.
     */
    public static ArrayList<Integer> packA = new ArrayList<>();
    public static ArrayList<Integer> animals = new ArrayList<>();
    public static ArrayList<Integer> clipart = new ArrayList<>();
    public static ArrayList<Integer> hello = new ArrayList<>();
    public static ArrayList<Integer> s1 = new ArrayList<>();
    public static ArrayList<Integer> s2 = new ArrayList<>();
    public static ArrayList<Integer> s3 = new ArrayList<>();
    public static ArrayList<Integer> s4 = new ArrayList<>();
    public static ArrayList<Integer> s5 = new ArrayList<>();
    public static ArrayList<Integer> snaps = new ArrayList<>();

    /**
     * Output of buildCheckedStickers: one entry per id of the last category passed in, in the same
     * order, rebuilt completely on each call.
     */
    public static ArrayList<Sticker> checkedStickers = new ArrayList<>();

    /**
     * Scratch flag for one id inside buildCheckedStickers; it is false between calls because the
     * loop resets it after each id, but as a shared static field it is visible outside that call.
     */
    public static boolean matchFound = false;

    /**
     * Fills the category lists with the drawable resource ids of the stickers.
     */

    public static void populateLibrary() {
        // Only the first call fills the lists, so a screen that calls this again on every
        // creation finds each category once. Within each category, position i holds the drawable
        // numbered i + 1.
        if (!packA.isEmpty()) {
            // The check looks only at packA, so all ten lists are skipped together; once packA
            // holds its 35 ids, the other nine lists keep whatever they already hold.
            return;
        }
        // packA is filled first and gets 35 ids, a1 through a35; from then on it is non-empty, so
        // later calls return at the guard above.
        packA.add(R.drawable.a1);
        packA.add(R.drawable.a2);
        packA.add(R.drawable.a3);
        packA.add(R.drawable.a4);
        packA.add(R.drawable.a5);
        packA.add(R.drawable.a6);
        packA.add(R.drawable.a7);
        packA.add(R.drawable.a8);
        packA.add(R.drawable.a9);
        packA.add(R.drawable.a10);
        packA.add(R.drawable.a11);
        packA.add(R.drawable.a12);
        packA.add(R.drawable.a13);
        packA.add(R.drawable.a14);
        packA.add(R.drawable.a15);
        packA.add(R.drawable.a16);
        packA.add(R.drawable.a17);
        packA.add(R.drawable.a18);
        packA.add(R.drawable.a19);
        packA.add(R.drawable.a20);
        packA.add(R.drawable.a21);
        packA.add(R.drawable.a22);
        packA.add(R.drawable.a23);
        packA.add(R.drawable.a24);
        packA.add(R.drawable.a25);
        packA.add(R.drawable.a26);
        packA.add(R.drawable.a27);
        packA.add(R.drawable.a28);
        packA.add(R.drawable.a29);
        packA.add(R.drawable.a30);
        packA.add(R.drawable.a31);
        packA.add(R.drawable.a32);
        packA.add(R.drawable.a33);
        packA.add(R.drawable.a34);
        packA.add(R.drawable.a35);

        // Category sizes differ: animals 30, clipart 25, hello 20, s1 to s3 25 each, s4 23, s5 20
        // and snaps 45, giving 273 ids over all ten lists, so code that indexes a category must
        // use that list's own size.
        animals.add(R.drawable.animal_1);
        animals.add(R.drawable.animal_2);
        animals.add(R.drawable.animal_3);
        animals.add(R.drawable.animal_4);
        animals.add(R.drawable.animal_5);
        animals.add(R.drawable.animal_6);
        animals.add(R.drawable.animal_7);
        animals.add(R.drawable.animal_8);
        animals.add(R.drawable.animal_9);
        animals.add(R.drawable.animal_10);
        animals.add(R.drawable.animal_11);
        animals.add(R.drawable.animal_12);
        animals.add(R.drawable.animal_13);
        animals.add(R.drawable.animal_14);
        animals.add(R.drawable.animal_15);
        animals.add(R.drawable.animal_16);
        animals.add(R.drawable.animal_17);
        animals.add(R.drawable.animal_18);
        animals.add(R.drawable.animal_19);
        animals.add(R.drawable.animal_20);
        animals.add(R.drawable.animal_21);
        animals.add(R.drawable.animal_22);
        animals.add(R.drawable.animal_23);
        animals.add(R.drawable.animal_24);
        animals.add(R.drawable.animal_25);
        animals.add(R.drawable.animal_26);
        animals.add(R.drawable.animal_27);
        animals.add(R.drawable.animal_28);
        animals.add(R.drawable.animal_29);
        animals.add(R.drawable.animal_30);

        clipart.add(R.drawable.clipart_1);
        clipart.add(R.drawable.clipart_2);
        clipart.add(R.drawable.clipart_3);
        clipart.add(R.drawable.clipart_4);
        clipart.add(R.drawable.clipart_5);
        clipart.add(R.drawable.clipart_6);
        clipart.add(R.drawable.clipart_7);
        clipart.add(R.drawable.clipart_8);
        clipart.add(R.drawable.clipart_9);
        clipart.add(R.drawable.clipart_10);
        clipart.add(R.drawable.clipart_11);
        clipart.add(R.drawable.clipart_12);
        clipart.add(R.drawable.clipart_13);
        clipart.add(R.drawable.clipart_14);
        clipart.add(R.drawable.clipart_15);
        clipart.add(R.drawable.clipart_16);
        clipart.add(R.drawable.clipart_17);
        clipart.add(R.drawable.clipart_18);
        clipart.add(R.drawable.clipart_19);
        clipart.add(R.drawable.clipart_20);
        clipart.add(R.drawable.clipart_21);
        clipart.add(R.drawable.clipart_22);
        clipart.add(R.drawable.clipart_23);
        clipart.add(R.drawable.clipart_24);
        clipart.add(R.drawable.clipart_25);

        hello.add(R.drawable.hello_1);
        hello.add(R.drawable.hello_2);
        hello.add(R.drawable.hello_3);
        hello.add(R.drawable.hello_4);
        hello.add(R.drawable.hello_5);
        hello.add(R.drawable.hello_6);
        hello.add(R.drawable.hello_7);
        hello.add(R.drawable.hello_8);
        hello.add(R.drawable.hello_9);
        hello.add(R.drawable.hello_10);
        hello.add(R.drawable.hello_11);
        hello.add(R.drawable.hello_12);
        hello.add(R.drawable.hello_13);
        hello.add(R.drawable.hello_14);
        hello.add(R.drawable.hello_15);
        hello.add(R.drawable.hello_16);
        hello.add(R.drawable.hello_17);
        hello.add(R.drawable.hello_18);
        hello.add(R.drawable.hello_19);
        hello.add(R.drawable.hello_20);

        s1.add(R.drawable.s1_1);
        s1.add(R.drawable.s1_2);
        s1.add(R.drawable.s1_3);
        s1.add(R.drawable.s1_4);
        s1.add(R.drawable.s1_5);
        s1.add(R.drawable.s1_6);
        s1.add(R.drawable.s1_7);
        s1.add(R.drawable.s1_8);
        s1.add(R.drawable.s1_9);
        s1.add(R.drawable.s1_10);
        s1.add(R.drawable.s1_11);
        s1.add(R.drawable.s1_12);
        s1.add(R.drawable.s1_13);
        s1.add(R.drawable.s1_14);
        s1.add(R.drawable.s1_15);
        s1.add(R.drawable.s1_16);
        s1.add(R.drawable.s1_17);
        s1.add(R.drawable.s1_18);
        s1.add(R.drawable.s1_19);
        s1.add(R.drawable.s1_20);
        s1.add(R.drawable.s1_21);
        s1.add(R.drawable.s1_22);
        s1.add(R.drawable.s1_23);
        s1.add(R.drawable.s1_24);
        s1.add(R.drawable.s1_25);

        s2.add(R.drawable.s2_1);
        s2.add(R.drawable.s2_2);
        s2.add(R.drawable.s2_3);
        s2.add(R.drawable.s2_4);
        s2.add(R.drawable.s2_5);
        s2.add(R.drawable.s2_6);
        s2.add(R.drawable.s2_7);
        s2.add(R.drawable.s2_8);
        s2.add(R.drawable.s2_9);
        s2.add(R.drawable.s2_10);
        s2.add(R.drawable.s2_11);
        s2.add(R.drawable.s2_12);
        s2.add(R.drawable.s2_13);
        s2.add(R.drawable.s2_14);
        s2.add(R.drawable.s2_15);
        s2.add(R.drawable.s2_16);
        s2.add(R.drawable.s2_17);
        s2.add(R.drawable.s2_18);
        s2.add(R.drawable.s2_19);
        s2.add(R.drawable.s2_20);
        s2.add(R.drawable.s2_21);
        s2.add(R.drawable.s2_22);
        s2.add(R.drawable.s2_23);
        s2.add(R.drawable.s2_24);
        s2.add(R.drawable.s2_25);

        s3.add(R.drawable.s3_1);
        s3.add(R.drawable.s3_2);
        s3.add(R.drawable.s3_3);
        s3.add(R.drawable.s3_4);
        s3.add(R.drawable.s3_5);
        s3.add(R.drawable.s3_6);
        s3.add(R.drawable.s3_7);
        s3.add(R.drawable.s3_8);
        s3.add(R.drawable.s3_9);
        s3.add(R.drawable.s3_10);
        s3.add(R.drawable.s3_11);
        s3.add(R.drawable.s3_12);
        s3.add(R.drawable.s3_13);
        s3.add(R.drawable.s3_14);
        s3.add(R.drawable.s3_15);
        s3.add(R.drawable.s3_16);
        s3.add(R.drawable.s3_17);
        s3.add(R.drawable.s3_18);
        s3.add(R.drawable.s3_19);
        s3.add(R.drawable.s3_20);
        s3.add(R.drawable.s3_21);
        s3.add(R.drawable.s3_22);
        s3.add(R.drawable.s3_23);
        s3.add(R.drawable.s3_24);
        s3.add(R.drawable.s3_25);

        // s4 stops at 23 ids, two short of s1 to s3, so a position that is valid in those lists
        // can be out of range here.
        s4.add(R.drawable.s4_1);
        s4.add(R.drawable.s4_2);
        s4.add(R.drawable.s4_3);
        s4.add(R.drawable.s4_4);
        s4.add(R.drawable.s4_5);
        s4.add(R.drawable.s4_6);
        s4.add(R.drawable.s4_7);
        s4.add(R.drawable.s4_8);
        s4.add(R.drawable.s4_9);
        s4.add(R.drawable.s4_10);
        s4.add(R.drawable.s4_11);
        s4.add(R.drawable.s4_12);
        s4.add(R.drawable.s4_13);
        s4.add(R.drawable.s4_14);
        s4.add(R.drawable.s4_15);
        s4.add(R.drawable.s4_16);
        s4.add(R.drawable.s4_17);
        s4.add(R.drawable.s4_18);
        s4.add(R.drawable.s4_19);
        s4.add(R.drawable.s4_20);
        s4.add(R.drawable.s4_21);
        s4.add(R.drawable.s4_22);
        s4.add(R.drawable.s4_23);

        s5.add(R.drawable.s5_1);
        s5.add(R.drawable.s5_2);
        s5.add(R.drawable.s5_3);
        s5.add(R.drawable.s5_4);
        s5.add(R.drawable.s5_5);
        s5.add(R.drawable.s5_6);
        s5.add(R.drawable.s5_7);
        s5.add(R.drawable.s5_8);
        s5.add(R.drawable.s5_9);
        s5.add(R.drawable.s5_10);
        s5.add(R.drawable.s5_11);
        s5.add(R.drawable.s5_12);
        s5.add(R.drawable.s5_13);
        s5.add(R.drawable.s5_14);
        s5.add(R.drawable.s5_15);
        s5.add(R.drawable.s5_16);
        s5.add(R.drawable.s5_17);
        s5.add(R.drawable.s5_18);
        s5.add(R.drawable.s5_19);
        s5.add(R.drawable.s5_20);

        // snaps is the largest category at 45 ids, and its drawable names have no underscore,
        // unlike the other numbered categories.
        snaps.add(R.drawable.snap1);
        snaps.add(R.drawable.snap2);
        snaps.add(R.drawable.snap3);
        snaps.add(R.drawable.snap4);
        snaps.add(R.drawable.snap5);
        snaps.add(R.drawable.snap6);
        snaps.add(R.drawable.snap7);
        snaps.add(R.drawable.snap8);
        snaps.add(R.drawable.snap9);
        snaps.add(R.drawable.snap10);
        snaps.add(R.drawable.snap11);
        snaps.add(R.drawable.snap12);
        snaps.add(R.drawable.snap13);
        snaps.add(R.drawable.snap14);
        snaps.add(R.drawable.snap15);
        snaps.add(R.drawable.snap16);
        snaps.add(R.drawable.snap17);
        snaps.add(R.drawable.snap18);
        snaps.add(R.drawable.snap19);
        snaps.add(R.drawable.snap20);
        snaps.add(R.drawable.snap21);
        snaps.add(R.drawable.snap22);
        snaps.add(R.drawable.snap23);
        snaps.add(R.drawable.snap24);
        snaps.add(R.drawable.snap25);
        snaps.add(R.drawable.snap26);
        snaps.add(R.drawable.snap27);
        snaps.add(R.drawable.snap28);
        snaps.add(R.drawable.snap29);
        snaps.add(R.drawable.snap30);
        snaps.add(R.drawable.snap31);
        snaps.add(R.drawable.snap32);
        snaps.add(R.drawable.snap33);
        snaps.add(R.drawable.snap34);
        snaps.add(R.drawable.snap35);
        snaps.add(R.drawable.snap36);
        snaps.add(R.drawable.snap37);
        snaps.add(R.drawable.snap38);
        snaps.add(R.drawable.snap39);
        snaps.add(R.drawable.snap40);
        snaps.add(R.drawable.snap41);
        snaps.add(R.drawable.snap42);
        snaps.add(R.drawable.snap43);
        snaps.add(R.drawable.snap44);
        snaps.add(R.drawable.snap45);

    }

    /**
     * Rebuilds checkedStickers from one category: each id in selectedList is compared with the
     * drawable id of every entry in selectedStickers, then added with the outcome as the second
     * constructor argument. The work is selectedList size times selectedStickers size comparisons;
     * for example, snaps with 45 ids and 3 chosen stickers costs 135. An empty selectedList leaves
     * checkedStickers empty, and a null one throws NullPointerException at size() after the list
     * has already been cleared.
     */
    public static void buildCheckedStickers(ArrayList<Integer> selectedList) {
        // Clearing first keeps entries from an earlier category out of the result, so
        // checkedStickers lines up with selectedList index for index.
        checkedStickers.clear();
        for (int i = 0; i < selectedList.size(); i++) { //pass in current category list
            // The inner loop does not stop at the first match; a second chosen sticker with the
            // same id just sets the flag to true again, so duplicates in selectedStickers still
            // give one entry per id. With selectedStickers empty, every entry gets false.
            for (int j = 0; j < selectedStickers.size(); j++) { //loop through selectedStickers
                Sticker currentDrawable = selectedStickers.get(j); //Get current object j from selectedStickers
                if (selectedList.get(i).equals(currentDrawable.getDrawableId())) { //If list icons match a selected sticker
                    matchFound = true; //mark that a match has been found.
                }
            }
            // Example: selectedList [x, y, z] with selectedStickers holding a sticker for y gives
            // entries (x, false), (y, true), (z, false). Duplicate ids in selectedList give
            // duplicate entries, each with the same flag.
            checkedStickers.add(new Sticker(selectedList.get(i), matchFound));
            // Without this reset, one match would carry over and mark every later id in the list
            // as matched too.
            matchFound = false;
        }
    }
}
