/*
 * Exit confirmation screen showing a three-column grid of promoted apps and, when configured, a
 * full-screen banner dialog. The app list comes from the static AppConfig.exitAppList when it
 * already holds entries. Otherwise it comes from AppLinkLoader if the network is available, whose
 * reply arrives in onAppsLoaded. The banner shown is picked by the static SplashActivity.adIndex.
 * onCreate moves that index forward before each dialog, so repeat visits rotate through
 * AppConfig.brushList.
 */
package jsk.studio.b623photoeditor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jsk.studio.adapter.AppStoreAdapter;
import jsk.studio.global.AppConfig;
import jsk.studio.loader.AppLinkLoader;
import jsk.studio.model.AppInfo;

/**
 * Exit prompt with an app grid and an optional full-screen banner. Yes returns RESULT_OK before
 * finishing. No finishes without setting a result.
 */
public class ExitActivity extends AppCompatActivity implements AppLinkLoader.AppListListener {

    /**
     * Hidden in onCreate until showApps has a list to display.
     */
    RecyclerView appList;
    /**
     * Created once in onCreate and handed to the list by showApps, so showApps needs onCreate to
     * have run.
     */
    GridLayoutManager layoutManager;
    LinearLayout noButton;
    LinearLayout yesButton;
    private AppStoreAdapter appAdapter;
    private ImageView bannerImage;
    private ImageView closeImage;

    /**
     * Makes the list visible and sets a fresh adapter over the given list. It is used for both the
     * cached list and a newly loaded one.
     */
    private void showApps(ArrayList<AppInfo> list) {
        this.appList.setVisibility(View.VISIBLE);
        this.appAdapter = new AppStoreAdapter(this, list);
        this.appList.setAdapter(this.appAdapter);
        this.appList.setLayoutManager(this.layoutManager);
    }

    private void loadAppList() {
        // This activity implements AppListListener and is passed to the loader; loaded apps come
        // back through onAppsLoaded.
        new AppLinkLoader().load(this, "/app_link/exit1_jsk_studio");
    }

    private void showAdDialog() {
        // Theme_Translucent lets the screen behind show through around the banner.
        final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog takes the full display size, so a 1080x1920 screen gives a 1080x1920 dialog.
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_ad);
        dialog.getWindow().setLayout(width, height);
        // A touch outside the banner dismisses the dialog, just as the close icon does.
        dialog.setCanceledOnTouchOutside(true);
        this.bannerImage = dialog.findViewById(R.id.set_banner);
        // Both the image and the click link read the entry at adIndex when they run, and onCreate
        // has already advanced that index.
        Glide.with(getApplicationContext()).load(AppConfig.brushList.get(SplashActivity.adIndex).getImageUrl()).into(this.bannerImage);
        this.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitActivity.this.openUrl(AppConfig.brushList.get(SplashActivity.adIndex).getLink());
            }
        });
        this.closeImage = dialog.findViewById(R.id.ic_close);
        this.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog appears only when showBanner is exactly "true" and the image URL is
        // non-empty. Neither pattern contains regex metacharacters, so matches behaves as an
        // equality test here.
        if (AppConfig.showBanner.matches("true") && !AppConfig.brushList.get(SplashActivity.adIndex).getImageUrl().matches("")) {
            dialog.show();
            Log.i("vvbb", "showAdDialog: dialog show");
        }
    }

    public void openUrl(String url) {
        // Banner links open with ACTION_VIEW. When no installed app can handle the Uri,
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppInfo> apps) {
        // A null or empty result is ignored and the list stays hidden. A non-empty result is
        // cached in exitAppList, so later visits skip the load.
        if (apps != null && apps.size() > 0) {
            AppConfig.exitAppList = apps;
            showApps(apps);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        this.appList = findViewById(R.id.rvApplist);
        this.appList.setHasFixedSize(true);
        this.appList.setVisibility(View.GONE);
        this.layoutManager = new GridLayoutManager(this, 3);
        this.layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.noButton = findViewById(R.id.no);
        this.yesButton = findViewById(R.id.yes);
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitActivity.this.setResult(RESULT_OK);
                ExitActivity.this.finish();
            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitActivity.this.finish();
            }
        });
        // The cached list wins. With no cache and no network, the list stays hidden and no load
        // starts.
        if (AppConfig.exitAppList.size() > 0) {
            showApps(AppConfig.exitAppList);
        } else if (AppConfig.isNetworkAvailable(this)) {
            loadAppList();
        }
        // The null check has to come first, since matches would throw on a null showBanner.
        if (AppConfig.showBanner != null) {
            // Only a "true" showBanner, a non-empty brushList and a non-empty image URL at the
            // current index lead to the advance below. With 3 banners, index 2 wraps to 0 and
            // index 0 moves to 1; with one banner the index stays 0. showAdDialog then checks the
            // URL of the new entry again.
            if (AppConfig.showBanner.matches("true") && AppConfig.brushList != null && AppConfig.brushList.size() > 0 && !AppConfig.brushList.get(SplashActivity.adIndex).getImageUrl().matches("")) {
                // Advance to the next banner, wrapping around at the end of the list
                if (SplashActivity.adIndex == AppConfig.brushList.size() - 1) {
                    SplashActivity.adIndex = 0;
                } else if (AppConfig.brushList.size() > 1) {
                    SplashActivity.adIndex++;
                }
                showAdDialog();
            }
        }
    }
}
