/*
 * Gallery of the images saved under the app's folder in external storage. Each onResume calls
 * refreshView. When read permission allows, refreshView rescans the folder into the static
 * AppConfig.imagePaths. It then shows either an empty message or the grid, with a new adapter over
 * the paths in reverse sorted order. Request code 5 links the permission request to
 * onRequestPermissionsResult, and permissionDenied stops the screen from asking again after a
 * refusal.
 */
package jsk.studio.b623photoeditor;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Collections;

import jsk.studio.adapter.GalleryAdapter;
import jsk.studio.global.AppConfig;

public class MyCreationActivity extends AppCompatActivity {

    private GridView creationGrid;

    private ImageView backButton;

    private GalleryAdapter creationAdapter;
    private ImageView emptyText;
    /**
     * Set once the user refuses. It keeps requestStoragePermission from prompting again while this
     * activity lives.
     */
    private boolean permissionDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound in refreshView rather than here; onResume, which follows onCreate, runs
        // it.
        setContentView(R.layout.activity_my_creation);
    }

    private void refreshView() {
        this.emptyText = findViewById(R.id.txtNoImageFound);
        this.creationGrid = findViewById(R.id.gridview);
        // The scan runs before the emptiness check, so a granted permission refreshes imagePaths
        // first. Without the permission, the list keeps whatever it held before.
        requestStoragePermission();
        if (AppConfig.imagePaths.size() <= 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.creationGrid.setVisibility(View.GONE);
        } else {
            this.emptyText.setVisibility(View.GONE);
            this.creationGrid.setVisibility(View.VISIBLE);
        }
        this.backButton = findViewById(R.id.ivBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sorting then reversing gives descending order; for example, paths a, c, b become c, b,
        // a.
        Collections.sort(AppConfig.imagePaths);
        Collections.reverse(AppConfig.imagePaths);
        this.creationAdapter = new GalleryAdapter(this, AppConfig.imagePaths);
        this.creationGrid.setAdapter(this.creationAdapter);
    }

    private void requestStoragePermission() {
        // Below Android 6.0 the storage permission is granted at install, so the folder is scanned
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                scanCreations();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !permissionDenied) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        } else {
            scanCreations();
        }
    }


    private void scanCreations() {
        // The list is emptied first, so it holds only what this scan collects from the folder.
        AppConfig.imagePaths.clear();
        File file = new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.appName + "/");
        AppConfig.collectImages(file);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 5:
                // Only index 0 is checked, since exactly one permission is requested. A grant
                // fills imagePaths, but the grid is rebuilt only on the next refreshView. A denial
                // is not asked again on this screen; a grant made in the settings is still seen.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanCreations();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = true;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }
}
