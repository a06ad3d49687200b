/*
 * Flip event subclass whose getFlipDirection returns the constant 2.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

public class FlipVerticallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return 2;
    }
}
