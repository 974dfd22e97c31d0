/*
 * setSelectedList replaces the preselection and, once setAdapter has set owner, applies it.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the FlowLayout library's tag adapter (not served): the tags and the preselected ones. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout owner;

    public TagAdapter(T[] data) {
        this.data = data == null ? java.util.Collections.emptyList() : Arrays.asList(data);
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setSelectedList(int... positions) {
        selected.clear();
        for (int p : positions) selected.add(p);
        if (owner != null) owner.select(selected);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
