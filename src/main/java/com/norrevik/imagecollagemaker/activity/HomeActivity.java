/*
 * Runs the home screen: it loads banner and interstitial ads, asks for storage permissions, and
 * routes taps to the magazine screen, to store pages, to a share sheet, or to a multi-image
 * picker. Picked images are appended as CollageList entries to the static list while countIndex
 * counts them, and setblurindex records whether the frame tile (one image) or the collage tile
 * (one to four) opened the picker. showUriList checks that count and either starts CollageActivity
 * with the count as extra "index" or clears everything and reopens the picker. onResume empties
 * list and count, so each visit starts over.
 */
package com.norrevik.imagecollagemaker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.model.CollageList;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    LinearLayout collage,magazin,frame,ly_collage,ly_mansuits,ly_shareapp,ly_fairtext,ly_pixel;
    AdView adView;
    AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Replaced by each picker callback, so it keeps only the latest batch, while list keeps
     * accumulating until a reset.
     */
    ArrayList<Uri> selectedUriList;    CollageActivity collageActivity;
    /**
     * Static, so it outlives this activity instance and is reachable as HomeActivity.list;
     * onResume and the over-limit branches are what clear it.
     */
    public static List<CollageList> list = new ArrayList<>();
    /**
     * Kept equal to the number of entries added to list since the last reset; 0 means nothing has
     * been picked yet.
     */
    int countIndex=0;
    /**
     * Mode flag set by the tile tapped just before the picker opens: 1 for frame (exactly one
     * image), 0 for collage (up to four).
     */
    int setblurindex=0;
    InterstitialAd iad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitle("Amazing Collage");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Amazing Collage " + "");
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // One interstitial object serves both the magazine and the collage taps, and each of them
        // reloads it before showing.
        iad = new InterstitialAd(HomeActivity.this);
        iad.setAdUnitId(getString(R.string.ad_unit_id));
        iad.loadAd(adRequest);

        countIndex=0;
        // The permission request is asynchronous, so the tiles below are wired and usable while
        // the system dialog is still pending.
        runTimePermission();

        collage = (LinearLayout) findViewById(R.id.collage);
        magazin= (LinearLayout) findViewById(R.id.magazin);
        frame=(LinearLayout)findViewById(R.id.frame);

        ly_collage=(LinearLayout)findViewById(R.id.ly_collage);
        ly_mansuits=(LinearLayout)findViewById(R.id.ly_mansuit);
        ly_shareapp=(LinearLayout)findViewById(R.id.ly_shareapp);
        ly_pixel=(LinearLayout)findViewById(R.id.ly_pixel);
        ly_collage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp1")));

            }
        });
        ly_mansuits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp2")));
            }
        });
        ly_pixel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp3")));
            }
        });
        ly_shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The store link is built from getPackageName(), so it always points at whatever
                // package is actually installed.
                String body = "Hey there i am using this beautiful andoroid app " + getString(R.string.app_name) + "\nIts really nice to have this app in my phone.\n\nYou can also download it from here \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(share, "Share Via"));
            }
        });
        magazin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(HomeActivity.this, MagazineActivity.class));
                iad.loadAd(adRequest);
                iad.show();

            }
        });
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before loadImage because showUriList runs later, from the picker callback,
                // and reads this flag to apply the one-image rule.
                setblurindex=1;
                if(countIndex==0){
                    loadImage();
                }else if(countIndex>4){
                    Toast.makeText(HomeActivity.this, "please select four pics and wait for next update ", Toast.LENGTH_SHORT).show();
                    loadImage();
                    countIndex=0;
                    list.clear();
                }else{
                    startActivity(new Intent(HomeActivity.this,CollageActivity.class));
                }
            }
        });
        collage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iad.loadAd(adRequest);
                iad.show();
                // Collage mode: showUriList will accept one to four images for this tap.
                setblurindex=0;
                if (countIndex == 0) {
                    loadImage();



                } else if (countIndex > 4) {

                    Toast.makeText(HomeActivity.this, "please select four pics and wait for next update ", Toast.LENGTH_SHORT).show();
                    loadImage();
                    countIndex = 0;
                    list.clear();
                } else {


                    startActivity(new Intent(HomeActivity.this, CollageActivity.class));

                }

            }



        });
    }
    /**
     * Only on Android 6.0 (API 23) and later, where storage access needs a runtime grant; if
     * either permission is missing, both are requested together.
     */
    private void runTimePermission() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 1000 is the request code the system passes back with the user's answer.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }
    }

    /**
     * Opens the bottom-sheet picker; its listener hands the chosen URIs to showUriList, so all
     * counting and validation happens there, not here.
     */
    private void loadImage() {
        TedBottomPicker bottomSheetDialogFragment = new TedBottomPicker.Builder(HomeActivity.this)
                .setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {
                    @Override
                    public void onImagesSelected(ArrayList<Uri> uriList) {
                        selectedUriList = uriList;
                        showUriList(uriList);


                    }
                }).create();
        bottomSheetDialogFragment.show(getSupportFragmentManager());
    }

    private void showUriList(ArrayList<Uri> uriList) {
        // Each URI is stored as its string form, and countIndex adds to any count that has not
        // been reset yet.
        for(Uri uri:uriList){
            CollageList mm=new CollageList();
            mm.setImage(uri.toString());
            list.add(mm);
            countIndex++;
        }
        if(setblurindex==1){
            // Frame mode: picking 2 images gives countIndex 2, which is greater than 1, so the
            // toast shows, the picker reopens and the count and list reset; picking exactly 1
            // starts CollageActivity with index 1. An empty pick leaves countIndex at 0 and does
            // nothing.
            if(countIndex==0){ }else if(countIndex>1){

                Toast.makeText(HomeActivity.this, "please select one pic ", Toast.LENGTH_SHORT).show();
                loadImage();
                countIndex = 0;
                list.clear();
            }else{

                Intent intent=new Intent(HomeActivity.this,CollageActivity.class);
                intent.putExtra("index",countIndex);
                startActivity(intent);
            }
        }else{
            // Collage mode: picking 3 images gives countIndex 3, inside 1 to 4, so CollageActivity
            // starts with index 3; picking 5 shows the toast, reopens the picker and resets.
            if(countIndex==0){                  }else if(countIndex>4){

                Toast.makeText(HomeActivity.this, "please select four pics and wait for next update ", Toast.LENGTH_SHORT).show();
                loadImage();
                countIndex=0;
                list.clear();
            }else{

                Intent intent=new Intent(HomeActivity.this,CollageActivity.class);
                intent.putExtra("index",countIndex);
                startActivity(intent);

            }

        }



    }

    @Override
    protected void onResume() {
        super.onResume();
        list.clear();
        countIndex=0;
    }
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage("Development and Improvement of This App Needs Feedback! Help us To Improve by Giving Us Feedback and Reviews! ")
                .setPositiveButton("Rate This App!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton("Exit!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setIcon(R.drawable.appicone)
                .show();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without doing anything; every other id goes to the
        // superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
