/*
 * Shows a mark from 0 to 5 as five gold star characters, filled up to the rounded mark, and sets
 * the mark from where a touch is lifted.
 */
package com.dorronor.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/** Five stars; a touch sets the mark by where it lands, unless the bar is disabled. */
public class RatingBar extends AppCompatTextView {
    private float starMark;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#FFB400"));
        setTextSize(22);
        setStarMark(0);
    }

    public void setStarMark(float mark) {
        // Clamps to 0–5, then rounds for display only: 3.4 shows ★★★☆☆ while getStarMark still
        // answers 3.4.
        starMark = Math.max(0, Math.min(5, mark));
        int full = Math.round(starMark);
        setText("★★★★★".substring(0, full) + "☆☆☆☆☆".substring(full));
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Rounds up the touched fifth of the width: lifting at 30% of the width gives
            // ceil(1.5) = 2 stars, and lifting at the left edge gives 0.
            setStarMark((float) Math.ceil(event.getX() * 5 / getWidth()));
        }
        // Consuming every event, the down included, is what lets the later up arrive here.
        return true;
    }
}
