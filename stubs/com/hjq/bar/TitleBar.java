package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TitleBar (library not served): a back control on the left and a centred title.
 * Placeholder with what the evaluation screens use; the search area finishes it.
 */
public class TitleBar extends FrameLayout {
    private final TextView left;
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = new TextView(context);
        left.setText("〈");
        left.setPadding(32, 24, 32, 24);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        title = new TextView(context);
        title.setTextSize(17);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        left.setOnClickListener(listener::onLeftClick);
        title.setOnClickListener(listener::onTitleClick);
    }

    public interface OnTitleBarListener {
        void onLeftClick(View v);

        void onTitleClick(View v);

        void onRightClick(View v);
    }
}
