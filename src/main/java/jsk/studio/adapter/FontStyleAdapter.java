/*
 * Fills a grid with sample text, each cell drawn in a font loaded from the app's assets by the
 * path at its position. Rows are reused through a holder kept in the view's tag, and the typeface
 * is built again from the asset on every bind.
 */
package jsk.studio.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jsk.studio.b623photoeditor.R;

public class FontStyleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Asset-relative font paths, one per cell; the cell count is the array length.
     */
    private final String[] fonts;

    public FontStyleAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public int getCount() {
        return fonts.length;
    }

    public Object getItem(int position) {
        // Neither getItem nor getItemId identify a cell, so callers have to map the position to
        // fonts themselves.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        FontViewHolder holder;
        if (convertView == null) {
            // The context is cast to Activity, so the adapter needs an Activity context; any other
            // Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.listitem_fontstyle, parent, false);
            holder = new FontViewHolder();
            holder.label = convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // Reused rows also get a new Typeface from the asset for their new position.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        holder.label.setTypeface(holder.typeface);
        return convertView;
    }

    static class FontViewHolder {
        TextView label;
        Typeface typeface;
    }
}
