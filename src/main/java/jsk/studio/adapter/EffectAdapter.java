/*
 * Supplies effect thumbnails to an AdapterView, each with a preview image, a name and a highlight
 * on one chosen position. setSelected only stores the index and does not notify, so the caller
 * must refresh the view, for example with notifyDataSetChanged, before the new highlight appears.
 * getView reuses rows and sets both highlighted and plain styling each time, so a reused row
 * carries no stale look. It then runs the filter call matching the position on the thumbnail's
 * ImageView and sets the decoded bitmap and the name.
 */
package jsk.studio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jsk.studio.b623photoeditor.R;
import jsk.studio.model.EffectItem;
import jsk.studio.global.EffectFilters;

public class EffectAdapter extends BaseAdapter {
    ArrayList<EffectItem> effects;
    Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first effect is highlighted until
     * setSelected is called.
     */
    private int selected;
    private LayoutInflater inflater;


    public EffectAdapter(Context context, ArrayList<EffectItem> effects) {
        this.context = context;
        this.effects = effects;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public Object getItem(int i) {
        return effects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids follow the list order rather than the items.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A null parent means the layout attributes on the root of effect_item are not applied
            // when inflating.
            view = inflater.inflate(R.layout.effect_item, null);

        }
        // The views are looked up on every call because no holder is stored in the view's tag.
        LinearLayout ll_main = view.findViewById(R.id.ll_main);
        ImageView image = view.findViewById(R.id.effect_img);

        TextView name = view.findViewById(R.id.effect_name);

        int imageId = effects.get(i).getImageId();
        String effectName = effects.get(i).getName();

        // Both branches set the background and both text colours, so a reused row is fully
        // restyled: if row 3 was highlighted and its view is reused for row 9, the else branch
        // clears the background with resource 0 and restores text_color on a transparent
        // background.
        if (i == selected) {
            ll_main.setBackgroundResource(R.drawable.rect_shape);
            name.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            ll_main.setBackgroundResource(0);
            name.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }

        // each position previews its own filter on the thumbnail
        if (i == 0) {
            EffectFilters.applyEffect0(image);
        }
        // Positions 19 and above match none of these checks and run no filter call.
        if (i == 1) {
            EffectFilters.applyEffect1(image);
        }
        if (i == 2) {
            EffectFilters.applyEffect2(image);
        }
        if (i == 3) {
            EffectFilters.applyEffect3(image);
        }
        if (i == 4) {
            EffectFilters.applyEffect4(image);
        }
        if (i == 5) {
            EffectFilters.applyEffect5(image);
        }
        if (i == 6) {
            EffectFilters.applyEffect6(image);
        }
        if (i == 7) {
            EffectFilters.applyEffect7(image);
        }
        if (i == 8) {
            EffectFilters.applyEffect8(image);
        }
        if (i == 9) {
            EffectFilters.applyEffect9(image);
        }
        if (i == 10) {
            EffectFilters.applyEffect10(image);
        }
        if (i == 11) {
            EffectFilters.applyEffect11(image);
        }
        if (i == 12) {
            EffectFilters.applyEffect12(image);
        }
        if (i == 13) {
            EffectFilters.applyEffect13(image);
        }
        if (i == 14) {
            EffectFilters.applyEffect14(image);
        }
        if (i == 15) {
            EffectFilters.applyEffect15(image);
        }
        if (i == 16) {
            EffectFilters.applyEffect16(image);
        }
        if (i == 17) {
            EffectFilters.applyEffect17(image);
        }
        if (i == 18) {
            EffectFilters.applyEffect18(image);
        }

        // The bitmap is decoded at full size from the item's resource on every getView call, after
        // the filter call, which receives the ImageView rather than this bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
        image.setImageBitmap(bitmap);
        name.setText(effectName);

        return view;
    }

}
