package com.hjq.bar;

import android.view.View;

/** Stand-in for the TitleBar library's listener (not served). */
public interface OnTitleBarListener {
    void onLeftClick(View view);
}
