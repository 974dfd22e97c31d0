/*
 * Intercepts horizontal drags on a row and scrolls that row itself, by up to the width of its last
 * child. onInterceptTouchEvent picks the row under ACTION_DOWN and decides when a drag has begun.
 * onTouchEvent then moves the row and settles it on release. slideRow, downX and sliding carry
 * that state between the two methods.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left under the finger to show their last child (the delete button);
 * a row left half open snaps open, else closed. The listener hears each slide start.
 */
public class MySlideRecyclerView extends RecyclerView {
    private OnFingerSldingListener fingerSldingListener;
    private View slideRow;
    private float downX;
    private boolean sliding;

    public MySlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFingerSldingListener(OnFingerSldingListener listener) {
        fingerSldingListener = listener;
    }

    /**
     * Returns zero for a row that is not a ViewGroup or has fewer than two children, which keeps
     * such rows from sliding at all.
     */
    private int menuWidth(View row) {
        return row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1
                ? ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View row = findChildViewUnder(e.getX(), e.getY());
            // A new touch on another row, or on empty space, scrolls the previously open row shut.
            if (slideRow != null && slideRow != row) slideRow.scrollTo(0, 0);
            slideRow = row;
            downX = e.getX();
            sliding = false;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && slideRow != null && Math.abs(e.getX() - downX) > 10) {
            sliding = true;
            if (fingerSldingListener != null) fingerSldingListener.onFingerSliding();
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || slideRow == null) return super.onTouchEvent(e);
        int max = menuWidth(slideRow);
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left gives a positive distance, clamped to the range 0 to max. Example:
            // with max 120, downX 300 and x 150, the distance is 150, which clamps to 120.
            slideRow.scrollTo((int) Math.max(0, Math.min(max, downX - e.getX())), 0);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // Past half the menu width the row snaps fully open, otherwise closed: with max 120,
            // scrollX 70 opens and 50 closes.
            slideRow.scrollTo(slideRow.getScrollX() > max / 2 ? max : 0, 0);
            sliding = false;
        }
        return true;
    }

    public interface OnFingerSldingListener {
        void onFingerSliding();
    }
}
