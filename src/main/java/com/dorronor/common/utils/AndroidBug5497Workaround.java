package com.dorronor.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * With a translucent status bar, adjustResize does not shrink the content for the soft keyboard:
 * this sizes the content to the visible frame whenever it changes.
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            childOfContent.getLayoutParams().height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
