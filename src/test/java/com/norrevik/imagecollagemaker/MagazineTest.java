/*
 * Robolectric tests of the magazine flow. MagazineActivity shows two tabs of frame thumbnails, a
 * tapped row opens a bottom photo picker, and the pick starts MagezineFrameHolderActivity. The
 * editor is then built from that started Intent. Tab one takes any number of photos and tab two
 * exactly two. The editor tests cover where the photos land and how they drag, text overlays,
 * sticker icons, and saving or sharing a PNG in DIR, which deleteSaved removes afterwards only
 * when a test created it.
 */
package com.norrevik.imagecollagemaker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.piasy.fresco.draweeview.shaped.ShapedDraweeView;
import com.norrevik.imagecollagemaker.activity.MagazineActivity;
import com.norrevik.imagecollagemaker.activity.MagezineFrameHolderActivity;
import com.norrevik.imagecollagemaker.activity.sticker.Sticker;
import com.norrevik.imagecollagemaker.activity.sticker.StickerView;
import com.norrevik.imagecollagemaker.fragment.FrameOneFragment;
import com.norrevik.imagecollagemaker.fragment.FrameTwoFragment;
import com.norrevik.imagecollagemaker.model.CollageList;

import gun0912.tedbottompicker.TedBottomPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

    /**
     * The folder the editor saves into; tests compare the saved file's parent with it and block it
     * with a plain file.
     */
    private static final File DIR = new File("/sdcard/Perfect Collage/");
    /**
     * Recorded when the test instance is built, before anything is written, so deleteSaved removes
     * only folders a test created.
     */
    private final boolean sdcardExisted = DIR.getParentFile().exists(), dirExisted = DIR.exists();
    private ActivityController<MagazineActivity> controller;
    private MagazineActivity magazine;
    private MagezineFrameHolderActivity editor;

    @Before
    public void setUp() {
        Photos.install();
        // Fresco's SoLoader, started by the editor, needs a native library folder.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        controller = Robolectric.buildActivity(MagazineActivity.class).setup();
        magazine = controller.get();
        // Runs posted work so the tab fragments are attached with their views before tab() looks
        // them up.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void deleteSaved() {
        // imageSaveFile stays null when nothing was saved, so only a real save is deleted;
        // DIR.delete succeeds only once the folder is empty.
        if (editor != null && editor.imageSaveFile != null) editor.imageSaveFile.delete();
        if (!dirExisted) DIR.delete();
        if (!sdcardExisted) DIR.getParentFile().delete();
    }

    private Fragment tab(int i) {
        for (Fragment f : magazine.getSupportFragmentManager().getFragments()) {
            // Tab 0 holds FrameOneFragment and tab 1 FrameTwoFragment, found by type and not by
            // their order in the manager.
            if ((i == 0 ? FrameOneFragment.class : FrameTwoFragment.class).isInstance(f)) return f;
        }
        throw new AssertionError("tab " + i + " missing");
    }

    private RecyclerView recycler(int tab) {
        return tab(tab).getView().findViewById(R.id.recycler);
    }

    /** Selects the tab and taps a row of its frame list. */
    private void tapRow(int tab, int row) {
        ((TabLayout) magazine.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        Taps.tapRow(recycler(tab), row);
    }

    private int pickers() {
        int n = 0;
        for (Fragment f : magazine.getSupportFragmentManager().getFragments()) {
            // Counts open bottom pickers, to show that one tap opens exactly one and that a
            // refused pick keeps it open.
            if (f instanceof TedBottomPicker) n++;
        }
        return n;
    }

    private Intent next() {
        return shadowOf(magazine).getNextStartedActivity();
    }

    private static List<String> images(List<CollageList> list) {
        List<String> out = new ArrayList<>();
        for (CollageList c : list) out.add(c.getImage());
        return out;
    }

    private static List<String> uris(int... photos) {
        List<String> out = new ArrayList<>();
        for (int p : photos) out.add(Photos.uri(p).toString());
        return out;
    }

    /** Taps a frame, picks the photos and opens the editor with the Intent the tab started. */
    private void edit(int tab, int row, int... photos) {
        tapRow(tab, row);
        Photos.pick(magazine, photos);
        // The editor gets the Intent the tab started, so it sees the same extras and static list
        // it would get in the app.
        editor = Robolectric.buildActivity(MagezineFrameHolderActivity.class, next()).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private int pixel(int id) {
        // Samples the photo at (4, 4), inside any bitmap used here, for comparison with the COLORS
        // entry of the photo expected there.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap().getPixel(4, 4);
    }

    /** A finger put down on the photo and moved by (30, 20) moves it by as much. */
    private void assertDrags(int id) {
        View v = editor.findViewById(id);
        float x = v.getX(), y = v.getY();
        Taps.touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        Taps.touch(v, MotionEvent.ACTION_MOVE, 40, 30);
        // The view must follow the finger within 0.01 px: a down at (10, 10) and a move to (40,
        // 30) give +30 in x and +20 in y.
        assertEquals(x + 30, v.getX(), 0.01);
        assertEquals(y + 20, v.getY(), 0.01);
    }

    @Test
    public void showsTwoFrameTabsWithTabOneThumbnails() {
        TabLayout tabs = magazine.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tab 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Tab 2", tabs.getTabAt(1).getText().toString());
        assertTrue(tab(0).isResumed() && tab(1).isResumed());
        RecyclerView rv = recycler(0);
        // One row per magazineone entry, and each visible thumbnail must be that entry's drawable,
        // in order.
        assertEquals(MazezineUtlis.magazineone.length, rv.getAdapter().getItemCount());
        // More than two children shows that several rows were laid out, not just the first.
        assertTrue(rv.getChildCount() > 2);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ImageView thumb = (ImageView) rv.getChildAt(i);
            assertEquals(MazezineUtlis.magazineone[i], shadowOf(thumb.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tabOneTapPicksAnyNumberAndOpensTheFrame() {
        tapRow(0, 3);
        Photos.pick(magazine, 0, 2, 4);
        Intent started = next();
        assertEquals(MagezineFrameHolderActivity.class.getName(), started.getComponent().getClassName());
        // framefragment 1 marks a tab-one frame and position is the tapped row; the picks go to
        // FrameOneFragment.list in pick order.
        assertEquals(1, started.getIntExtra("framefragment", 0));
        assertEquals(3, started.getIntExtra("position", -1));
        assertEquals(uris(0, 2, 4), images(FrameOneFragment.list));
    }

    @Test
    public void tabTwoRejectsThreeThenOpensTheFrameWithTheTwo() {
        tapRow(1, 3);
        Photos.pick(magazine, 0, 1, 2);
        assertNull(next());
        assertEquals("please select tow pics", ShadowToast.getTextOfLatestToast());
        // After a refusal the picker stays open, as the only one, for the next pick.
        assertEquals(1, pickers());
        Photos.pick(magazine, 3, 4);
        Intent started = next();
        assertEquals(2, started.getIntExtra("framefragment", 0));
        assertEquals(3, started.getIntExtra("position", -1));
        assertEquals(uris(3, 4), images(FrameTwoFragment.list2));
    }

    @Test
    public void afterPauseAndResumeOneTapOpensOnePicker() {
        controller.pause().resume();
        for (int tab = 0; tab < 2; tab++) {
            tapRow(tab, 2);
            assertEquals(1, pickers());
            Photos.pick(magazine); // nothing ticked: closes the picker
        }
    }

    @Test
    public void frameOneShowsTheFirstPhotoToDrag() {
        edit(0, 2, 1, 3);
        // The first pick, photo 1, fills bgimg.
        assertEquals(Photos.COLORS[1], pixel(R.id.bgimg));
        assertDrags(R.id.bgimg);
    }

    @Test
    public void frameTwoShowsBothPhotosToDrag() {
        edit(1, 2, 1, 3);
        assertEquals(Photos.COLORS[1], pixel(R.id.bgimg));
        // In frame two the first pick goes to bgimg and the second to img2.
        assertEquals(Photos.COLORS[3], pixel(R.id.img2));
        assertDrags(R.id.bgimg);
        assertDrags(R.id.img2);
    }

    @Test
    public void shapedFrameTwoLoadsTheSecondPhotoWithFresco() {
        edit(1, 1, 2, 4);
        assertEquals(Photos.COLORS[2], pixel(R.id.bgimg));
        assertDrags(R.id.bgimg);
        ShapedDraweeView shaped = editor.findViewById(R.id.img1);
        // The shaped view loads through Fresco and gives no bitmap to sample, so its controller's
        // description must name photo 4's uri; the trailing comma stops a longer uri from
        // matching.
        assertTrue(String.valueOf(shaped.getController()).contains("uri=" + Photos.uri(4) + ","));
    }

    @Test
    public void textDoneAddsWhiteTextThatDoubleTapDeletes() {
        edit(0, 0, 0);
        ViewGroup fram = editor.findViewById(R.id.fram);
        click(R.id.ly_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt)).setText("Hello");
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        // The photo is fram's only child before this, so the text view is added as the second
        // child.
        assertEquals(2, fram.getChildCount());
        TextView text = (TextView) fram.getChildAt(1);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        long t = SystemClock.uptimeMillis();
        // Down, up, down and up, 60 ms apart from one down time, form a double tap on the text,
        // which must bring up the Delete dialog.
        for (int i = 0; i < 4; i++) {
            text.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_UP, 5, 5, 0));
        }
        AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", shadowOf(delete).getTitle().toString());
        delete.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming removes the text and leaves only the photo.
        assertEquals(1, fram.getChildCount());
    }

    @Test
    public void textCancelAddsNothing() {
        edit(0, 0, 0);
        click(R.id.ly_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt)).setText("Hello");
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.fram)).getChildCount());
    }

    @Test
    public void saveWritesThePngOfTheFrame() {
        grantStorage();
        edit(0, 0, 3);
        click(R.id.ly_save);
        // The toast names the folder, and the file inside it is decoded back to check that it is a
        // PNG the size of the frame with photo 3's colour at its centre.
        assertEquals("Saved in /sdcard/Perfect Collage/", ShadowToast.getTextOfLatestToast());
        assertEquals(DIR, editor.imageSaveFile.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap png = BitmapFactory.decodeFile(editor.imageSaveFile.getPath(), options);
        assertEquals("image/png", options.outMimeType);
        View frame = editor.findViewById(R.id.framehold_save);
        assertEquals(frame.getWidth(), png.getWidth());
        assertEquals(frame.getHeight(), png.getHeight());
        assertEquals(Photos.COLORS[3], png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    /** The pixel at (x, y) of the frame as it is drawn now. */
    private int drawn(int x, int y) {
        View frame = editor.findViewById(R.id.framehold_save);
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the frame's current state offscreen, so a pixel can be compared before and after
        // icons are toggled.
        frame.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void fixAndSaveHideStickerIconsAndTitleShowsThem() {
        grantStorage();
        edit(0, 0, 3);
        click(R.id.ly_titel);
        // The title tool opens a sticker list, and row 0 adds a sticker that becomes the current
        // one.
        Taps.tapRow((RecyclerView) editor.findViewById(R.id.recycler), 0);
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        Sticker sticker = stickers.getCurrentSticker();
        float[] p = sticker.getMappedBoundPoints();
        // The first mapped bound point is a corner of the sticker where this test expects an icon,
        // so its pixel differs with and without icons.
        int x = Math.round(p[0]), y = Math.round(p[1]);
        int withIcon = drawn(x, y);
        // Fix hides the icons, so the corner pixel changes.
        click(R.id.ly_fix);
        int without = drawn(x, y);
        assertNotEquals(withIcon, without);
        // A tap on that corner while icons are hidden must leave the same sticker current.
        Taps.touch(stickers, MotionEvent.ACTION_DOWN, p[0], p[1]);
        Taps.touch(stickers, MotionEvent.ACTION_UP, p[0], p[1]);
        assertSame(sticker, stickers.getCurrentSticker());
        click(R.id.ly_save);
        // Saving while icons are hidden writes the frame without them.
        assertEquals(without, BitmapFactory.decodeFile(editor.imageSaveFile.getPath()).getPixel(x, y));
        click(R.id.ly_titel);
        // Title shows the icons again and restores the first pixel.
        assertEquals(withIcon, drawn(x, y));
    }

    @Test
    public void saveOrShareWithoutStorageAsksForItAndWritesNothing() {
        edit(0, 0, 0);
        click(R.id.ly_save);
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        // Without storage granted, save asks for both storage permissions with request code 1000,
        // and neither writes a file nor shows a toast.
        assertEquals(1000, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        assertNull(editor.imageSaveFile);
        assertNull(ShadowToast.getLatestToast());
        click(R.id.ly_share);
        ShadowActivity.PermissionsRequest again = shadowOf(editor).getLastRequestedPermission();
        // Share makes a new request of its own with the same code.
        assertNotSame(request, again);
        assertEquals(1000, again.requestCode);
        assertNull(editor.imageSaveFile);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndShareSendsNothing() throws Exception {
        grantStorage();
        // A file stands where the folder goes, so the image can't be written.
        DIR.getParentFile().mkdirs();
        assertTrue(DIR.createNewFile());
        edit(0, 0, 0);
        click(R.id.ly_save);
        // The failure is reported by toast and imageSaveFile stays null, so share has nothing to
        // send and starts no activity.
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        assertNull(editor.imageSaveFile);
        click(R.id.ly_share);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareSavesFirstAndSendsTheSavedFile() {
        grantStorage();
        edit(0, 0, 0);
        click(R.id.ly_share);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send your image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(editor.imageSaveFile.length() > 0);
        // The stream extra must be the file uri of the non-empty file just saved.
        assertEquals(Uri.fromFile(editor.imageSaveFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
