/*
 * Robolectric tests that drive CollageActivity through its real UI. setUp goes through
 * HomeActivity's collage tile and a photo pick, then builds the collage from the exact Intent Home
 * started, so every test starts with three pictured cells. choose taps a tool row in the nav list
 * and then an option row in the colour list. The tests check the frame's background, the cell
 * borders, the layout size, a sticker picked in another activity and a drag.
 */
package com.norrevik.imagecollagemaker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.siyamed.shapeimageview.ShaderImageView;
import com.github.siyamed.shapeimageview.shader.ShaderHelper;
import com.norrevik.imagecollagemaker.activity.CollageActivity;
import com.norrevik.imagecollagemaker.activity.HomeActivity;
import com.norrevik.imagecollagemaker.activity.NavStickerActivity;
import com.norrevik.imagecollagemaker.activity.StickerList;
import com.norrevik.imagecollagemaker.activity.sticker.DrawableSticker;
import com.norrevik.imagecollagemaker.activity.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {

    private CollageActivity collage;
    private FrameLayout fram;
    /**
     * Cell views in pick order: the first three get photos 0 to 2 and the fourth gets none.
     */
    private int[] cells = {R.id.round, R.id.circle, R.id.heart, R.id.diamond};

    /** Opens the collage as HomeActivity does after a pick of photos 0, 1 and 2. */
    @Before
    public void setUp() {
        Photos.install();
        // Storage permissions are granted before any activity starts, so permission checks made
        // during the flow pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.collage).performClick();
        Photos.pick(home, 0, 1, 2);
        // getNextStartedActivity pops the Intent Home started, and setup runs create, start and
        // resume on it.
        collage = Robolectric.buildActivity(CollageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        fram = collage.findViewById(R.id.fram);
    }

    private void choose(int tool, int option) {
        Taps.tapRow((RecyclerView) collage.findViewById(R.id.nav_recycler), tool);
        Taps.tapRow((RecyclerView) collage.findViewById(R.id.color_recycler), option);
    }

    private void assertBorders(int colorRes) throws Exception {
        // getPathHelper is called by reflection with access forced, giving the helper that holds
        // each cell's border colour.
        Method helper = ShaderImageView.class.getDeclaredMethod("getPathHelper");
        helper.setAccessible(true);
        // Only the three pictured cells are checked, since the fourth is hidden.
        for (int i = 0; i < 3; i++) {
            ShaderHelper shader = (ShaderHelper) helper.invoke(collage.findViewById(cells[i]));
            assertEquals(ContextCompat.getColor(collage, colorRes), shader.getBorderColor());
        }
    }

    @Test
    public void picturedCellsShowThePhotosAndTheRestIsHidden() {
        for (int i = 0; i < 3; i++) {
            ImageView cell = collage.findViewById(cells[i]);
            assertEquals(View.VISIBLE, cell.getVisibility());
            // Bitmap widths identify the photos, so each cell must hold the photo of the same pick
            // index.
            assertEquals(Photos.width(i), ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        }
        assertEquals(View.GONE, collage.findViewById(R.id.diamond).getVisibility());
    }

    @Test
    public void colourFillsTheFrameAndBorders() throws Exception {
        choose(0, 4);
        assertEquals(ContextCompat.getColor(collage, R.color.c5), ((ColorDrawable) fram.getBackground()).getColor());
        assertBorders(R.color.c5);
    }

    @Test
    public void patternOfTheSecondListTilesTheFrame() throws Exception {
        // Tool 2 with option 3 is expected to tile pattern_16 across the frame and set the borders
        // to cp16.
        choose(2, 3);
        BitmapDrawable tile = (BitmapDrawable) fram.getBackground();
        assertEquals(Shader.TileMode.REPEAT, tile.getTileModeX());
        // getCreatedFromResId is Robolectric's record of the resource the bitmap was decoded from.
        assertEquals(R.drawable.pattern_16, shadowOf(tile.getBitmap()).getCreatedFromResId());
        assertBorders(R.color.cp16);
    }

    @Test
    public void sizeResizesTheFrameToItsRatio() {
        choose(13, 3);
        RecyclerView options = collage.findViewById(R.id.color_recycler);
        assertEquals(10, options.getAdapter().getItemCount());
        assertEquals((int) collage.getResources().getDimension(R.dimen.frame_four_width), fram.getLayoutParams().width);
        assertEquals((int) collage.getResources().getDimension(R.dimen.frame_four_height), fram.getLayoutParams().height);
        // Cross-multiplied to check a 16:9 width-to-height ratio without rounding from integer
        // division; for example, width 1600 and height 900 give 14400 on both sides.
        assertEquals(16 * fram.getLayoutParams().height, 9 * fram.getLayoutParams().width);
    }

    @Test
    public void stickerPickedInNavPickerLandsOnTheCollage() {
        // Row 14 of the tool list opens the sticker picker for a result instead of filling the
        // option list.
        Taps.tapRow((RecyclerView) collage.findViewById(R.id.nav_recycler), 14);
        Intent open = shadowOf(collage).getNextStartedActivityForResult().intent;
        NavStickerActivity picker = Robolectric.buildActivity(NavStickerActivity.class, open).setup().get();
        Taps.tapRow((RecyclerView) picker.findViewById(R.id.recycler), 2);
        // The picker's result goes back to the collage with the same Intent it was opened with, so
        // the request is matched.
        shadowOf(collage).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        DrawableSticker sticker = (DrawableSticker) ((StickerView) collage.findViewById(R.id.sticker_view)).getCurrentSticker();
        // goggle[2] is the drawable of the tapped picker row, so the new current sticker must be
        // built from it.
        assertEquals(StickerList.goggle[2], shadowOf(sticker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dragMovesACell() {
        View cell = collage.findViewById(R.id.circle);
        float x = cell.getX();
        // Coordinates are local to the cell, and a 30 px horizontal move must change its x.
        Taps.touch(cell, MotionEvent.ACTION_DOWN, 10, 10);
        Taps.touch(cell, MotionEvent.ACTION_MOVE, 40, 10);
        assertTrue(cell.getX() != x);
    }
}
