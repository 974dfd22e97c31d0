/*
 * Stand-in for XPopup (com.lxj.xpopup, not served): XPopup.get(context).asCustom(popup)
 * .atView(anchor).show() shows a part-shadow popup below its anchor in a PopupWindow.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.PartShadowPopupView;

public class XPopup {
    private PartShadowPopupView mPopup;
    private View mAnchor;

    public static XPopup get(Context context) {
        return new XPopup();
    }

    public XPopup asCustom(PartShadowPopupView popup) {
        mPopup = popup;
        return this;
    }

    public XPopup atView(View anchor) {
        mAnchor = anchor;
        return this;
    }

    public PartShadowPopupView show() {
        mPopup.showAt(mAnchor);
        return mPopup;
    }
}
