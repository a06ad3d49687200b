/*
 * Robolectric tests that open MagezineFrameHolderActivity on frame 1 with one photo served by
 * Photos, then drive its StickerView with made-up MotionEvents. setUp works in a fixed order: a
 * native library folder for Fresco, the fake media provider, the shared static
 * FrameOneFragment.list, and only then the activity built with those extras. Title stickers come
 * from taps on the title strip. Corner icons are hit by tapping the x,y pairs of
 * getMappedBoundPoints: the first pair for delete, the second for flip and the fourth for zoom.
 */
package com.norrevik.imagecollagemaker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.norrevik.imagecollagemaker.activity.MagezineFrameHolderActivity;
import com.norrevik.imagecollagemaker.activity.sticker.*;
import com.norrevik.imagecollagemaker.fragment.FrameOneFragment;
import com.norrevik.imagecollagemaker.model.CollageList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The sticker layer of MagezineFrameHolderActivity, as its onCreate sets it up, driven by touches. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MagezineFrameHolderActivity activity;
    private StickerView view;

    @Before
    public void setUp() throws Exception {
        // Fresco's SoLoader needs a native library folder.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = tmp.newFolder().getPath();
        Photos.install();
        CollageList photo = new CollageList();
        photo.setImage(Photos.uri(0).toString());
        // The list is static and outlives each test, so it is cleared before the one photo is
        // added.
        FrameOneFragment.list.clear();
        FrameOneFragment.list.add(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagezineFrameHolderActivity.class)
                .putExtra("framefragment", 1).putExtra("position", 0);
        activity = Robolectric.buildActivity(MagezineFrameHolderActivity.class, intent).setup().get();
        // Lets work the activity queued during setup finish before the view is looked up.
        ShadowLooper.idleMainLooper();
        view = activity.findViewById(R.id.sticker_view);
    }

    /** DOWN at the first point, MOVE at middle ones, UP at the last; true if DOWN was taken. */
    private static boolean gesture(View target, float... xy) {
        long t = SystemClock.uptimeMillis();
        boolean taken = false;
        // n is the number of x,y pairs; two pairs give DOWN then UP, one pair gives DOWN only, and
        // an odd last value is ignored.
        for (int i = 0, n = xy.length / 2; i < n; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == n - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            boolean r = target.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xy[2 * i], xy[2 * i + 1], 0));
            // Only DOWN's result counts, since a view that refuses DOWN is sent none of the rest
            // of the gesture.
            taken |= i == 0 && r;
        }
        return taken;
    }

    private static boolean tap(View target, float x, float y) {
        return gesture(target, x, y, x, y);
    }

    /** Taps a row of the title strip; returns the current sticker. */
    private Sticker tapTitle(int row) {
        Taps.tapRow((RecyclerView) activity.findViewById(R.id.recycler), row);
        return view.getCurrentSticker();
    }

    @Test
    public void tappedTitleBecomesCentredSticker() {
        Sticker sticker = tapTitle(2);
        // The shadow records which resource the drawable was made from, proving the sticker is
        // titel[2].
        assertEquals(MazezineUtlis.titel[2], shadowOf(((DrawableSticker) sticker).getDrawable()).getCreatedFromResId());
        PointF c = sticker.getMappedCenterPoint();
        // Within half a pixel of the view's centre.
        assertEquals(view.getWidth() / 2f, c.x, 0.5f);
        assertEquals(view.getHeight() / 2f, c.y, 0.5f);
    }

    @Test
    public void deleteIconRemovesSticker() {
        Sticker sticker = tapTitle(0);
        PointF c = sticker.getMappedCenterPoint();
        float[] p = sticker.getMappedBoundPoints();
        assertTrue(tap(view, p[0], p[1]));
        assertNull(view.getCurrentSticker());
        // The activity's deletion listener logs under tag "tt"; this checks that the listener ran.
        assertTrue(ShadowLog.getLogsForTag("tt").stream().anyMatch(l -> l.msg.equals("onStickerDeleted")));
        // With the sticker gone, nothing at the old centre takes the DOWN.
        assertFalse(tap(view, c.x, c.y));
    }

    @Test
    public void flipIconMirrorsHorizontally() {
        Sticker sticker = tapTitle(0);
        float[] p = sticker.getMappedBoundPoints();
        tap(view, p[2], p[3]);
        assertTrue(sticker.isFlippedHorizontally());
        assertFalse(sticker.isFlippedVertically());
    }

    @Test
    public void verticalAndBothFlipCodesToggleTheirAxes() {
        Sticker sticker = tapTitle(0);
        // These events are called directly with a null event, skipping touch handling.
        new FlipVerticallyEvent().onActionUp(view, null);
        assertTrue(sticker.isFlippedVertically());
        assertFalse(sticker.isFlippedHorizontally());
        // Flipping both ways toggles each axis: vertical goes back to false and horizontal becomes
        // true.
        new FlipBothDirectionsEvent().onActionUp(view, null);
        assertFalse(sticker.isFlippedVertically());
        assertTrue(sticker.isFlippedHorizontally());
    }

    @Test
    public void tappedTextStickerTurnsRed() {
        // Its centre must lie outside the 20px icon circles at its corners: a tap on "Hi" hits the delete icon.
        TextSticker text = new TextSticker(activity).setText("A caption long enough to be tapped in its middle");
        view.addSticker(text);
        PointF c = text.getMappedCenterPoint();
        assertTrue(tap(view, c.x, c.y));
        assertEquals(Color.RED, text.getTextColor());
    }

    @Test
    public void dragMovesSticker() {
        Sticker sticker = tapTitle(0);
        PointF c = sticker.getMappedCenterPoint();
        // DOWN at the centre, a MOVE by (+40, +30), then UP there; the centre must move by exactly
        // that amount.
        assertTrue(gesture(view, c.x, c.y, c.x + 40, c.y + 30, c.x + 40, c.y + 30));
        assertEquals(c.x + 40, sticker.getMappedCenterPoint().x, 0.01f);
        assertEquals(c.y + 30, sticker.getMappedCenterPoint().y, 0.01f);
    }

    @Test
    public void zoomIconScalesByDistanceFromCentre() {
        Sticker sticker = tapTitle(0);
        PointF c = sticker.getMappedCenterPoint();
        float[] p = sticker.getMappedBoundPoints();
        float width = p[2] - p[0];
        // Reflects the centre through the icon's corner, so the target is twice as far from the
        // centre. Example: centre (100, 100), corner (130, 120) gives (160, 140).
        float x = 2 * p[6] - c.x, y = 2 * p[7] - c.y;
        gesture(view, p[6], p[7], x, y, x, y);
        float[] zoomed = sticker.getMappedBoundPoints();
        // Twice the distance from the centre should give twice the width, with the centre left
        // where it was.
        assertEquals(2 * width, zoomed[2] - zoomed[0], 0.5f);
        assertEquals(c.x, sticker.getMappedCenterPoint().x, 0.5f);
    }

    @Test
    public void touchBesideStickersGoesToThePhotoBelow() {
        Sticker sticker = tapTitle(0);
        // (5, 5) lies outside the centred sticker, so the sticker layer refuses the touch.
        assertFalse(tap(view, 5, 5));
        gesture(activity.findViewById(R.id.framehold_save), 5, 5, 35, 5, 35, 5);
        // The 30px drag on the save frame moves the background photo to x = 30, and the current
        // sticker is left as it was.
        assertEquals(30f, activity.findViewById(R.id.bgimg).getX(), 0.01f);
        assertSame(sticker, view.getCurrentSticker());
    }
}
