package com.dorronor.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over {@link #data}: subclasses name the row layout and bind a row.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected OnItemClickListener<T> listener;

    public BaseRvAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutResourceId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutResourceId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<T> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
