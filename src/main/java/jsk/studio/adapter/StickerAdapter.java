/*
 * Shows sticker drawables in a grid of square cells, each a quarter of the screen width, with a
 * mark on every selected sticker. Selection is read from each Sticker's isSelected flag on every
 * bind, so any number of stickers can be marked; the adapter never changes the flags, and the
 * caller toggles them and refreshes the grid. Cells are reused through a holder kept in the view's
 * tag.
 */
package jsk.studio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jsk.studio.b623photoeditor.R;
import jsk.studio.model.Sticker;

public class StickerAdapter extends BaseAdapter {
    Context context;
    ArrayList<Sticker> stickers;
    private LayoutInflater inflater;
    /**
     * Read again from the display metrics on every getView call.
     */
    private int screenWidth;


    public StickerAdapter(Context context, ArrayList<Sticker> stickers) {
        this.context = context;
        this.stickers = stickers;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        StickerViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, viewGroup, false);
            holder = new StickerViewHolder();

            holder.container = view.findViewById(R.id.fl_Main);
            holder.sticker = view.findViewById(R.id.iv_Sticker);
            holder.selectedMark = view.findViewById(R.id.iv_Selected);

            // The size is set only on first inflation: a 1080-pixel-wide screen gives 270 by 270
            // pixel cells, and reused cells keep the size they were created with.
            holder.container.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 4, screenWidth / 4));


            view.setTag(holder);
        } else {
            holder = (StickerViewHolder) view.getTag();
        }
        int imageId = stickers.get(position).getDrawableId();
        // Glide loads the drawable resource id into the cell asynchronously.
        Glide.with(context)
                .load(imageId)
                .into(holder.sticker);

        // Both branches set visibility, so a reused cell does not keep the mark of the sticker it
        // showed before.
        if (stickers.get(position).isSelected()) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }

        System.gc();
        return view;
    }

    public class StickerViewHolder {
        FrameLayout container;
        ImageView sticker;
        ImageView selectedMark;
    }

}
