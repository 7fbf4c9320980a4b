/*
 * Preview and share screen for one saved image, sent as an ACTION_SEND image intent to Facebook,
 * Instagram, WhatsApp or a system chooser. The path comes from AppConfig.currentImagePath on a
 * fresh start, or from the saved state after recreation. It feeds both the Glide preview and the
 * shared file Uri. Home, or an OK result for request code 111, finishes with RESULT_OK. Back
 * finishes without setting a result, and the system back key does nothing.
 */
package jsk.studio.b623photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;

import jsk.studio.global.AppConfig;

public class ShareActivity extends Activity implements View.OnClickListener  {

    /**
     * Set in onCreate before initViews, which loads it into the preview. onSaveInstanceState
     * stores it under "imagePath".
     */
    private String imagePath;

    private ImageView previewImage;
    private ImageView facebookButton;
    private ImageView whatsappButton;
    private ImageView instagramButton;
    private ImageView moreButton;
    private ImageView backButton;
    private ImageView homeButton;


    /**
     * All six buttons share this activity as their listener, so onClick tells them apart by view
     * id.
     */
    private void initViews() {
        previewImage = findViewById(R.id.iv_Show_Image);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);

        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);

        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);

        moreButton = findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);

        backButton = findViewById(R.id.iv_Back_Share);
        backButton.setOnClickListener(this);


        homeButton = findViewById(R.id.iv_Home);
        homeButton.setOnClickListener(this);

        Glide.with(this).load(imagePath).into(previewImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 111 with RESULT_OK is handled; it passes RESULT_OK on to this
            // screen's caller and closes.
            switch (requestCode) {
                case 111:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returning without calling super makes the system back key do nothing, which leaves the
        // on-screen Back and Home buttons as the only ways out.
        return;
    }

    @Override
    public void onClick(View v) {
        // The share intent is built on every click, including Back and Home, where it goes unused.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The text carries the app name and a Play Store link built from this app's package name.
        share.putExtra(Intent.EXTRA_TEXT,getString(R.string.app_name)+" Create By : https://play.google.com/store/apps/details?id="+getPackageName());

        // For a file in shared storage.  For data in private storage, use a ContentProvider.
        Uri uri = Uri.fromFile(new File(imagePath));
        // The path is the one shown, which the saved state keeps if the process is killed.
        share.putExtra(Intent.EXTRA_STREAM, uri);

        switch (v.getId()) {
            case R.id.iv_facebook:
                try {
                    // setPackage limits the intent to one app. If that app is missing,
                    // startActivity throws ActivityNotFoundException and the catch shows a toast.
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this,"Facebook doesn't installed",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this,"Instagram doesn't installed",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_more:
                // The chooser lets the user pick any app that accepts the image.
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;
            case R.id.iv_whatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this,"WhatsApp doesn't installed",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Back_Share:
                finish();
                break;
            case R.id.iv_Home:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imagePath = savedInstanceState == null ? AppConfig.currentImagePath : savedInstanceState.getString("imagePath");
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
