/*
 * Fans one scroll callback out to many listeners and stops intercepting touches once scrolled to
 * interceptHeight. The constructor registers the view as its own OnScrollChangeListener. Others
 * join through addOnScrollChangeListener; calling setOnScrollChangeListener would replace the
 * fan-out.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's scroll view: several scroll listeners, and interceptHeight, the scroll position
 * from which touches go to the children (a module's own list) instead of this view.
 */
public class HomeNestedScrollView extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {
    private final List<NestedScrollView.OnScrollChangeListener> mListeners = new ArrayList<>();
    /**
     * MAX_VALUE keeps interception on at every scroll position until setInterceptHeight is called.
     */
    private int interceptHeight = Integer.MAX_VALUE;

    public HomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollChangeListener(this);
    }

    public void addOnScrollChangeListener(NestedScrollView.OnScrollChangeListener listener) {
        mListeners.add(listener);
    }

    public int getInterceptHeight() {
        return interceptHeight;
    }

    public void setInterceptHeight(int interceptHeight) {
        this.interceptHeight = interceptHeight;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        for (NestedScrollView.OnScrollChangeListener listener : mListeners) {
            // Listeners are called in the order they were added; there is no way to remove one, so
            // each stays for the view's lifetime.
            listener.onScrollChange(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // At or past interceptHeight this view never intercepts, leaving the gesture to the child;
        // below it the usual NestedScrollView decision applies. Example: with height 600, scrollY
        // 600 returns false.
        return getScrollY() < interceptHeight && super.onInterceptTouchEvent(ev);
    }
}
