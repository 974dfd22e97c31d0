package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/** Lays its children out in lines that wrap; with maxLine above 0 only that many lines show. */
public class MaxLineFlowLayout extends FlowLayout {
    private int mMaxLine = -1;

    public MaxLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        requestLayout();
    }

    @Override
    protected int getMaxLines() {
        return mMaxLine > 0 ? mMaxLine : Integer.MAX_VALUE;
    }
}
