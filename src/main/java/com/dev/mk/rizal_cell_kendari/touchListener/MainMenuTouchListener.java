/*
 * Lets a RecyclerView report row taps and long presses through an ItemClickListener without
 * claiming the touch stream. Each event under a row is passed to a GestureDetector. A completed
 * single tap calls onClick, and the detector's long-press callback calls onLongClick. Both receive
 * the row view and its adapter position.
 */
package com.dev.mk.rizal_cell_kendari.touchListener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;

/**
 * Turns taps and long presses on a RecyclerView's rows into onClick and onLongClick calls with
 * the row's adapter position.
 */
public class MainMenuTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Holds state across the events of one gesture, so the same instance must see the whole
     * sequence.
     */
    private GestureDetector gestureDetector;
    private ItemClickListener clickListener;

    public MainMenuTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report true on the up event
                // that completes a tap; that result is what triggers onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Finds the row under the press; this is null when the press lands between rows or
                // past the last one.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the view
                    // no longer matches an adapter item, so listeners should allow for it.
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The null check comes first, so events away from every row never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Never intercepting leaves scrolling and the rows' own click handling to the
        // RecyclerView.
        return false;
    }

    /**
     * Left empty because it runs only after onInterceptTouchEvent returns true, which never
     * happens here.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
