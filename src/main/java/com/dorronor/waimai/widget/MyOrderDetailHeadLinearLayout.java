/*
 * A LinearLayout with only the inflation constructor and no behaviour of its own, so it acts
 * exactly like its parent class.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The shop page's activity card. */
public class MyOrderDetailHeadLinearLayout extends LinearLayout {
    public MyOrderDetailHeadLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
