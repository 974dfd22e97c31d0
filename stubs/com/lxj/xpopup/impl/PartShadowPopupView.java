package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's part-shadow popup (not served; placeholder: the home area finishes the
 * XPopup stand-in): holds the content of getImplLayoutId(); dismiss takes it off its parent.
 */
public abstract class PartShadowPopupView extends FrameLayout {

    public PartShadowPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
    }

    protected abstract int getImplLayoutId();

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
