/*
 * Callback contract for a sticker icon: implementers get the down, move and up touch events along
 * with the StickerView they act on.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);

}
