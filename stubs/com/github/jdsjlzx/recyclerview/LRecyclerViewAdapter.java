package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LRecyclerView's adapter (not served): the header views first, then the rows of the
 * wrapped adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = -10000;
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();

    public LRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Every inner change becomes a full notifyDataSetChanged here, and inner moves are not
        // passed on because onItemRangeMoved is not overridden; the library's adapter forwards
        // each range, shifted past its header rows.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? HEADER_TYPE - position : inner.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE && viewType > HEADER_TYPE - headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(HEADER_TYPE - viewType)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }
}
