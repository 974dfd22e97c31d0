/*
 * A FlowLayout whose getMaxLines returns maxLine exactly as set, default 1. Unlike
 * MaxLineFlowLayout, it does not turn 0 or negative values into an unlimited count.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/** A flow of tags cut off after maxLine lines. */
public class MaxLineFlowLayoutNew extends FlowLayout {
    private int maxLine = 1;

    public MaxLineFlowLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    @Override
    protected int getMaxLines() {
        return maxLine;
    }
}
