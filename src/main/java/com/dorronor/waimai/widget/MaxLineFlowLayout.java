package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out in lines that wrap; with maxLine above 0 only that many lines show. */
public class MaxLineFlowLayout extends ViewGroup {
    private int mMaxLine = -1;

    public MaxLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, place(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Places (or only measures) the children; returns the height of the shown lines. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
                line++;
            }
            boolean shown = mMaxLine <= 0 || line <= mMaxLine;
            if (layout) {
                if (shown) {
                    child.layout(x + lp.leftMargin, y + lp.topMargin,
                            x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
                } else {
                    child.layout(0, 0, 0, 0);
                }
            }
            if (shown) {
                lineHeight = Math.max(lineHeight, h);
            }
            x += w;
        }
        return y + lineHeight + getPaddingBottom();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
