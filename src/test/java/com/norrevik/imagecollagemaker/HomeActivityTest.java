/*
 * Robolectric tests of HomeActivity's launcher screen. Each tile click is checked through the
 * Intent it starts, read from the shadow's queue of started activities. The picker flows are also
 * checked by the static HomeActivity.list and the index extra passed to CollageActivity. setUp
 * grants storage and starts Home with a launcher Intent, as a launch icon would.
 */
package com.norrevik.imagecollagemaker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrevik.imagecollagemaker.activity.CollageActivity;
import com.norrevik.imagecollagemaker.activity.HomeActivity;
import com.norrevik.imagecollagemaker.activity.MagazineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        Photos.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A main launcher Intent that names the app's own package and HomeActivity.
        controller = Robolectric.buildActivity(HomeActivity.class,
                Intent.makeMainActivity(new android.content.ComponentName("com.norrevik.imagecollagemaker",
                        HomeActivity.class.getName()))).setup();
        home = controller.get();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
    }

    private Intent nextStarted() {
        // Pops the oldest unread started Intent, and returns null when nothing was started since
        // the last call.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherShowsToolbarAndTiles() {
        Toolbar toolbar = home.findViewById(R.id.toolbar2);
        assertEquals("Amazing Collage", toolbar.getTitle().toString());
        for (int id : new int[]{R.id.collage, R.id.magazin, R.id.frame, R.id.ly_collage, R.id.ly_mansuit,
                R.id.ly_shareapp, R.id.ly_pixel}) {
            LinearLayout tile = home.findViewById(id);
            // Each tile's first child is its label, and only its being non-empty is checked.
            assertFalse(((TextView) tile.getChildAt(0)).getText().toString().isEmpty());
        }
    }

    @Test
    public void collageTileStartsCollageWithPickedPhotosInOrder() {
        tap(R.id.collage);
        // Photos 0, 2 and 3 are picked: index counts the picks and the list keeps pick order, so
        // entry 2 is photo 3.
        Photos.pick(home, 0, 2, 3);
        Intent started = nextStarted();
        assertEquals(CollageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("index", 0));
        // HomeActivity.list is static, so it is read straight from the class after the pick.
        assertEquals(3, HomeActivity.list.size());
        assertEquals(Photos.uri(0).toString(), HomeActivity.list.get(0).getImage());
        assertEquals(Photos.uri(3).toString(), HomeActivity.list.get(2).getImage());
    }

    @Test
    public void collageRejectsMoreThanFourAndReopensPicker() {
        tap(R.id.collage);
        // Five photos exceed the limit, so nothing starts and a toast is shown; the next pick
        // answers the reopened picker.
        Photos.pick(home, 0, 1, 2, 3, 4);
        assertNull(nextStarted());
        assertEquals("please select four pics and wait for next update ", ShadowToast.getTextOfLatestToast());
        Photos.pick(home, 4);
        Intent started = nextStarted();
        assertEquals(1, started.getIntExtra("index", 0));
        assertEquals(Arrays.asList(Photos.uri(4).toString()), Arrays.asList(HomeActivity.list.get(0).getImage()));
        // A size of 1 shows that the refused five were not kept.
        assertEquals(1, HomeActivity.list.size());
    }

    @Test
    public void frameTakesOnePhotoOnly() {
        tap(R.id.frame);
        // The frame tile takes exactly one photo: two are refused, and one opens the same
        // CollageActivity with index 1.
        Photos.pick(home, 0, 1);
        assertNull(nextStarted());
        assertEquals("please select one pic ", ShadowToast.getTextOfLatestToast());
        Photos.pick(home, 2);
        Intent started = nextStarted();
        assertEquals(CollageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index", 0));
        assertEquals(1, HomeActivity.list.size());
        assertEquals(Photos.uri(2).toString(), HomeActivity.list.get(0).getImage());
    }

    @Test
    public void magazineTileStartsMagazine() {
        tap(R.id.magazin);
        assertEquals(MagazineActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareTileOffersTheStoreLink() {
        tap(R.id.ly_shareapp);
        // Share goes through a chooser, so the real ACTION_SEND sits inside its EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Amazing Collage", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending is checked, so the text may carry words before the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.norrevik.imagecollagemaker"));
    }

    @Test
    public void storeTilesOpenTheirAddresses() {
        int[] tiles = {R.id.ly_collage, R.id.ly_mansuit, R.id.ly_pixel};
        // Tile i must open the store page numbered i + 1, and each tap is checked at once against
        // the Intent it queued.
        for (int i = 0; i < tiles.length; i++) {
            tap(tiles[i]);
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.otherapp" + (i + 1),
                    view.getDataString());
        }
    }

    @Test
    public void backAsksToRateOrExit() {
        // The first back press shows a rate-or-exit dialog instead of finishing.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button callbacks through a Handler message, so the main looper is
        // run before the result is checked.
        ShadowLooper.idleMainLooper();
        // Positive opens the app's page through a market uri, and the second dialog's negative
        // button finishes Home.
        assertEquals("market://details?id=com.norrevik.imagecollagemaker", nextStarted().getDataString());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsItemIsConsumed() {
        // true means Home consumed the item, and nothing is started for it.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        assertNull(nextStarted());
    }
}
