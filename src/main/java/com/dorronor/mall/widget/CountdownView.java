package com.dorronor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Counts down to a deadline (epoch ms); all zero once it has passed.
 */
public class CountdownView extends cn.iwgang.countdownview.CountdownView {
    private long deadline;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
        long left = deadline - System.currentTimeMillis();
        if (left > 0) {
            start(left);
        } else {
            stop();
            allShowZero();
        }
    }
}
