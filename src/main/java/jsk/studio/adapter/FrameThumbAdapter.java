/*
 * Supplies thumbnails of frame overlays to an AdapterView, decoding each item's drawable resource
 * to a bitmap and outlining the selected position. Rows reuse the frame_item layout through a
 * holder kept in the tag. setSelected stores the index without notifying, so the outline moves
 * only after the caller refreshes the view.
 */
package jsk.studio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import jsk.studio.b623photoeditor.R;
import jsk.studio.model.FrameOverlayItem;

public class FrameThumbAdapter extends BaseAdapter {
    Context context;
    ArrayList<FrameOverlayItem> frames;
    /**
     * Defaults to 0, so the first overlay starts outlined.
     */
    private int selected;
    private LayoutInflater inflater;

    public FrameThumbAdapter(Context context, ArrayList<FrameOverlayItem> frames) {
        this.context = context;
        this.frames = frames;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each item's id equals its position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FrameThumbViewHolder holder;
        if (view == null) {
            // attachToRoot is false, so the parent's layout params apply but the AdapterView does
            // the adding.
            view = LayoutInflater.from(context).inflate(R.layout.frame_item, viewGroup, false);
            holder = new FrameThumbViewHolder();

            holder.container = view.findViewById(R.id.ll_Main);
            holder.image = view.findViewById(R.id.iv_Frame);

            view.setTag(holder);
        } else {
            holder = (FrameThumbViewHolder) view.getTag();
        }

        int imageId = frames.get(position).getImageId();
        // Every bind decodes the full bitmap from the item's resource again.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
        holder.image.setImageBitmap(bitmap);

        // Setting resource 0 in the else branch clears the outline a reused row may still show.
        if (selected == position) {
            holder.container.setBackgroundResource(R.drawable.rect_shape);
        } else {
            holder.container.setBackgroundResource(0);
        }
        return view;
    }

    static class FrameThumbViewHolder {
        LinearLayout container;
        ImageView image;
    }
}
