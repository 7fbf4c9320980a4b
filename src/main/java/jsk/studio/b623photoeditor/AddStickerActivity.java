/*
 * Lets the user pick up to nine stickers from sticker sets shown in a grid, with a navigation
 * drawer for switching sets. The state lives in StickerLibrary's static lists: checkedStickers
 * backs the grid, while selectedStickers keeps the picks across set switches and later visits to
 * this screen. Each drawer choice rebuilds checkedStickers and then sets a fresh adapter over it.
 * Each grid tap toggles one sticker and updates the count label. The screen opens full-screen with
 * the drawer already open.
 */
package jsk.studio.b623photoeditor;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import jsk.studio.adapter.StickerAdapter;
import jsk.studio.stickers.StickerLibrary;
import jsk.studio.model.Sticker;

public class AddStickerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private StickerAdapter stickerAdapter;
    private GridView stickerGrid;
    private RelativeLayout drawerOpenButton;

    private DrawerLayout drawerLayout;
    private ImageView doneButton;

    /**
     * Shows "n/9 Stickers Selected". It is set in onCreate and after each grid tap, so it follows
     * selectedStickers.size().
     */
    private TextView selectedCountText;

    /**
     * The click listener reads drawerLayout only when tapped, so assigning the field after setting
     * the listener still works.
     */
    private void initDrawer() {
        this.drawerOpenButton = findViewById(R.id.iv_Drawer_Open);
        this.drawerOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        this.drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list makes the menu icons draw in their own colors instead of the default
        // tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Builds the first grid from the snaps set, the same set the category10 drawer item shows.
     * StickerLibrary.populateLibrary runs first, before any set is turned into checkedStickers.
     */
    private void initStickerGrid() {
        StickerLibrary.populateLibrary();
        StickerLibrary.buildCheckedStickers(StickerLibrary.snaps);
        this.stickerGrid = findViewById(R.id.gridStickerList);
        refreshStickerAdapter();
        this.stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes checkedStickers. The adapter is rebuilt after every
                // buildCheckedStickers call so that its positions match this list.
                Sticker sticker = StickerLibrary.checkedStickers.get(position);
                // The cap applies only to adding. With 9 picked, tapping a selected sticker drops
                // the count to 8. Tapping an unselected one shows the toast and leaves the count
                // at 9/9.
                if (sticker.isSelected()) {
                    sticker.setSelected(false);
                    StickerLibrary.selectedStickers.remove(sticker);
                } else if (StickerLibrary.selectedStickers.size() == 9) {
                    Toast.makeText(AddStickerActivity.this, "Can't select more then 9 stickers", Toast.LENGTH_SHORT).show();
                } else {
                    sticker.setSelected(true);
                    StickerLibrary.selectedStickers.add(sticker);
                }
                selectedCountText.setText(StickerLibrary.selectedStickers.size() + "/9 Stickers Selected");
                stickerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshStickerAdapter() {
        stickerAdapter = new StickerAdapter(this, StickerLibrary.checkedStickers);
        stickerGrid.setAdapter(stickerAdapter);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each category id builds checkedStickers from one set and resets the adapter. An id
        // matching none of them leaves the grid as it is, yet the drawer still closes and the item
        // is reported as handled.
        int id = item.getItemId();
        if (id == R.id.category1) {

            StickerLibrary.buildCheckedStickers(StickerLibrary.packA);
            refreshStickerAdapter();
        } else if (id == R.id.category2) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.animals);
            refreshStickerAdapter();
        } else if (id == R.id.category3) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.clipart);
            refreshStickerAdapter();
        } else if (id == R.id.category4) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.hello);
            refreshStickerAdapter();
        } else if (id == R.id.category5) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.s1);
            refreshStickerAdapter();
        } else if (id == R.id.category6) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.s2);
            refreshStickerAdapter();
        } else if (id == R.id.category7) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.s3);
            refreshStickerAdapter();
        } else if (id == R.id.category8) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.s4);
            refreshStickerAdapter();
        } else if (id == R.id.category9) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.s5);
            refreshStickerAdapter();
        } else if (id == R.id.category10) {
            StickerLibrary.buildCheckedStickers(StickerLibrary.snaps);
            refreshStickerAdapter();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer; only a press with the drawer closed leaves the
        // screen.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_sticker);
        this.selectedCountText = findViewById(R.id.tv_Stickers);
        // The label starts from the size of the static selectedStickers list, which may already
        // hold picks from an earlier visit.
        this.selectedCountText.setText(StickerLibrary.selectedStickers.size() + "/9 Stickers Selected");
        this.doneButton = findViewById(R.id.iv_Done);
        // Done only finishes and sets no result; the picks stay in
        // StickerLibrary.selectedStickers.
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initStickerGrid();
        // initDrawer assigns drawerLayout, so it has to run before the next line opens the drawer.
        initDrawer();
        this.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
