/*
 * Wraps a drawable as a sticker whose size is fixed once, in the constructor, and whose content is
 * the drawable stretched over that size.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * A sticker showing a drawable at its intrinsic size. A drawable without an intrinsic size (for
 * example a ColorDrawable) uses its current bounds instead, or 1 pixel if those are empty.
 */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;
    private final int width;
    private final int height;

    public DrawableSticker(@NonNull Drawable drawable) {
        this.drawable = drawable;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // The minimum of 1 keeps both sizes positive, since placeSticker divides by them. A 64 by
        // 48 bitmap drawable simply gives 64 by 48.
        width = Math.max(1, w > 0 ? w : drawable.getBounds().width());
        height = Math.max(1, h > 0 ? h : drawable.getBounds().height());
    }

    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(@NonNull Canvas canvas) {
        // Bounds are set on every draw, so the content always fills (0, 0) to (width, height), the
        // area that the matrix and the flip pivot assume, whatever bounds the drawable had before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
    }
}
