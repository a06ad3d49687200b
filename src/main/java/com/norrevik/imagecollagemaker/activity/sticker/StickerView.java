/*
 * Keeps a list of stickers drawn over the children in list order, with the last on top, and one
 * current sticker whose corners carry the configured icons. onTouchDown picks an icon of the
 * current sticker first, or else the topmost sticker under the finger, and records that sticker's
 * matrix and centre. Moves rebuild the matrix from that record, as a drag or through the icon's
 * event. onTouchUp hands the lift to the icon or reports a drag end, a click or a double tap.
 * Stickers added before the view has a size are held back until it has one.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers, placed over the photos. The current sticker gets the icons at its corners,
 * unless they are hidden with setShowIcons(false). A touch that hits neither a shown icon of the
 * current sticker nor a sticker is not taken, so it reaches the views beneath.
 */
public class StickerView extends FrameLayout {

    /**
     * Callbacks for what happens to stickers. Each is called on the UI thread after the change.
     */
    public interface OnStickerOperationListener {

        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    /** Radius of an icon's circle, and of its touch area, in dp. */
    private static final float ICON_RADIUS_DP = 20f;

    /**
     * What the current gesture does: nothing, move the current sticker, or feed the active icon's
     * event.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Stickers added while the width or height was 0; onSizeChanged places them in the order they
     * were added.
     */
    private final List<Sticker> pendingStickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;

    /**
     * The current sticker's matrix and mapped centre at the last ACTION_DOWN; drags and
     * zoomAndRotateCurrentSticker start from these on every move, so changes never build up across
     * moves.
     */
    private final Matrix downMatrix = new Matrix();
    private final PointF downCenter = new PointF();
    private float downX;
    private float downY;
    /**
     * Set once the finger leaves the touch slop and kept until the next down; it decides whether
     * the lift counts as a drag end or a tap.
     */
    private boolean moved;
    private int mode = MODE_NONE;
    private BitmapStickerIcon activeIcon;
    private boolean showIcons = true;

    private Sticker currentSticker;
    /**
     * The sticker of the previous single tap and the time that tap's finger went up, used to
     * detect double taps.
     */
    private Sticker lastClickedSticker;
    private long lastClickTime;
    private OnStickerOperationListener listener;

    public StickerView(@NonNull Context context) {
        this(context, null);
    }

    public StickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 2 the radius is 40 pixels, used both to draw the icons and in
        // findIcon.
        iconRadius = ICON_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * While false, the icons are neither drawn nor touched.
     */
    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setOnStickerOperationListener(@Nullable OnStickerOperationListener listener) {
        this.listener = listener;
    }

    @Nullable
    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Adds the sticker on top, centred and, if larger than the view, scaled down to fit; it
     * becomes current. Before the view has a size, placing waits until onSizeChanged.
     */
    public void addSticker(@NonNull Sticker sticker) {
        // placeSticker centres and fits the sticker against the view size, which is 0 until the
        // first layout.
        if (getWidth() > 0 && getHeight() > 0) {
            placeSticker(sticker);
        } else {
            pendingStickers.add(sticker);
        }
    }

    /**
     * Puts the given sticker in the current one's place, with the current one's matrix, and makes
     * it current. If it already is current, it keeps its matrix and is only redrawn.
     *
     * @return false if there is no current sticker
     */
    public boolean replace(@NonNull Sticker sticker) {
        if (currentSticker == null) {
            return false;
        }
        // Removing the new sticker first keeps it from appearing twice if it was already in the
        // list; indexOf then runs on the shortened list, so the replacement lands where the
        // current one is now.
        if (sticker != currentSticker) {
            sticker.setMatrix(currentSticker.getMatrix());
            stickers.remove(sticker);
            stickers.set(stickers.indexOf(currentSticker), sticker);
            currentSticker = sticker;
        }
        invalidate();
        return true;
    }

    /**
     * @return false if there is no current sticker
     */
    public boolean removeCurrentSticker() {
        Sticker removed = currentSticker;
        if (removed == null) {
            return false;
        }
        stickers.remove(removed);
        currentSticker = null;
        // This way a removed sticker that is added again later cannot complete a double tap begun
        // before its removal.
        if (lastClickedSticker == removed) {
            lastClickedSticker = null;
        }
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
        return true;
    }

    /**
     * Flips the current sticker: bit 1 of the direction flips it horizontally, bit 2 vertically.
     */
    public void flipCurrentSticker(int direction) {
        Sticker sticker = currentSticker;
        // Example: direction 3 toggles both flags, while 4 has neither low bit and changes
        // nothing, not even calling the listener.
        if (sticker == null || (direction & 3) == 0) {
            return;
        }
        if ((direction & 1) != 0) {
            sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
        }
        if ((direction & 2) != 0) {
            sticker.setFlippedVertically(!sticker.isFlippedVertically());
        }
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(sticker);
        }
    }

    /**
     * Scales and rotates the current sticker about its centre, from its state at the last
     * ACTION_DOWN, by how the finger moved relative to that centre since then.
     */
    public void zoomAndRotateCurrentSticker(@NonNull MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        float cx = downCenter.x;
        float cy = downCenter.y;
        // Example: centre (100, 100), down at (150, 100), finger now at (100, 200): distances 50
        // and 100 give scale 2, and angles of 0 and 90 degrees give a 90 degree turn. A zero
        // distance puts the finger on the centre, where neither ratio nor angle exists.
        double oldDistance = Math.hypot(downX - cx, downY - cy);
        double newDistance = Math.hypot(event.getX() - cx, event.getY() - cy);
        if (oldDistance == 0 || newDistance == 0) {
            return;
        }
        float scale = (float) (newDistance / oldDistance);
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx)
                - Math.atan2(downY - cy, downX - cx));
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, cx, cy);
        matrix.postRotate(angle, cx, cy);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && !pendingStickers.isEmpty()) {
            // Copied and cleared first, so each pending sticker is placed exactly once;
            // placeSticker also reports each one through onStickerAdded.
            List<Sticker> pending = new ArrayList<>(pendingStickers);
            pendingStickers.clear();
            for (Sticker sticker : pending) {
                placeSticker(sticker);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, then the stickers over them, then the icons over all stickers.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showIcons && currentSticker != null) {
            float[] points = currentSticker.getMappedBoundPoints();
            for (BitmapStickerIcon icon : icons) {
                int i = icon.getPosition() * 2;
                icon.draw(canvas, points[i], points[i + 1], iconRadius, iconPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN may decline; returning false there means the view gets no more
                // events of that gesture, so they go to the views beneath.
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                activeIcon = null;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        mode = MODE_NONE;
        // Icons are tested before stickers, so a touch on a corner icon wins even where another
        // sticker lies under it.
        activeIcon = findIcon(downX, downY);
        if (activeIcon != null) {
            mode = MODE_ICON;
            // Recorded for icons too, since an icon event may call zoomAndRotateCurrentSticker,
            // which reads downCenter and downMatrix.
            rememberDownState();
            activeIcon.onActionDown(this, event);
            return true;
        }
        Sticker sticker = findSticker(downX, downY);
        if (sticker == null) {
            return false;
        }
        mode = MODE_DRAG;
        currentSticker = sticker;
        rememberDownState();
        invalidate();
        if (listener != null) {
            listener.onStickerTouchedDown(sticker);
        }
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (mode == MODE_ICON) {
            activeIcon.onActionMove(this, event);
        } else if (mode == MODE_DRAG && currentSticker != null) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // Squared lengths avoid a square root. Example: with slop 8, a move of 5 and 5 gives
            // 50, which is not above 64, so the sticker stays put and the lift counts as a tap.
            if (!moved && dx * dx + dy * dy > touchSlop * touchSlop) {
                moved = true;
            }
            if (moved) {
                Matrix matrix = currentSticker.getMatrix();
                matrix.set(downMatrix);
                // The total offset since down is applied to the down matrix, so the sticker
                // follows the finger without drift.
                matrix.postTranslate(dx, dy);
                invalidate();
            }
        }
    }

    private void onTouchUp(MotionEvent event) {
        int upMode = mode;
        // mode is cleared before the icon's up runs, so the gesture is over whatever the icon's
        // event does.
        mode = MODE_NONE;
        if (upMode == MODE_ICON) {
            BitmapStickerIcon icon = activeIcon;
            activeIcon = null;
            icon.onActionUp(this, event);
            return;
        }
        Sticker sticker = currentSticker;
        if (upMode != MODE_DRAG || sticker == null) {
            return;
        }
        if (moved) {
            lastClickedSticker = null;
            if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
            return;
        }
        // Compares this gesture's down time with the previous tap's up time. Example: with a 300
        // ms timeout, a tap lifted at 1000 and a second down at 1200 give 200, which makes a
        // double tap.
        boolean doubleTap = sticker == lastClickedSticker
                && event.getDownTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        // After a double tap the memory is cleared, so a third quick tap starts over instead of
        // forming another double tap.
        lastClickedSticker = doubleTap ? null : sticker;
        lastClickTime = event.getEventTime();
        if (listener != null) {
            listener.onStickerClicked(sticker);
            if (doubleTap) {
                listener.onStickerDoubleTapped(sticker);
            }
        }
    }

    private void rememberDownState() {
        downMatrix.set(currentSticker.getMatrix());
        PointF center = currentSticker.getMappedCenterPoint();
        downCenter.set(center.x, center.y);
    }

    /**
     * The first icon, in setIcons order, whose circle around its corner of the current sticker
     * holds the point.
     */
    @Nullable
    private BitmapStickerIcon findIcon(float x, float y) {
        if (!showIcons || currentSticker == null) {
            return null;
        }
        float[] points = currentSticker.getMappedBoundPoints();
        for (BitmapStickerIcon icon : icons) {
            int i = icon.getPosition() * 2;
            float dx = x - points[i];
            float dy = y - points[i + 1];
            // Example: with radius 40, a touch 30 and 20 away gives 1300, within 1600, so it hits.
            if (dx * dx + dy * dy <= iconRadius * iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker, that is the last drawn, holding the point.
     */
    @Nullable
    private Sticker findSticker(float x, float y) {
        // Searched from the end because later stickers are drawn over earlier ones.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void placeSticker(Sticker sticker) {
        float width = getWidth();
        float height = getHeight();
        // Never above 1, so small stickers keep their size. Example: view 1000 by 500 and sticker
        // 2000 by 500 give scale 0.5. The translation (-500, 0) centres the sticker, and scaling
        // about the view centre leaves it 1000 by 250 and still centred.
        float scale = Math.min(1f,
                Math.min(width / sticker.getWidth(), height / sticker.getHeight()));
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postTranslate((width - sticker.getWidth()) / 2f, (height - sticker.getHeight()) / 2f);
        matrix.postScale(scale, scale, width / 2f, height / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }
}
