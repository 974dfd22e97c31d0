/*
 * Gives every cell the same inset of half the margin on all four sides, so neighbouring cells end
 * up a full margin apart while the grid's outer edge gets half. Integer division drops odd
 * remainders: a margin of 5 gives 2 per side.
 */
package com.dorronor.waimai.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even spacing between the cells of a grid menu. */
public class MyGridRvMenuDecoration extends RecyclerView.ItemDecoration {
    private final int mMargin;

    public MyGridRvMenuDecoration(int margin, RecyclerView recyclerView) {
        mMargin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(mMargin / 2, mMargin / 2, mMargin / 2, mMargin / 2);
    }
}
