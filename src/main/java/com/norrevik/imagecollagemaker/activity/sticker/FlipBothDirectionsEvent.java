/*
 * Flip event subclass whose getFlipDirection returns the constant 3.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

public class FlipBothDirectionsEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return 3;
    }
}
