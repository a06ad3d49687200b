/*
 * Ties a corner icon's look to its behaviour. StickerView draws the icon through draw, and when a
 * touch lands in its circle, it forwards down, move and up to the icon, which passes each call on
 * to the event set with setIconEvent. With no event set, the icon is still drawn and still
 * captures the gesture, but the gesture does nothing.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

/**
 * An icon drawn by {@link StickerView} at one corner of the current sticker. Position codes:
 * 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. Touches on the icon go to its event.
 */
public class BitmapStickerIcon implements StickerIconEvent {

    private final Drawable drawable;
    private final int position;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(@NonNull Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setIconEvent(@Nullable StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /**
     * Draws a filled circle of the given radius centred on (x, y), with the drawable in a square
     * of side radius in its middle.
     */
    void draw(@NonNull Canvas canvas, float x, float y, float radius, @NonNull Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        // Example: radius 40 gives half 20, so the drawable fills a 40 by 40 square around the
        // rounded centre; radius 41 gives half 21 after rounding, and so a 42 pixel square.
        int half = Math.round(radius / 2);
        int cx = Math.round(x);
        int cy = Math.round(y);
        drawable.setBounds(cx - half, cy - half, cx + half, cy + half);
        drawable.draw(canvas);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
