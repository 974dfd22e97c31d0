package com.dorronor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Star rating display. (Placeholder of the shop area; the orders area finishes it.) */
public class RatingBar extends android.widget.RatingBar {
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }
}
