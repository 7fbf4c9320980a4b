/*
 * Shows a row of tools, each an icon and title, in a RecyclerView and reports taps to a listener
 * by position. Tapping does not change selection by itself; the listener decides, for example by
 * calling select, which marks one ToolItem as selected and rebinds all rows. bindHolder reads only
 * the icon and title, so the selection is kept in the ToolItem flags and not drawn by this
 * adapter.
 */
package jsk.studio.adapter;

import android.content.Context;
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

public class FooterAdapter extends RecyclerView.Adapter {
    View view;
    ArrayList<ToolItem> items = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * Receives every tap; it is not checked for null, so a null listener throws on the first tap.
     */
    OnFooterClickListener listener;

    public FooterAdapter(Context context, ArrayList<ToolItem> items, OnFooterClickListener listener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public FooterViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself.
        view = inflater.inflate(R.layout.footer_item, parent, false);
        return new FooterViewHolder(view);
    }

    /**
     * Clears every flag and then sets one, so at most one item is selected afterwards. position
     * must be a valid index: a negative or too-large value throws IndexOutOfBoundsException after
     * the flags are already cleared.
     */
    public void select(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public void bindHolder(FooterViewHolder holder, int position) {
        holder.icon.setImageResource(items.get(position).getIconId());
        holder.title.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FooterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout container;

        public FooterViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtFooterName);
            icon = view.findViewById(R.id.ivFooterImage);
            container = view.findViewById(R.id.llFooterItem);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position at tap time, so the index stays right after items before
                    // this one are added or removed.
                    listener.onItemClick2(getAdapterPosition());
                }
            });
        }
    }

    public interface OnFooterClickListener {
        void onItemClick2(int position);
    }
}
