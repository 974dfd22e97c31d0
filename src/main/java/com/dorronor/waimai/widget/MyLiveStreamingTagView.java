/*
 * A text view fixed in its constructor to a literal label, with 10sp white text on a red
 * background. Layout attributes are applied first and then overwritten by these calls.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The "live now" tag on a shop's logo. */
public class MyLiveStreamingTagView extends AppCompatTextView {
    public MyLiveStreamingTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("直播中");
        setTextSize(10);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#E83828"));
    }
}
