/*
 * Draws one line of text as a sticker whose size is measured from the paint each time it is asked
 * for. The width is the text's advance, and the height runs from the top down to the baseline and
 * then the descent. A change of text, colour or size therefore shows up at the next measure and
 * draw, and no cached bounds need resetting.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;

/**
 * A sticker showing one line of text, black and 24sp by default. Its size follows the text, so
 * after setText the view should be invalidated (StickerView.replace does that).
 */
public class TextSticker extends Sticker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextSticker(@NonNull Context context) {
        paint.setColor(Color.BLACK);
        // The 24sp size is converted to pixels with the device's display metrics, so the text
        // keeps the same physical size on any density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Sets the text; null is taken as empty.
     */
    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        paint.setColor(color);
        return this;
    }

    @ColorInt
    public int getTextColor() {
        return paint.getColor();
    }

    @Override
    public int getWidth() {
        // Rounded up so the measured advance is never clipped; an empty text gives 0.
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getHeight() {
        // Example: an ascent of -22.3 and a descent of 5.9 give a baseline of 22.3 and a height of
        // ceil(28.2) = 29.
        return (int) Math.ceil(getBaseline() + paint.getFontMetrics().descent);
    }

    @Override
    protected void drawContent(@NonNull Canvas canvas) {
        // Drawn at x 0 and at the baseline, so the ascent fills the space from y 0 down, matching
        // getHeight.
        canvas.drawText(text, 0, getBaseline(), paint);
    }

    /**
     * Distance from the top to the baseline. Falls back to the text size if the font reports no
     * ascent.
     */
    private float getBaseline() {
        // Font metrics give the ascent as a negative value above the baseline, hence the sign flip
        // before the check.
        float ascent = -paint.getFontMetrics().ascent;
        return ascent > 0 ? ascent : paint.getTextSize();
    }
}
