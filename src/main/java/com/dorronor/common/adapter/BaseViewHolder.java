/*
 * Wraps a row view and caches child lookups by id, so rebinding the same holder skips
 * findViewById. The setters return the holder so calls chain; they take the value first and the id
 * last, except setOnClickListener.
 */
package com.dorronor.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // An id that is not found caches null, so it is searched again on the next call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * Throws ClassCastException when the view with this id is not a TextView.
     */
    public BaseViewHolder setText(CharSequence text, int id) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setText(int textResId, int id) {
        ((TextView) getView(id)).setText(textResId);
        return this;
    }

    public BaseViewHolder setVisibility(int visibility, int id) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
