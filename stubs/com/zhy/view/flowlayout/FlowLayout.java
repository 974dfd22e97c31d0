/*
 * Measures each child with its margins, then flow() places them left to right and wraps when the
 * next child would pass the right padding; the same pass gives the height, and children past
 * getMaxLines() lines get an empty rect.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for hongyang's FlowLayout (not served): lays children left to right and wraps them
 * onto new lines, up to getMaxLines() lines; children past the last line are not shown.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getMaxLines() {
        return Integer.MAX_VALUE;
    }

    /** Places the children (or only measures when layout is false); returns the height used. */
    private int flow(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, lines = 1;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > getPaddingLeft()) {
                if (++lines > getMaxLines()) {
                    if (layout) {
                        for (int j = i; j < getChildCount(); j++) getChildAt(j).layout(0, 0, 0, 0);
                    }
                    break;
                }
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                int l = x + lp.leftMargin, t = y + lp.topMargin;
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        return y + lineHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int parentWidthSpec, int parentHeightSpec) {
        measureChildWithMargins(child, parentWidthSpec, 0, parentHeightSpec, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
