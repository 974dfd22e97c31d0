/*
 * An LRecyclerView with one extra: hideSlideDeleteView hides the tv_delete view of each row that
 * has one, by setting it GONE.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import com.dorronor.waimai.R;

/** The order list: rows may open a delete action, which hideSlideDeleteView closes again. */
public class MySlideRecyclerViewWithStatus extends LRecyclerView {

    public MySlideRecyclerViewWithStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideSlideDeleteView() {
        // Walks only the children currently attached, so rows not on screen keep the visibility
        // they had.
        for (int i = 0; i < getChildCount(); i++) {
            View delete = getChildAt(i).findViewById(R.id.tv_delete);
            if (delete != null) {
                delete.setVisibility(GONE);
            }
        }
    }
}
