/*
 * Base list adapter whose rows are inflated from the subclass's layout into SuperViewHolder and
 * bound by the subclass by position into mDataList; the item count is that list's size, and
 * setDataList and addAll change the list and then refresh every row.
 */
package com.dorronor.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** List adapter over mDataList: subclasses name the row layout and bind a row. */
public abstract class RecycleViewBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public RecycleViewBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached; the recycler attaches
        // the row itself.
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setDataList(List<T> list) {
        mDataList.clear();
        // A null list leaves the rows empty, and the refresh still runs.
        addAll(list);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
