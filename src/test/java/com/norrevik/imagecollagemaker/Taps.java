/*
 * Sends made-up touches to views for the tests. touch dispatches one event whose down time equals
 * its event time and recycles it afterwards. tapRow scrolls a RecyclerView to a position and
 * measures and lays it out again at its current size, so that row has a view holder. It then sends
 * DOWN and UP at the row's centre and runs the main looper so the click's work completes.
 */
package com.norrevik.imagecollagemaker;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/**
 * A finger for tests: taps and drags made of real MotionEvents.
 */
public class Taps {

    /** Sends one touch event at (x, y) in the view's own coordinates; returns whether it was taken. */
    public static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        // The event is not used after dispatch, so it goes back to the pool.
        event.recycle();
        return taken;
    }

    /** Taps the row at the adapter position of a laid-out RecyclerView. */
    public static void tapRow(RecyclerView recycler, int position) {
        ShadowLooper.idleMainLooper();
        // Scrolling only asks for a layout; the measure and layout below carry it out at once.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
        recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        touch(recycler, MotionEvent.ACTION_DOWN, x, y);
        touch(recycler, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper();
    }
}
