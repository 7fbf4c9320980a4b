/*
 * Shows a list of apps as cards in a RecyclerView, each with a name and an icon loaded by Glide,
 * and opens the app's link when its card is tapped. The RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to createHolder and bindHolder. The click handler reads the
 * shared apps list again at tap time through getAdapterPosition, so the list must still match the
 * rows on screen when a card is tapped.
 */
package jsk.studio.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jsk.studio.b623photoeditor.R;
import jsk.studio.model.AppInfo;

public class AppStoreAdapter extends RecyclerView.Adapter {
    /**
     * Holds only the most recently inflated row; each holder keeps its own view, so no shown code
     * depends on this field between calls.
     */
    View view;
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so later
     * changes to that list show up after a notify call.
     */
    ArrayList<AppInfo> apps = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public AppStoreAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    /**
     * attachToRoot is false so the RecyclerView, not the inflater, adds the row, while the
     * parent's layout params are still applied to it.
     */
    public AppViewHolder createHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.list_appstore, parent, false);
        return new AppViewHolder(view);
    }

    public void bindHolder(AppViewHolder holder, int position) {
        holder.name.setText(apps.get(position).getName());
        // Shows the app_icon placeholder while loading, scales the result to fit inside the view
        // and fades it in.
        Glide.with(context)
                .load(apps.get(position).getIconUrl())
                .fitCenter()
                .crossFade()
                .placeholder(R.mipmap.app_icon)
                .into(holder.logo);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AppViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView logo;
        CardView card;

        public AppViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txtname);
            logo = view.findViewById(R.id.imglogo);
            card = view.findViewById(R.id.cvApp);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getAdapterPosition gives the card's position at tap time, not at
                        // creation; the link string becomes the data URI of an ACTION_VIEW intent,
                        // and when no activity can handle it a toast is shown instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(getAdapterPosition()).getLink())));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
