/*
 * Watches a RecyclerView's touches without consuming them. Each event goes to a GestureDetector
 * that reports true only on the up of a single tap. At that moment the row under the finger and
 * its adapter position are passed to the listener set with setClickable.
 */
package com.norrevik.imagecollagemaker.recyclertouchlistener;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a row of the RecyclerView into onRowClicked(rowView, adapterPosition). A scroll
 * or a drag is not a tap, and the touch stays with the RecyclerView.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;
    private OnRowClickListener onRowClickListener;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes gestureDetector.onTouchEvent report a tap;
                // every other gesture keeps SimpleOnGestureListener's false.
                return true;
            }
        });
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        onRowClickListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Without a listener the detector is not fed at all, so a listener set partway through a
        // gesture has missed its down and that tap does not count.
        if (onRowClickListener != null && gestureDetector.onTouchEvent(e)) {
            View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (row != null) {
                int position = recyclerView.getChildAdapterPosition(row);
                // NO_POSITION comes back for a row that is being removed or not yet bound to the
                // current adapter data, and such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onRowClickListener.onRowClicked(row, position);
                }
            }
        }
        // Always false, so the RecyclerView keeps scrolling and its rows still get their touches;
        // for the same reason onTouchEvent is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnRowClickListener {
        void onRowClicked(View rowView, int position);

        void onIndependentViewClicked(View independentView, int independentViewID, int position);
    }
}
