/*
 * Robolectric tests of the sticker pickers and of the StickerList id arrays. Each picker test
 * starts an activity, taps a grid row through Taps.tapRow and reads the result through the
 * activity's shadow. MATERIAL_PATH carries the chosen drawable id as a decimal string.
 */
package com.norrevik.imagecollagemaker;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;

import com.norrevik.imagecollagemaker.activity.NavStickerActivity;
import com.norrevik.imagecollagemaker.activity.StickerActivity;
import com.norrevik.imagecollagemaker.activity.StickerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {

    @Test
    public void navPickerSwitchesCategoryAndReturnsTappedId() {
        NavStickerActivity picker = Robolectric.setupActivity(NavStickerActivity.class);
        RecyclerView recycler = picker.findViewById(R.id.recycler);
        // The grid opens on the goggle set, so its row count equals that array's length.
        assertEquals(StickerList.goggle.length, recycler.getAdapter().getItemCount());
        // Tapping this icon swaps the adapter to the emoji set; the tap on row 5 below therefore
        // picks from emoji, not goggle.
        picker.findViewById(R.id.icone_11).performClick();
        assertEquals(StickerList.emoji.length, recycler.getAdapter().getItemCount());
        Taps.tapRow(recycler, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(String.valueOf(StickerList.emoji[5]),
                shadowOf(picker).getResultIntent().getStringExtra(NavStickerActivity.MATERIAL_PATH));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        NavStickerActivity picker = Robolectric.setupActivity(NavStickerActivity.class);
        DrawerLayout drawer = picker.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        picker.onBackPressed();
        // The drawer slides shut as it is drawn; one draw after the slide's time ends it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        // The first back press only shut the drawer and did not finish the activity.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(picker.isFinishing());
        // With the drawer shut, back finishes the picker.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void monsterPickerReturnsMonsterId() {
        StickerActivity picker = Robolectric.setupActivity(StickerActivity.class);
        Taps.tapRow((RecyclerView) picker.findViewById(R.id.recycler), 8);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Pins this picker's position 8 to R.drawable.monster_01.
        assertEquals(String.valueOf(R.drawable.monster_01),
                shadowOf(picker).getResultIntent().getStringExtra(StickerActivity.MATERIAL_PATH));
    }

    @Test
    public void everyStickerIdIsADrawable() throws Exception {
        for (Field field : StickerList.class.getFields()) {
            // get(null) needs each public field of StickerList to be static, and the cast needs it
            // to be an int[]; any other public field makes the test throw.
            for (int id : (int[]) field.get(null)) {
                // Checks the resource type as well as loading, so an id of another kind fails here
                // even if getDrawable could load it.
                assertEquals("drawable", RuntimeEnvironment.getApplication().getResources().getResourceTypeName(id));
                assertNotNull(RuntimeEnvironment.getApplication().getDrawable(id));
            }
        }
    }
}
