/*
 * Base for flip icon events: down and move do nothing, and lifting the finger passes the
 * subclass's code to StickerView.flipCurrentSticker, which toggles the current sticker's flip
 * flags or does nothing if there is none.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

import android.view.MotionEvent;

/**
 * Flips the current sticker when the finger is lifted. Subclasses give the direction code:
 * 1 horizontal, 2 vertical, 3 both.
 */
public abstract class AbstractFlipEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    protected abstract int getFlipDirection();
}
