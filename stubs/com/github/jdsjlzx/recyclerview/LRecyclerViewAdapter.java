package com.github.jdsjlzx.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for LRecyclerView's wrapping adapter (library not served): shows the inner adapter's
 * rows unchanged (no header or footer rows).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter inner;

    public LRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }
}
