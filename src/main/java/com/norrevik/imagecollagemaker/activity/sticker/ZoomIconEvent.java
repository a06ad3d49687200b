/*
 * Ties a sticker's zoom icon to StickerView and holds no state of its own. It reads the current
 * sticker and the listener from the view at each call, so one instance can serve any number of
 * icons.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

import android.view.MotionEvent;

/**
 * Scales and rotates the current sticker about its centre as the finger moves, and reports
 * onStickerZoomFinished when it is lifted.
 */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getCurrentSticker();
        StickerView.OnStickerOperationListener listener = stickerView.getOnStickerOperationListener();
        // Both may be null when the selection was cleared or no listener was set, and the callback
        // is then skipped.
        if (sticker != null && listener != null) {
            listener.onStickerZoomFinished(sticker);
        }
    }
}
