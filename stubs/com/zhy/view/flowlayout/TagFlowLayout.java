/*
 * setAdapter adds one view per item and applies the adapter's preselection; a tap selects only
 * that tag, then hands the select listener a copy before calling the tap listener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for TagFlowLayout (not served): shows the adapter's tags in a flow and keeps one tag
 * selected (the spec choice's max_select of 1); a tap selects that tag, reports the selection and
 * then the tap.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> {
                select(java.util.Collections.singleton(position));
                if (selectListener != null) selectListener.onSelected(new HashSet<>(selected));
                if (tagClickListener != null) tagClickListener.onTagClick(v, position, this);
            });
            addView(tag);
        }
        select(adapter.selected);
    }

    void select(Set<Integer> positions) {
        selected.clear();
        selected.addAll(positions);
        for (int j = 0; j < getChildCount(); j++) getChildAt(j).setSelected(selected.contains(j));
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
