package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for MultipleStatusView (not served): shows its content, or a loading, empty or error
 * text in its place. (Placeholder of the shop area; the orders area finishes it.)
 */
public class MultipleStatusView extends FrameLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    private TextView statusText;
    private int viewStatus = STATUS_CONTENT;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void show(int status, String text) {
        viewStatus = status;
        if (statusText == null) {
            statusText = new TextView(getContext());
            addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        statusText.setText(text);
        statusText.setVisibility(status == STATUS_CONTENT ? GONE : VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusText) {
                child.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
            }
        }
    }

    public void showContent() {
        show(STATUS_CONTENT, "");
    }

    public void showLoading() {
        show(STATUS_LOADING, "加载中…");
    }

    public void showEmpty() {
        show(STATUS_EMPTY, "暂无数据");
    }

    public void showError() {
        show(STATUS_ERROR, "加载失败");
    }

    public int getViewStatus() {
        return viewStatus;
    }
}
