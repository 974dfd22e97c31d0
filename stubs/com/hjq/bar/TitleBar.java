package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TitleBar library (not served): a back button on the left and the title
 * (android:title) in the middle; the listener hears the back button.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView = new TextView(context);
        titleView.setText(array.getText(0));
        array.recycle();
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setPadding(30, 0, 30, 0);
        leftView.setGravity(Gravity.CENTER);
        // Only the left view reports to the listener here; the library's TitleBar also reports
        // taps on the title and on the right side.
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(v);
            }
        });
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }
}
