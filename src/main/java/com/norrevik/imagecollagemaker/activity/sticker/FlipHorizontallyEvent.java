/*
 * Flip event subclass whose getFlipDirection returns the constant 1.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

public class FlipHorizontallyEvent extends AbstractFlipEvent {


    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
