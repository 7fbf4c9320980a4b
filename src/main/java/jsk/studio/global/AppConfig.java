/*
 * Holds process-wide settings and shared state as static members. It also answers whether the
 * device has a connected network and builds the fixed tool and ratio lists. The mutable lists,
 * paths and indices belong to the class itself, so whatever one caller adds or assigns is seen by
 * every other caller. collectImages feeds imagePaths from a folder on disk. Each list builder
 * returns a new list on every call.
 */
package jsk.studio.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import jsk.studio.b623photoeditor.R;
import jsk.studio.model.AppInfo;
import jsk.studio.model.BrushItem;
import jsk.studio.model.ColorSwatch;
import jsk.studio.model.ToolItem;

public class AppConfig {

    public static String deviceIdKey = "DEVICE_ID";
    public static String appCode = "67";
    public static String appName = "B623 Photo Editor";
    public static String serviceUrl = "http://api.example/liveok/service";


    /**
     * These fields start null and stay null until some caller assigns them. showBanner holds
     * "true" when the exit screen is to show its banner.
     */
    public static String imageFolder;
    public static String tempFolder;
    public static String showBanner;
    public static String currentImagePath;
    /**
     * In this class only collectImages writes to this list, and it appends without ever clearing
     * it.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public static ArrayList<ColorSwatch> filterList = new ArrayList<ColorSwatch>();
    public static ArrayList<AppInfo> stickerList = new ArrayList<AppInfo>();
    public static ArrayList<AppInfo> exitAppList = new ArrayList<AppInfo>();
    public static ArrayList<BrushItem> brushList = new ArrayList<BrushItem>();

    public static int selectedPosition = 0;
    public static int selectedIndex = 0;

    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network, getActiveNetworkInfo gives null and the result is false. The return type is a boxed
     * Boolean, but this method never returns null.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Builds a new list of nine ratio entries on each call, all created with false. Changing one
     * caller's items leaves the lists other callers hold untouched.
     */
    public static ArrayList<ToolItem> getCollageRatios() {
        ArrayList<ToolItem> models = new ArrayList<ToolItem>();

        models.add(new ToolItem("Fit Image", R.mipmap.collage_ratio_fit, false));
        models.add(new ToolItem("Free", R.mipmap.collage_ratio_free, false));
        models.add(new ToolItem("1:1", R.mipmap.collage_ratio_1_1, false));
        models.add(new ToolItem("3:4", R.mipmap.collage_ratio_3_4, false));
        models.add(new ToolItem("4:3", R.mipmap.collage_ratio_4_3, false));
        models.add(new ToolItem("9:16", R.mipmap.collage_ratio_9_16, false));
        models.add(new ToolItem("16:9", R.mipmap.collage_ratio_16_9, false));
        models.add(new ToolItem("7:5", R.mipmap.collage_ratio_7_5, false));
        models.add(new ToolItem("Circle", R.mipmap.collage_ratio_circle, false));

        return models;
    }

    /**
     * Scans only the direct children of aFile, not subfolders. It appends each path larger than
     * 1024 bytes whose text contains .jpg, .png or .jpeg anywhere, not only at the end. Scanning
     * the same folder twice adds each match twice. When aFile is not a readable directory,
     * listFiles gives null and only "Empty Folder" is printed.
     */
    public static void collectImages(File aFile) {

        File[] listFile = aFile.listFiles();

        if (listFile != null) {
            // Walking backwards puts the last entry listFiles returned first in imagePaths.
            // listFiles promises no order, so the final order follows whatever order it gave.
            for (int i = listFile.length - 1; i >= 0; i--) {
                String path = listFile[i].toString();
                File file = new File(path);
                Log.d("" + file.length(), "" + file.length());

                // Files of 1024 bytes or fewer are only logged; nothing is deleted here.
                if (file.length() > 1024) {
                    // A file named a.jpeg matches only through the .jpeg test, since ".jpeg" does
                    // not contain ".jpg".
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imagePaths.add(path);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    public static ArrayList<ToolItem> getAdjustTools() {
        ArrayList<ToolItem> list = new ArrayList<ToolItem>();

        list.add(new ToolItem("Hue", R.mipmap.image_edit_adjust_hue, false));
        list.add(new ToolItem("Saturation", R.mipmap.image_edit_adjust_saturation, false));
        list.add(new ToolItem("Brightness", R.mipmap.image_edit_adjust_brightness, false));
        list.add(new ToolItem("Contrast", R.mipmap.image_edit_adjust_contrast, false));
        list.add(new ToolItem("Temparature", R.mipmap.image_edit_adjust_temperature, false));
        list.add(new ToolItem("Glow", R.mipmap.image_edit_adjust_glow, false));
        list.add(new ToolItem("Lightness", R.mipmap.image_edit_adjust_lightness, false));

        return list;
    }

    public static ArrayList<ToolItem> getRotateTools() {
        ArrayList<ToolItem> list = new ArrayList<ToolItem>();

        list.add(new ToolItem("Horizontal", R.mipmap.rotate_horizontal, false));
        list.add(new ToolItem("Vertical", R.mipmap.rotate_vertical, false));
        list.add(new ToolItem("Rotate", R.mipmap.rotate_rotate, false));

        return list;
    }

    /**
     * Only the first entry is created with true. The eraser uses a drawable resource rather than a
     * mipmap.
     */
    public static ArrayList<ToolItem> getBrightenTools() {
        ArrayList<ToolItem> list = new ArrayList<ToolItem>();

        list.add(new ToolItem("Brighten", R.mipmap.brush_brighten, true));
        list.add(new ToolItem("Eraser", R.drawable.eraser, false));

        return list;
    }

    public static ArrayList<ToolItem> getDarkenTools() {
        ArrayList<ToolItem> list = new ArrayList<ToolItem>();

        list.add(new ToolItem("Darken", R.mipmap.brush_darken, true));
        list.add(new ToolItem("Eraser", R.drawable.eraser, false));

        return list;
    }

    public static ArrayList<ToolItem> getBlurTools() {
        ArrayList<ToolItem> list = new ArrayList<ToolItem>();

        list.add(new ToolItem("Radial", R.drawable.blur_radial, false));
        list.add(new ToolItem("Linear", R.drawable.blur_linear, false));

        return list;
    }

    /**
     * Style, Color and Size reuse the three rotate icons, so they show the same images as the
     * rotate tools.
     */
    public static ArrayList<ToolItem> getStyleTools() {
        ArrayList<ToolItem> list = new ArrayList<ToolItem>();

        list.add(new ToolItem("Style", R.mipmap.rotate_horizontal, false));
        list.add(new ToolItem("Color", R.mipmap.rotate_vertical, false));
        list.add(new ToolItem("Size", R.mipmap.rotate_rotate, false));
        list.add(new ToolItem("Eraser", R.drawable.eraser, false));

        return list;
    }
}
