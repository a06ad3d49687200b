/*
 * Builds the collage screen: onCreate loads up to four picked photos, by URI from
 * HomeActivity.list, into the four shaped cells and makes each one draggable, and inItView sets up
 * two horizontal rows. A tap on one of the first fourteen entries of the upper row refills the
 * lower row through listSelector and prepairOne. A tap on either of the last two entries opens a
 * sticker picker, and onActivityResult places its answer on the StickerView. A tap in the lower
 * row sends the stored listSelector and the row position to utils.backgroundSelector, so
 * listSelector must always name the list the lower row is showing.
 */
package com.norrevik.imagecollagemaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.DiamondImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.activity.sticker.DrawableSticker;
import com.norrevik.imagecollagemaker.activity.sticker.StickerView;
import com.norrevik.imagecollagemaker.adapter.ColorAdapter;
import com.norrevik.imagecollagemaker.adapter.NavRecyclerAdapter;
import com.norrevik.imagecollagemaker.model.CollageList;
import com.norrevik.imagecollagemaker.recyclertouchlistener.RecyclerTouchListener;
import com.norrevik.imagecollagemaker.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collage screen. Shows the first "index" photos of HomeActivity.list in the shaped cells, and
 * lets the user pick a background colour, a pattern, a frame size or a sticker for them.
 */
public class CollageActivity extends AppCompatActivity {

    FrameLayout fram;
    RoundedImageView round;
    CircularImageView circle;
    HeartImageView heart;
    DiamondImageView diamond;
    StickerView stickerView;
    RecyclerView navRecycler, colorRecycler;
    RecyclerTouchListener navTouchListener, colorTouchListener;
    /**
     * Filled once by prepairNav and handed to NavRecyclerAdapter; its order fixes the positions
     * onRowClicked decodes: 0 Color, 1 to 12 patterns, 13 Size, 14 Sticker, 15 Monster.
     */
    List<CollageList> navRowLists = new ArrayList<>();
    /**
     * One list reused for every lower-row fill: listSelector clears it and prepairOne appends to
     * it, so each new ColorAdapter gets this same list object.
     */
    List<CollageList> rowLists = new ArrayList<>();
    /**
     * The list the option rows show, as utils.backgroundSelector numbers them: 1 colours, 2 to 13
     * patterns, 14 frame sizes.
     */
    int listSelector = 1;

    /**
     * Colour resource ids for list 1, resolved to colour values by prepairOne; lower-row position
     * n is colors[n].
     */
    static int[] colors = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6, R.color.c7,
            R.color.c8, R.color.c9, R.color.c10, R.color.c11, R.color.c12, R.color.c13, R.color.c14,
            R.color.c15, R.color.c16, R.color.c17, R.color.c18, R.color.c19, R.color.c20, R.color.c21};

    /**
     * Row i is list i + 2 and nav entry "Pattern i + 1", whose thumbnail is the row's first
     * drawable; the last two rows hold eight drawables and the rest nine, so the lower row's
     * length depends on the list.
     */
    static int[][] patterns = {
            {R.drawable.pattern_01, R.drawable.pattern_02, R.drawable.pattern_03, R.drawable.pattern_04, R.drawable.pattern_05, R.drawable.pattern_06, R.drawable.pattern_07, R.drawable.pattern_08, R.drawable.pattern_09},
            {R.drawable.pattern_13, R.drawable.pattern_14, R.drawable.pattern_15, R.drawable.pattern_16, R.drawable.pattern_17, R.drawable.pattern_18, R.drawable.pattern_19, R.drawable.pattern_20, R.drawable.pattern_21},
            {R.drawable.pattern_25, R.drawable.pattern_26, R.drawable.pattern_27, R.drawable.pattern_28, R.drawable.pattern_29, R.drawable.pattern_30, R.drawable.pattern_31, R.drawable.pattern_32, R.drawable.pattern_33},
            {R.drawable.pattern_37, R.drawable.pattern_38, R.drawable.pattern_39, R.drawable.pattern_40, R.drawable.pattern_41, R.drawable.pattern_42, R.drawable.pattern_43, R.drawable.pattern_44, R.drawable.pattern_45},
            {R.drawable.pattern_49, R.drawable.pattern_50, R.drawable.pattern_51, R.drawable.pattern_52, R.drawable.pattern_53, R.drawable.pattern_54, R.drawable.pattern_55, R.drawable.pattern_56, R.drawable.pattern_57},
            {R.drawable.pattern_061, R.drawable.pattern_062, R.drawable.pattern_063, R.drawable.pattern_064, R.drawable.pattern_065, R.drawable.pattern_066, R.drawable.pattern_067, R.drawable.pattern_068, R.drawable.pattern_069},
            {R.drawable.pattern_073, R.drawable.pattern_074, R.drawable.pattern_075, R.drawable.pattern_076, R.drawable.pattern_077, R.drawable.pattern_078, R.drawable.pattern_079, R.drawable.pattern_080, R.drawable.pattern_081},
            {R.drawable.pattern_085, R.drawable.pattern_086, R.drawable.pattern_087, R.drawable.pattern_088, R.drawable.pattern_089, R.drawable.pattern_090, R.drawable.pattern_091, R.drawable.pattern_092, R.drawable.pattern_093},
            {R.drawable.pattern_097, R.drawable.pattern_098, R.drawable.pattern_099, R.drawable.pattern_100, R.drawable.pattern_101, R.drawable.pattern_102, R.drawable.pattern_103, R.drawable.pattern_104, R.drawable.pattern_105},
            {R.drawable.pattern_109, R.drawable.pattern_110, R.drawable.pattern_111, R.drawable.pattern_112, R.drawable.pattern_113, R.drawable.pattern_114, R.drawable.pattern_115, R.drawable.pattern_116, R.drawable.pattern_117},
            {R.drawable.pattern_121, R.drawable.pattern_122, R.drawable.pattern_123, R.drawable.pattern_124, R.drawable.pattern_125, R.drawable.pattern_126, R.drawable.pattern_127, R.drawable.pattern_128},
            {R.drawable.pattern_132, R.drawable.pattern_133, R.drawable.pattern_134, R.drawable.pattern_135, R.drawable.pattern_136, R.drawable.pattern_137, R.drawable.pattern_138, R.drawable.pattern_139}
    };

    /**
     * Width:height of frame_one to frame_ten in dimens.xml, in that order.
     */
    static String[] ratios = {"1:1", "4:3", "3:4", "16:9", "9:16", "3:2", "2:3", "5:4", "4:5", "2:1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before the loop below, which uses the cells it looks up.
        inItView();

        // Cells past the number of picked photos are hidden.
        int index = getIntent().getIntExtra("index", 0);
        // Cell i shows photo i, so this order pairs list entries with shapes: with index 2 the
        // first photo goes in the rounded cell and the second in the circle, and heart and diamond
        // are hidden. The default index of 0, used when the extra is absent, hides all four.
        ImageView[] cells = {round, circle, heart, diamond};
        for (int i = 0; i < cells.length; i++) {
            if (i < index) {
                try {
                    InputStream photo = getContentResolver().openInputStream(Uri.parse(HomeActivity.list.get(i).getImage()));
                    cells[i].setImageBitmap(BitmapFactory.decodeStream(photo));
                    photo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each cell gets its own listener instance, because the listener keeps the current
                // drag's finger offset in its fields.
                cells[i].setOnTouchListener(new ImageDrageListener());
            } else {
                cells[i].setVisibility(View.GONE);
            }
        }
    }

    private void inItView() {
        fram = (FrameLayout) findViewById(R.id.fram);
        round = (RoundedImageView) findViewById(R.id.round);
        circle = (CircularImageView) findViewById(R.id.circle);
        heart = (HeartImageView) findViewById(R.id.heart);
        diamond = (DiamondImageView) findViewById(R.id.diamond);
        stickerView = (StickerView) findViewById(R.id.sticker_view);

        navRecycler = (RecyclerView) findViewById(R.id.nav_recycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        navRecycler.setAdapter(new NavRecyclerAdapter(this, prepairNav()));
        // The colour row must be found before listSelector(1) sets its adapter, which makes the
        // screen open on the colour list.
        colorRecycler = (RecyclerView) findViewById(R.id.color_recycler);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listSelector(1);

        // Runs last because RecyclerTouchListener takes both recyclers; the listeners are only
        // built here and are attached in onResume.
        implimentRecyclerViewOnClickListner();
    }

    /**
     * The tool rows: Color, Pattern 1 to Pattern 12, Size, Sticker and Monster.
     */
    private List<CollageList> prepairNav() {
        // Appends to the field; it runs once, from inItView.
        navRowLists.add(navRow(R.drawable.banner1, "Color"));
        for (int i = 0; i < patterns.length; i++) {
            navRowLists.add(navRow(patterns[i][0], "Pattern " + (i + 1)));
        }
        navRowLists.add(navRow(R.drawable.banner2, "Size"));
        navRowLists.add(navRow(R.drawable.goggle_01, "Sticker"));
        navRowLists.add(navRow(R.drawable.monster_01, "Monster"));
        return navRowLists;
    }

    /**
     * The drawable id is kept as a decimal string in the image field, the same form the pattern
     * entries of the lower row use.
     */
    private CollageList navRow(int image, String name) {
        CollageList rs = new CollageList();
        rs.setImage(String.valueOf(image));
        rs.setName(name);
        return rs;
    }

    /**
     * Stores the number before refilling, because later lower-row taps read it; the clear is
     * needed because prepairOne only appends. Example: selector 3 fills the row with patterns[1],
     * the nine drawables from pattern_13 on.
     */
    private void listSelector(int selector) {
        listSelector = selector;
        rowLists.clear();
        colorRecycler.setAdapter(new ColorAdapter(this, prepairOne(selector)));
    }

    /**
     * Colour rows carry the colour as a signed decimal ARGB string and no image; pattern rows the
     * drawable and a thumbnail width; size rows the selector 105 and their ratio caption.
     */
    private List<CollageList> prepairOne(int selector) {
        if (selector == 1) {
            for (int color : colors) {
                CollageList rs = new CollageList();
                rs.setColor(String.valueOf(ContextCompat.getColor(this, color)));
                rowLists.add(rs);
            }
        } else if (selector <= patterns.length + 1) {
            for (int pattern : patterns[selector - 2]) {
                CollageList rs = new CollageList();
                rs.setImage(String.valueOf(pattern));
                rs.setImgselector(150);
                rowLists.add(rs);
            }
        } else {
            for (String ratio : ratios) {
                CollageList rs = new CollageList();
                // Every size entry shows the same banner2 image; only its ratio caption tells them
                // apart.
                rs.setImage(String.valueOf(R.drawable.banner2));
                rs.setImgselector(105);
                rs.setRatio(ratio);
                rowLists.add(rs);
            }
        }
        return rowLists;
    }

    private void implimentRecyclerViewOnClickListner() {
        navTouchListener = new RecyclerTouchListener(this, navRecycler);
        navTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View v, int position) {
                // Positions 0 to 13 map to list numbers 1 to 14. Example: position 5 is Pattern 5,
                // list 6, which prepairOne reads from patterns[4].
                if (position <= patterns.length + 1) {
                    listSelector(position + 1);
                } else if (position == patterns.length + 2) {
                    startActivityForResult(new Intent(CollageActivity.this, NavStickerActivity.class), 1);
                } else {
                    startActivityForResult(new Intent(CollageActivity.this, StickerActivity.class), 2);
                }
            }

            @Override
            public void onIndependentViewClicked(View independentView, int independentViewID, int position) {
            }
        });
        colorTouchListener = new RecyclerTouchListener(this, colorRecycler);
        colorTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View v, int position) {
                // The list number goes along with the position, so the same position means a
                // colour, a pattern or a frame size depending on what the lower row shows.
                new utils().backgroundSelector(listSelector, position, fram, v, circle, heart, diamond, null, round);
            }

            @Override
            public void onIndependentViewClicked(View independentView, int independentViewID, int position) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so each listener is registered once for every period
        // in the foreground rather than once more on each resume.
        navRecycler.addOnItemTouchListener(navTouchListener);
        colorRecycler.addOnItemTouchListener(colorTouchListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        navRecycler.removeOnItemTouchListener(navTouchListener);
        colorRecycler.removeOnItemTouchListener(colorTouchListener);
    }

    /**
     * Both sticker pickers return the drawable id as a decimal string under the same key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not examined, so a result from either picker is handled alike; a
        // cancelled pick adds nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int id = Integer.parseInt(data.getStringExtra(NavStickerActivity.MATERIAL_PATH));
            // The new sticker is centred and becomes current; if the StickerView has no size yet,
            // it waits there until onSizeChanged.
            stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(this, id)));
        }
    }

    /**
     * Drags the touched view: it keeps the offset it had from the finger when the touch began.
     */
    public static class ImageDrageListener implements View.OnTouchListener {
        private float dX, dY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are on the screen while getX and setX are in the parent, but
                    // only the offset between them is kept, so the view still follows the finger.
                    // Example: view at x 100 and finger at raw x 150 give dX -50, and a move to
                    // raw x 230 sets x to 180.
                    dX = v.getX() - event.getRawX();
                    dY = v.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.setX(event.getRawX() + dX);
                    v.setY(event.getRawY() + dY);
                    break;
            }
            // Returning true for every event, down included, keeps the later moves coming to this
            // listener and keeps them from the view's own onTouchEvent.
            return true;
        }
    }
}
