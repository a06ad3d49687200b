package com.github.piasy.fresco.draweeview.shaped;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Stand-in for the ShapedDraweeView library, which is not served: a plain Fresco SimpleDraweeView
 * that layouts can inflate, without the shape mask. Fresco does the loading.
 */
public class ShapedDraweeView extends SimpleDraweeView {

    public ShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
