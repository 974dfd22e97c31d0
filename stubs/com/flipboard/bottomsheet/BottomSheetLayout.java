package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Flipboard's BottomSheetLayout (not served): holds its content and shows one sheet
 * view over it at the bottom; a tap outside the sheet dismisses it.
 */
public class BottomSheetLayout extends FrameLayout {
    private View sheetView;
    private View dim;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View view) {
        dismissSheet();
        dim = new View(getContext());
        dim.setBackgroundColor(0x66000000);
        dim.setOnClickListener(v -> dismissSheet());
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(dim);
            removeView(sheetView);
            sheetView = null;
        }
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }
}
