/*
 * Holds a sticker's placement as a Matrix plus two flip flags, and builds drawing and hit testing
 * on the size a subclass reports. draw, getMappedBoundPoints, getMappedCenterPoint and contains
 * all read the same matrix, and StickerView edits it in place through getMatrix, so a change shows
 * at the next draw. The flip flags affect only drawing; corners and hit tests ignore them.
 */
package com.norrevik.imagecollagemaker.activity.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.annotation.NonNull;

/**
 * Base of everything a {@link StickerView} shows. Content is drawn in its own coordinates, from
 * (0, 0) to (getWidth(), getHeight()), and placed in the view by the sticker's matrix. A flip
 * mirrors the content about its centre; it does not change the matrix.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the content in sticker coordinates. Matrix and flip are already applied to the canvas.
     */
    protected abstract void drawContent(@NonNull Canvas canvas);

    public void draw(@NonNull Canvas canvas) {
        // Save and restore around the concat keep one sticker's transform from carrying over to
        // the next sticker or to the icons drawn after it.
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally || flippedVertically) {
            // Scaling by -1 about the centre mirrors in place: with width 100, x 0 maps to 100 and
            // x 100 to 0, so the flipped content covers the same area.
            canvas.scale(flippedHorizontally ? -1f : 1f, flippedVertically ? -1f : 1f,
                    getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * The live matrix that maps sticker coordinates to view coordinates.
     */
    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Copies the given matrix into this sticker's matrix.
     */
    public void setMatrix(@NonNull Matrix matrix) {
        this.matrix.set(matrix);
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
    }

    /**
     * The four corners in view coordinates, as x, y pairs in the order left-top, right-top,
     * left-bottom, right-bottom of the unflipped content. Index 2 * code is the icon position code.
     */
    @NonNull
    public float[] getMappedBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        // Example: width 100, height 50 and a matrix that translates by (10, 20) give 10,20 110,20
        // 10,70 110,70.
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    @NonNull
    public PointF getMappedCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /**
     * Whether the view point (x, y) lies on the sticker, edges included. The point is mapped back
     * through the inverse matrix, so rotation and scale are taken into account.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with scale 0 cannot be inverted, so such a sticker is never hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
