/*
 * Shows saved images from a list of file paths, each row a full-width thumbnail with buttons to
 * view it full screen, share it, set it as wallpaper or delete it. Every getView call registers
 * new click listeners capturing the current position, so a reused row acts on the item it now
 * shows. Deleting removes the file, removes the path from the list, broadcasts a media scan for it
 * and refreshes. The list is the caller's own, not a copy, so deleting also shrinks the caller's
 * list.
 */
package jsk.studio.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jsk.studio.b623photoeditor.R;
import jsk.studio.global.AppConfig;

public class GalleryAdapter extends BaseAdapter {
    ArrayList<String> paths = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater = null;
    SparseBooleanArray selected;

    public GalleryAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selected = new SparseBooleanArray(paths.size());
    }
    /**
     * The file is decoded at full size in ARGB_8888. The suggested wallpaper size is half the
     * screen: a 1080x1920 display asks for 540x960. An IOException is logged and told in a toast.
     */
    private void setWallpaper(String caption, String imagePath) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            myWallpaperManager.setBitmap(bitmap);
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Wallpaper not Set", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the path.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Used to give each newly inflated row the full screen width.
        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;

        GalleryViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_gallary, viewGroup, false);
            holder = new GalleryViewHolder();
            // Layout params and padding are applied only when a row is first inflated; reused rows
            // keep them.
            view.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));
            // Padding is 8 raw pixels on each side, not density-scaled.
            view.setPadding(8, 8, 8, 8);

            holder.frame = view.findViewById(R.id.frm);
            holder.icon = view.findViewById(R.id.imgIcon);

            holder.deleteButton = view.findViewById(R.id.imgDelete);
            holder.shareButton = view.findViewById(R.id.imgShare);
            holder.setAsButton = view.findViewById(R.id.imgSetAs);
            view.setTag(holder);
        } else {
            holder = (GalleryViewHolder) view.getTag();
        }

        // Setting a new listener on each bind replaces the one captured for the row's earlier
        // position.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Full-screen flags plus a window set to the display's pixel size make the
                // translucent dialog cover the screen; touching outside dismisses it.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.layout_fullscreen_image);
                dialog.getWindow().setLayout(width, height);
                dialog.setCanceledOnTouchOutside(true);
                final ImageView imgDisplay = dialog.findViewById(R.id.imgDisplay);
                // The image is taken from AppConfig.imagePaths at the same position rather than
                // from paths, so it matches the thumbnail only while both lists hold the same
                // entries in the same order.
                imgDisplay.setImageURI(Uri.parse(AppConfig.imagePaths.get(position)));
                dialog.show();
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                // The text extra is the app name followed by the package name; the image goes as a
                // file URI built from the path.
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " Create By : " + activity.getPackageName());
                File f = new File(paths.get(position));
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                activity.startActivity(Intent.createChooser(sendIntent, "Share Image using"));
            }
        });

        holder.setAsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Decodes and sets the wallpaper on the calling thread, here the UI thread.
                setWallpaper("Photo Funia", paths.get(position));
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage("Are you sure you want to delete.");
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The file is deleted only if it exists, and delete's result is not
                        // checked; the path is removed from the list either way.
                        File file = new File(paths.get(position));
                        if (file.exists()) {
                            file.delete();
                        }
                        // Later entries shift down by one: deleting index 2 of 5 leaves 4, with
                        // the old index 3 now at 2, and notifyDataSetChanged rebinds so the
                        // listeners capture the new positions.
                        paths.remove(position);
                        // The scan broadcast for the removed file lets the media store drop its
                        // entry.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        notifyDataSetChanged();
                        // Shows a toast once the last image is gone.
                        if (paths.size() == 0) {
                            Toast.makeText(activity, "No Image Found..", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                        .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                alertDialog.create().show();
            }
        });

        // Glide loads the file path asynchronously, center-crops it to the view and fades it in.
        Glide.with(activity)
                .load(paths.get(position))
                .centerCrop()
                .crossFade()
                .into(holder.icon);

        System.gc();
        return view;
    }

    static class GalleryViewHolder {
        public FrameLayout frame;
        ImageView icon;
        ImageView deleteButton;
        ImageView shareButton;
        ImageView setAsButton;
    }
}
