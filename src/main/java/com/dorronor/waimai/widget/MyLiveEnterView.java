package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The shop page's live and replay entry. */
public class MyLiveEnterView extends LinearLayout {
    public MyLiveEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
