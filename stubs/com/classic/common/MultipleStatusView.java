/*
 * A single TextView message, added on first show, stands in for the library's separate loading,
 * empty and error layouts; while it shows, every other child is hidden.
 */
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for MultipleStatusView (library not served): holds the content child from the layout
 * and, in its place, an empty or error message; tapping the error message calls the retry
 * listener.
 */
public class MultipleStatusView extends FrameLayout {
    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_EMPTY = 0x02;
    public static final int STATUS_ERROR = 0x03;

    private TextView statusText;
    private int viewStatus = STATUS_CONTENT;
    private OnClickListener retryListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showLoading() {
        show(STATUS_LOADING, "加载中…");
    }

    public void showEmpty() {
        show(STATUS_EMPTY, "暂无数据");
    }

    public void showError() {
        show(STATUS_ERROR, "加载失败，点击重试");
    }

    private void show(int status, String text) {
        if (statusText == null) {
            statusText = new TextView(getContext());
            statusText.setGravity(Gravity.CENTER);
            statusText.setOnClickListener(v -> {
                if (viewStatus == STATUS_ERROR && retryListener != null) retryListener.onClick(v);
            });
            addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        viewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == statusText) == (text != null) ? VISIBLE : GONE);
        }
        statusText.setText(text);
    }
}
