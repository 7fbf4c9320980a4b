/*
 * Shows tools, each an icon and title, in a RecyclerView using either a row or a grid layout
 * chosen once at construction, and draws the selected tool with a background drawable and dark
 * tint while the others get no background and white. select clears all flags, optionally marks
 * one, and rebinds every row so the colours follow. Taps go to the listener by position; the
 * adapter does not select on tap, so the listener usually calls select.
 */
package jsk.studio.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jsk.studio.b623photoeditor.R;
import jsk.studio.model.ToolItem;

public class FooterGridAdapter extends RecyclerView.Adapter {
    View view;
    /**
     * true picks footer_item_grid and false picks footer_item; with a single view type every row
     * uses the same layout.
     */
    boolean grid;
    Context context;
    ArrayList<ToolItem> items = new ArrayList<>();
    LayoutInflater inflater;
    OnFooterSelectListener listener;

    public FooterGridAdapter(Context context, ArrayList<ToolItem> items, OnFooterSelectListener listener, boolean grid) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.grid = grid;
    }

    public FooterGridViewHolder createHolder(ViewGroup parent, int viewType) {
        if (!grid)
            view = inflater.inflate(R.layout.footer_item, parent, false);
        else
            view = inflater.inflate(R.layout.footer_item_grid, parent, false);
        return new FooterGridViewHolder(view);
    }

    public void select(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
        // A negative position, such as -1, leaves nothing selected: all flags are cleared and none
        // set. A position past the end still throws.
        if (position >= 0)
            items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public void bindHolder(FooterGridViewHolder holder, int position) {
        holder.icon.setImageResource(items.get(position).getIconId());
        holder.title.setText(items.get(position).getTitle());

        // Both branches set background, icon tint and text colour, so reused holders drop the
        // previous item's look. If item 2 was selected and select(5) runs, the rebind gives row 2
        // white with no background and row 5 the drawable with #252525.
        if (items.get(position).isSelected()) {
            holder.container.setBackgroundResource(R.drawable.subfunctions_backgroung);
            // setImageTintList needs API level 21 or higher.
            holder.icon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#252525")));
            holder.title.setTextColor(ColorStateList.valueOf(Color.parseColor("#252525")));
        } else {
            holder.container.setBackground(null);
            holder.icon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            holder.title.setTextColor(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FooterGridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class FooterGridViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout container;

        public FooterGridViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtFooterName);
            icon = view.findViewById(R.id.ivFooterImage);
            container = view.findViewById(R.id.llFooterItem);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the position at tap time to the listener.
                    listener.onItemSelected(getAdapterPosition());
                }
            });
        }
    }

    public interface OnFooterSelectListener {
        void onItemSelected(int position);
    }
}
