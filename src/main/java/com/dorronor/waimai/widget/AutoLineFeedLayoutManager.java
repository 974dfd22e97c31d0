/*
 * Places a RecyclerView's items in wrapping rows like a flow layout, laying out every item in one
 * pass of onLayoutChildren. It overrides no scrolling methods, so the list itself does not scroll;
 * auto-measure lets a wrap_content RecyclerView size to the laid-out rows.
 */
package com.dorronor.waimai.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays the rows out left to right, wrapping to a new line when a row doesn't fit. */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views are scrapped first, so each pass lays out from scratch; every
        // position is then bound, even those past the visible area.
        detachAndScrapAttachedViews(recycler);
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        int right = getWidth() - getPaddingRight();
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view), h = getDecoratedMeasuredHeight(view);
            // A row moves down only when x is past the left padding, so an item wider than the
            // line still sits alone on its own line rather than leaving an empty one. Example:
            // right 300, x 250 and w 80 move it to the left edge at y plus the tallest height so
            // far.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(view, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
