/*
 * Stand-in for XPopup's PartShadowPopupView (see ../XPopup.java): the content layout below the
 * anchor over a shadow that covers the rest of the screen; a tap on the shadow dismisses it.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class PartShadowPopupView extends FrameLayout {
    private PopupWindow mWindow;

    public PartShadowPopupView(Context context) {
        super(context);
        // Content is inflated during construction and no onCreate hook follows, unlike XPopup,
        // whose popups call onCreate once their content is in place.
        View content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.parseColor("#80000000"));
        setOnClickListener(v -> dismiss());
        content.setClickable(true);
    }

    protected abstract int getImplLayoutId();

    public void showAt(View anchor) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.showAsDropDown(anchor);
    }

    public boolean isShow() {
        return mWindow != null && mWindow.isShowing();
    }

    public void dismiss() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }
}
