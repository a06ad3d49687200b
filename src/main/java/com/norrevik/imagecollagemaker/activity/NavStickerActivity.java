/*
 * Presents a navigation-drawer screen whose grid of sticker images can be switched among fifteen
 * categories, and hands the tapped sticker back to the activity that started it. onCreate loads
 * the ads, wires the category buttons, fills the grid with the first category and builds the
 * row-touch listener. onResume and onPause then attach and detach that listener. Each category tap
 * rebuilds the shared row list and adapter through listSelector. A row tap reads the same list by
 * position, sets the image string as a RESULT_OK result under MATERIAL_PATH and finishes.
 */
package com.norrevik.imagecollagemaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.adapter.Adapter;
import com.norrevik.imagecollagemaker.model.CollageList;
import com.norrevik.imagecollagemaker.recyclertouchlistener.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class NavStickerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Extra key under which the chosen sticker's image string is returned; StickerActivity uses
     * the same literal, so a caller can read either screen's result the same way.
     */
    public static final String MATERIAL_PATH = "material_path";
    /**
     * Backing list for the grid, shared by the adapter and the row-click handler; listSelector
     * clears and refills it, so the position a tap reports indexes the category now on screen.
     */
    List<CollageList> rowLists = new ArrayList<>();

    RecyclerTouchListener onTouchListener, onTouchListener2;
    RecyclerView recycler;
    LinearLayout ic1, ic2, ic3, ic4, ic5, ic6, ic7, ic8, ic9, ic10, ic11, ic12, ic13, ic14, ic15;
    Adapter adapter;

    AdView banner_ad_view;
    /**
     * One request object serves the banner load, the first interstitial load and each reload on a
     * row tap.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd iad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_sticker);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Sticker");

        // Ad setup is wrapped so an exception from the ad views only prints a stack trace and the
        // sticker grid is still built.
        try {
            banner_ad_view = (AdView) findViewById(R.id.adView);
            banner_ad_view.loadAd(adRequest);
            iad = new InterstitialAd(this);
            iad.setAdUnitId(getString(R.string.ad_unit_id));
            iad.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }


        inItView();

        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(NavStickerActivity.this, 4);
        recycler.setLayoutManager(layoutManager);

        // Starts on the goggle stickers, the same set that the first category button (icone_1)
        // selects in onClick.
        listSelector(StickerList.goggle);
        // The touch listener is only built here; it is attached in onResume, which runs after
        // onCreate, so it exists by the time it is added.
        implimentBackgroundRecyclerViewOnclickListner();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer's open and close state;
        // syncState makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Looks up the fifteen category buttons icone_1 to icone_15 and makes this activity the click
     * listener of each, so onClick's switch on the view id decides which sticker array is shown.
     */
    private void inItView() {
        ic1 = (LinearLayout) findViewById(R.id.icone_1);
        ic2 = (LinearLayout) findViewById(R.id.icone_2);
        ic3 = (LinearLayout) findViewById(R.id.icone_3);
        ic4 = (LinearLayout) findViewById(R.id.icone_4);
        ic5 = (LinearLayout) findViewById(R.id.icone_5);
        ic6 = (LinearLayout) findViewById(R.id.icone_6);
        ic7 = (LinearLayout) findViewById(R.id.icone_7);
        ic8 = (LinearLayout) findViewById(R.id.icone_8);
        ic9 = (LinearLayout) findViewById(R.id.icone_9);
        ic10 = (LinearLayout) findViewById(R.id.icone_10);
        ic11 = (LinearLayout) findViewById(R.id.icone_11);
        ic12 = (LinearLayout) findViewById(R.id.icone_12);
        ic13 = (LinearLayout) findViewById(R.id.icone_13);
        ic14 = (LinearLayout) findViewById(R.id.icone_14);
        ic15 = (LinearLayout) findViewById(R.id.icone_15);

        ic1.setOnClickListener(this);
        ic2.setOnClickListener(this);
        ic3.setOnClickListener(this);
        ic4.setOnClickListener(this);
        ic5.setOnClickListener(this);
        ic6.setOnClickListener(this);
        ic7.setOnClickListener(this);
        ic8.setOnClickListener(this);
        ic9.setOnClickListener(this);
        ic10.setOnClickListener(this);
        ic11.setOnClickListener(this);
        ic12.setOnClickListener(this);
        ic13.setOnClickListener(this);
        ic14.setOnClickListener(this);
        ic15.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Row taps are handled only while the activity is in the foreground; onPause removes this
        // same listener, so each resume adds it once and each pause takes it away.
        recycler.addOnItemTouchListener(onTouchListener2);

    }

    @Override
    protected void onPause() {
        super.onPause();
        recycler.removeOnItemTouchListener(onTouchListener2);

    }

    /**
     * Rebuilds the grid for one category: empties rowLists, refills it from the array and sets a
     * fresh Adapter, so the previous category's rows are gone before a new tap is read.
     */
    private void listSelector(int array[]) {
        rowLists.clear();
        List<CollageList> rowListList = prepairOne(array);
        adapter = new Adapter(NavStickerActivity.this, rowListList);
        recycler.setAdapter(adapter);
    }

    /**
     * Appends one CollageList per resource id to rowLists, storing the id as a decimal string (an
     * id of 42 is stored as "42"), and returns that same list rather than a new one; an empty
     * array leaves the list empty.
     */
    private List<CollageList> prepairOne(int[] ingredenties_array) {
        for (int i = 0; i < ingredenties_array.length; i++) {
            CollageList rs = new CollageList();
            rs.setImage(String.valueOf(ingredenties_array[i]));
            rowLists.add(rs);
        }
        return rowLists;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false leaves the tapped drawer item unselected, and no action is taken for it.
        return false;
    }

    /**
     * Creates the row-touch listener. A row tap requests and shows the interstitial ad, then
     * returns the tapped sticker's image string to the caller with RESULT_OK and closes this
     * screen.
     */
    private void implimentBackgroundRecyclerViewOnclickListner() {
        onTouchListener2 = new RecyclerTouchListener(NavStickerActivity.this, recycler);
        onTouchListener2
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(View v, int position) {
                        iad.loadAd(adRequest);
                        iad.show();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(MATERIAL_PATH, rowLists.get(position).getImage());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onIndependentViewClicked(View independentView, int independentViewID, int position) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it leave
        // the activity as usual.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each category button id maps to one StickerList array; any other id matches no case and
        // leaves the current grid in place.
        switch (view.getId()) {
            case R.id.icone_1:
                listSelector(StickerList.goggle);
                break;
            case R.id.icone_2:
                listSelector(StickerList.mask);
                break;
            case R.id.icone_3:
                listSelector(StickerList.tatto);
                break;
            case R.id.icone_4:
                listSelector(StickerList.beard);
                break;
            case R.id.icone_5:
                listSelector(StickerList.wig);
                break;
            case R.id.icone_6:
                listSelector(StickerList.tb);
                break;
            case R.id.icone_7:
                listSelector(StickerList.hat);
                break;
            case R.id.icone_8:
                listSelector(StickerList.love);
                break;
            case R.id.icone_9:
                listSelector(StickerList.quotes);
                break;
            case R.id.icone_10:
                listSelector(StickerList.flag);
                break;
            case R.id.icone_11:
                listSelector(StickerList.emoji);
                break;
            case R.id.icone_12:
                listSelector(StickerList.lion);
                break;
            case R.id.icone_13:
                listSelector(StickerList.cat);
                break;
            case R.id.icone_14:
                listSelector(StickerList.flowerqueen);
                break;
            case R.id.icone_15:
                listSelector(StickerList.monster);
                break;
        }

    }
}
