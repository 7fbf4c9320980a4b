/*
 * Supplies frame thumbnails to an AdapterView, decoding each item's drawable resource into a
 * bitmap and outlining the selected position with rect_shape. Rows are reused through a holder
 * stored in the view's tag. setSelected only records the index and does not notify, so the caller
 * refreshes the view to move the outline.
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
import jsk.studio.model.FrameItem;

public class FrameAdapter extends BaseAdapter {

    Context context;
    ArrayList<FrameItem> frames;
    /**
     * Starts at 0, so the first frame is outlined until setSelected is called.
     */
    private int selected;
    private LayoutInflater inflater;

    public FrameAdapter(Context context, ArrayList<FrameItem> frames) {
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
        // The id is the position, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FrameViewHolder holder;
        if (view == null) {
            // attachToRoot is false so the AdapterView adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.frame_item, viewGroup, false);
            holder = new FrameViewHolder();

            holder.container = view.findViewById(R.id.ll_Main);
            holder.image = view.findViewById(R.id.iv_Frame);

            view.setTag(holder);
        } else {
            holder = (FrameViewHolder) view.getTag();
        }

        int imageId = frames.get(position).getImageId();
        // Decoded at full size from the resource on every getView call, including for reused rows.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
        holder.image.setImageBitmap(bitmap);

        // Both branches set the background, so a reused row that showed the outline loses it when
        // bound to another position.
        if (selected == position) {
            holder.container.setBackgroundResource(R.drawable.rect_shape);
        } else {
            holder.container.setBackgroundResource(0);
        }
        return view;
    }

    static class FrameViewHolder {
        LinearLayout container;
        ImageView image;
    }
}
