package com.dorronor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A small text tag on a coloured background. */
public class LabelView extends AppCompatTextView {
    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
