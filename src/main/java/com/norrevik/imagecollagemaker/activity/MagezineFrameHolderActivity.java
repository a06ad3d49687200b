/*
 * Runs the magazine-style collage editor. onCreate reads "position" and "framefragment" from the
 * launching intent, inflates the matching frame layout into frameHolder, and fills its image views
 * from the photo lists held statically by FrameOneFragment or FrameTwoFragment. The bottom-bar
 * items all go through onClick: one loads the MazezineUtlis.titel drawables into the horizontal
 * recycler, where a tapped row becomes a DrawableSticker on stickerView; another opens a dialog
 * that adds a draggable TextView; Save renders framehold_save to a PNG, and Share sends that file.
 * getFilename, saveView and the Share branch share the imageSaveFile field. The row touch listener
 * is attached in onResume and detached in onPause.
 */
package com.norrevik.imagecollagemaker.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.github.piasy.fresco.draweeview.shaped.ShapedDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrevik.imagecollagemaker.MazezineUtlis;
import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.activity.sticker.BitmapStickerIcon;
import com.norrevik.imagecollagemaker.activity.sticker.DeleteIconEvent;
import com.norrevik.imagecollagemaker.activity.sticker.DrawableSticker;
import com.norrevik.imagecollagemaker.activity.sticker.FlipHorizontallyEvent;
import com.norrevik.imagecollagemaker.activity.sticker.Sticker;
import com.norrevik.imagecollagemaker.activity.sticker.StickerView;
import com.norrevik.imagecollagemaker.activity.sticker.TextSticker;
import com.norrevik.imagecollagemaker.activity.sticker.ZoomIconEvent;
import com.norrevik.imagecollagemaker.adapter.Adapter;
import com.norrevik.imagecollagemaker.fragment.FrameOneFragment;
import com.norrevik.imagecollagemaker.fragment.FrameTwoFragment;
import com.norrevik.imagecollagemaker.model.CollageList;
import com.norrevik.imagecollagemaker.recyclertouchlistener.RecyclerTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the OnTouchListener for margin-based dragging in onTouch and as the OnClickListener for
 * the five bottom-bar items that inItView registers.
 */
public class MagezineFrameHolderActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {
    AdView adView;
    InterstitialAd iad;
    /**
     * One request is built once and reused for every banner and interstitial load in this class.
     */
    AdRequest adRequest = new AdRequest.Builder().build();

    LinearLayout ly_titel, ly_text, ly_fix, ly_save, ly_share;
    RecyclerView recycler;

    LinearLayoutManager HorizontalLayout;
    ViewGroup _root;
    /**
     * Offset between the raw touch point and the view's left/top margins, captured on ACTION_DOWN
     * so that ACTION_MOVE keeps the same grip point under the finger.
     */
    private int _xDelta,_yDelta;

    Adapter adapter;

    ImageView bgimg, img2;
    ShapedDraweeView img;

    LinearLayout ll;

    FrameLayout frameHolder,framehold_save;
    View childView;
    StickerView stickerView;
    RecyclerTouchListener onTouchListener;
    Bitmap bitmap;

    private GestureDetector gestureDetecture;
    /**
     * Private and only set at its declaration, so SnapDrag always takes the drag branch and
     * consumes the touch.
     */
    private boolean isTextMode = true;
    private TextView textDynamic;
    String name;
    Boolean prog = false;
    /**
     * Backs the recycler: prepairOne appends to this list and returns the same instance, and a row
     * click reads from it by adapter position, so rows and stickers stay matched to the current
     * selector.
     */
    List<CollageList> rowLists = new ArrayList<>();
    /**
     * getFilename sets this before the write, and saveView resets it to null on failure. The Share
     * branch tests it for null to decide whether it must save first and whether there is anything
     * to send.
     */
    public File imageSaveFile = null;
    File file;
    private boolean showIcons;

    /**
     * Holds the last tapped row's image string, which is a drawable resource id written in
     * decimal.
     */
    public static String MATERIAL_PATH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_02);
        // Fresco must be initialized before maskimg1 builds a drawee controller.
        Fresco.initialize(getApplication());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gestureDetecture = new GestureDetector(this, new GestureListener());

        // Ad setup is wrapped so that a lookup or load error is only printed and the editor still
        // opens.
        try {
            adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);

            iad = new InterstitialAd(this);
            iad.setAdUnitId(getString(R.string.ad_unit_id));
            iad.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both extras default to 0. A framefragment other than 1 or 2 inflates no frame layout, so
        // frameHolder keeps whatever frame_02 gives it.
        int position = getIntent().getIntExtra("position", 0);
        int framefragment = getIntent().getIntExtra("framefragment", 0);

        // Must run before layoutGraber, because it looks up frameHolder.
        inItView();

        // Example: framefragment 1 with position 3 inflates magazinelist[3] and shows the first
        // photo of FrameOneFragment.list in bgimg.
        if (framefragment == 1) {
            layoutGraber(MazezineUtlis.magazinelist[position]);
            setbgimage();
        } else if (framefragment == 2) {
            Log.e("frag2", "onCreate: frag2");
            layoutGraber(MazezineUtlis.magazinelisttwo[position]);

            // In the second set, positions 1 and 5 take the second photo through the
            // ShapedDraweeView img1. Every other position uses the two plain ImageViews bgimg and
            // img2.
            if (position == 1 || position == 5) {
                maskimg1();
            } else {
                setbgimage2();
            }
        }
    }


    /**
     * Inflated with a null parent, so frameHolder.addView supplies default layout params. Removing
     * all views first leaves a single frame layout, and it also drops any text views
     * showtextdialog added earlier.
     */
    private void layoutGraber(int inflate) {
        childView = getLayoutInflater().inflate(inflate, null);
        frameHolder.removeAllViews();
        frameHolder.addView(childView);
    }

    /**
     * Wires the bar items, sets up stickers and fills the recycler; the starting list is the titel
     * set, the same one pressing ly_titel shows.
     */
    private void inItView() {

        frameHolder = (FrameLayout) findViewById(R.id.fram);
        framehold_save = (FrameLayout)findViewById(R.id.framehold_save);
        ly_titel = (LinearLayout) findViewById(R.id.ly_titel);
        ly_text = (LinearLayout) findViewById(R.id.ly_text);
        ly_fix = (LinearLayout) findViewById(R.id.ly_fix);
        ly_save = (LinearLayout) findViewById(R.id.ly_save);
        ly_share = (LinearLayout) findViewById(R.id.ly_share);


        ly_text.setOnClickListener(this);
        ly_titel.setOnClickListener(this);
        ly_fix.setOnClickListener(this);
        ly_save.setOnClickListener(this);
        ly_share.setOnClickListener(this);

        stickerVIew();

        recycler = (RecyclerView) findViewById(R.id.recycler);
        HorizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(HorizontalLayout);
        listSelector(MazezineUtlis.titel);

        implimentRecyclerViewOnClickListner();
    }

    /**
     * A row tap shows the interstitial, then parses the row's image string back into a resource
     * id, loads that drawable and adds it to stickerView as a new sticker.
     */
    private void implimentRecyclerViewOnClickListner() {

        onTouchListener = new RecyclerTouchListener(this, recycler);
        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View v, int position) {

                iad.loadAd(adRequest);
                iad.show();
                MATERIAL_PATH = rowLists.get(position).getImage();
                // prepairOne stores values with String.valueOf, so they parse back to the same int
                // here; a non-decimal string would throw NumberFormatException.
                int imgPath = Integer.parseInt(MATERIAL_PATH);

                Drawable thumb = ContextCompat.getDrawable(MagezineFrameHolderActivity.this, imgPath);
                stickerView.addSticker(new DrawableSticker(thumb));

            }

            @Override
            public void onIndependentViewClicked(View independentView, int independentPosition, int position) {

            }
        });
    }


    /**
     * Removed here and added back in onResume so only one registration exists at a time; onResume
     * runs after onCreate, which makes it the first registration too.
     */
    @Override
    protected void onPause() {
        super.onPause();
        recycler.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recycler.addOnItemTouchListener(onTouchListener);
    }

    /**
     * Clearing rowLists before refilling keeps repeated ly_titel presses from duplicating rows,
     * and each call sets a new Adapter on the recycler.
     */
    private void listSelector(int[] selector) {

        rowLists.clear();
        List<CollageList> rowListList = prepairOne(selector);
        adapter = new Adapter(this, rowListList);
        recycler.setAdapter(adapter);
    }

    /**
     * Each resource id is stored as a decimal string in both the image and the color field, so an
     * id of 42 becomes "42" in both.
     */
    private List<CollageList> prepairOne(int[] selector) {
        for (int i = 0; i < selector.length; i++) {
            CollageList rs = new CollageList();
            rs.setImage(String.valueOf(selector[i]));
            rs.setColor(String.valueOf(selector[i]));
            rowLists.add(rs);
        }
        return rowLists;
    }

    /**
     * Shows the first entry of FrameOneFragment.list; an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private void setbgimage() {
        bgimg = (ImageView) findViewById(R.id.bgimg);
        bgimg.setOnTouchListener(new CollageActivity.ImageDrageListener());
        bgimg.setImageURI(Uri.parse(FrameOneFragment.list.get(0).getImage()));
    }

    /**
     * Needs at least two entries in FrameTwoFragment.list2: entry 0 goes to bgimg and entry 1 goes
     * to img2.
     */
    private void setbgimage2() {
        bgimg = (ImageView) findViewById(R.id.bgimg);
        img2 = (ImageView) findViewById(R.id.img2);
        bgimg.setOnTouchListener(new CollageActivity.ImageDrageListener());
        img2.setOnTouchListener(new CollageActivity.ImageDrageListener());
        bgimg.setImageURI(Uri.parse(FrameTwoFragment.list2.get(0).getImage()));
        img2.setImageURI(Uri.parse(FrameTwoFragment.list2.get(1).getImage()));

    }

    /**
     * The second photo goes through a Fresco controller built from the URI string, because img1 is
     * a drawee view; the first photo is set on bgimg directly.
     */
    private void maskimg1() {
        img = (ShapedDraweeView) findViewById(R.id.img1);
        bgimg = (ImageView) findViewById(R.id.bgimg);
        bgimg.setOnTouchListener(new CollageActivity.ImageDrageListener());
        bgimg.setImageURI(Uri.parse(FrameTwoFragment.list2.get(0).getImage()));

        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(
                FrameTwoFragment.list2.get(1).getImage()).build();
        img.setController(controller);
    }


    /**
     * Moves the view by rewriting its margins, so it only works on views whose params are
     * RelativeLayout.LayoutParams; any other type throws ClassCastException. Example: leftMargin
     * 100 and a down at rawX 150 give _xDelta 50, and a move to rawX 230 sets leftMargin to 180.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // Masking removes the pointer index bits, so multi-touch actions match their base
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)v.getLayoutParams();
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                // The negative right and bottom margins are set on every move so the far-side
                // margins do not shrink the view as it nears the parent's right or bottom edge.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                v.setLayoutParams(layoutParams);
                break;
        }
        _root.invalidate();
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ly_titel:
                listSelector(MazezineUtlis.titel);
                // Only the sticker list turns the sticker handles on; every other item turns them
                // off.
                showIcons = true;
                stickerView.setShowIcons(showIcons);
                break;
            case R.id.ly_text:
                showtextdialog();
                showIcons = false;
                stickerView.setShowIcons(showIcons);
                break;
            case R.id.ly_fix:
                showIcons = false;
                stickerView.setShowIcons(showIcons);
                break;

            case R.id.ly_save:
                // Handles are turned off before saveView renders the frame.
                showIcons = false;
                stickerView.setShowIcons(showIcons);
                iad.loadAd(adRequest);
                iad.show();
                // From API 23 both storage permissions are checked at runtime. If either is
                // missing, they are requested with code 1000 and no save happens in this tap, so
                // the user taps Save again after granting. Below API 23 they are granted at
                // install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        saveView();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                    }
                }
                else{
                    saveView();
                }
                break;

            case R.id.ly_share:
                showIcons = false;
                stickerView.setShowIcons(showIcons);
                // A share reuses the file from the last save. Without storage permission it is
                // requested as for Save, and nothing is shared; a failed save shares nothing either.
                if (imageSaveFile == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                        break;
                    }
                    saveView();
                }
                // Catches the case where saveView failed just above and reset imageSaveFile to
                // null.
                if (imageSaveFile == null) {
                    break;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The URI points at the same file the last successful save wrote.
                Uri uri = Uri.fromFile(imageSaveFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Send your image"));
                break;
        }
    }

    /**
     * Renders framehold_save through its drawing cache. The cache is switched off in finally, so
     * the next save builds a fresh one from the current content. A failed write says so and leaves
     * imageSaveFile null.
     */
    private void saveView() {

        framehold_save.setDrawingCacheEnabled(true);
        // Enabling the cache first makes getDrawingCache build a bitmap of framehold_save's
        // current drawing.
        bitmap = framehold_save.getDrawingCache();
        // Also sets imageSaveFile as a side effect before the write, which the scan broadcast
        // below relies on.
        String res = getFilename();
        // try-with-resources closes the stream before finally turns the cache off.
        try (FileOutputStream ostream = new FileOutputStream(res)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            framehold_save.invalidate();

            (MagezineFrameHolderActivity.this).sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageSaveFile)));
            Toast.makeText(this, "Saved in /sdcard/Perfect Collage/", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            imageSaveFile = null;
            Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
        } finally {
            framehold_save.setDrawingCacheEnabled(false);
        }
        framehold_save.invalidate();
    }



    /**
     * Builds the target path in a fixed directory from the current time in milliseconds; a time of
     * 1000 gives "1000.png". Two saves in the same millisecond get the same name. If mkdirs fails,
     * the FileOutputStream in saveView throws and the user sees "Not saved".
     */
    private String getFilename() {
        file = new File("/sdcard/Perfect Collage/");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = file.getAbsolutePath()
                + "/"
                + System.currentTimeMillis()
                + ".png";
        imageSaveFile = new File(uriSting);
        return uriSting;
    }


    /**
     * Looks up stickerView, pairs each of the delete, zoom and flip icon drawables with its event,
     * and installs a listener whose only action beyond logging is recoloring tapped text stickers.
     */
    private void stickerVIew() {

        stickerView = (StickerView) findViewById(R.id.sticker_view);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // A tapped TextSticker turns red; replace and invalidate make the view redraw it
                // with the new color. Other sticker types are only logged.
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTextColor(Color.RED);
                    stickerView.replace(sticker);

                    stickerView.invalidate();
                }
                Log.e("tt", "onStickerClicked: clicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("tt", "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    /**
     * Opens a title-less dialog whose inner layout is sized relative to the screen: width ×
     * 400/480 and height × 200/800. Example: 1080×1920 gives 900×480, since multiplying first
     * keeps integer division exact enough.
     */
    private void showtextdialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_dialog);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int wid = dm.widthPixels;
        int hei = dm.heightPixels;

        int grid_wid = (wid * 400) / 480;
        int grid_hei = (hei * 200) / 800;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(grid_wid, grid_hei);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        RelativeLayout tl = (RelativeLayout) dialog.findViewById(R.id.tl);
        tl.setLayoutParams(lp);

        final EditText edt = (EditText) dialog.findViewById(R.id.edit_txt);
        Button done = (Button) dialog.findViewById(R.id.done);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);

        done.setOnClickListener(new View.OnClickListener() {
            // isAttachedToWindow below needs API 19, hence the KITKAT annotation.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Each Done press builds a new TextView from the typed text, so earlier texts
                // remain as separate views.
                name = edt.getText().toString();
                textDynamic = new TextView(MagezineFrameHolderActivity.this);
                textDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                textDynamic.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                textDynamic.setText(name);
                textDynamic.setTextColor(Color.WHITE);
                // Doubles the horizontal scale, stretching each glyph to twice its width.
                textDynamic.setTextScaleX(2);
                textDynamic.setGravity(Gravity.CENTER_HORIZONTAL);
                textDynamic.setTextSize(20);
                textDynamic.setPadding(10, 10, 10, 10);
                textDynamic.setText(name);
                // A freshly created view is not attached yet, so this adds it to frameHolder.
                if (!textDynamic.isAttachedToWindow()){
                    frameHolder.addView(textDynamic);
                }
                // SnapDrag gives the text both dragging and double-tap deletion; because the text
                // sits in frameHolder, a later layoutGraber call would remove it.
                textDynamic.setOnTouchListener(new SnapDrag());
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only resets prog and closes the dialog, adding nothing.
                prog = false;
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Drags a view by animating its x/y with zero duration. On down, dX is the view's x minus the
     * raw touch x: view x 40 and rawX 100 give dX -60, and a move to rawX 160 puts the view at x
     * 100.
     */
    private class SnapDrag implements View.OnTouchListener {
        private boolean result;
        private float dX, dY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Every event goes through the shared detector; GestureListener returns true from
            // onDoubleTap, so result is true on a double tap.
            result = gestureDetecture.onTouchEvent(event);

            // a double tap asks whether to remove the text view
            if (result) {
                // Opening the dialog does not stop this event from also being handled as a drag
                // below.
                showDeleteDialog(v);
            }

            if (isTextMode) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        v.animate()
                                .x(event.getRawX() + dX)
                                .y(event.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;
                    default:
                        break;
                }

                // Consuming ACTION_DOWN is needed for the view to receive the ACTION_MOVE events
                // that follow.
                return true;
            }

            return false;
        }
    }

    /**
     * Overrides only onDoubleTap. The other SimpleOnGestureListener callbacks keep their default
     * false, so only a double tap makes the detector report true.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    /**
     * Confirms before deleting. Yes removes the captured view from frameHolder, No only dismisses,
     * and the dialog can also be cancelled with back.
     */
    private void showDeleteDialog(final View v) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Delete");
        alertDialogBuilder
                .setMessage("Are you sure you want to delete")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        frameHolder.removeView(v);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
