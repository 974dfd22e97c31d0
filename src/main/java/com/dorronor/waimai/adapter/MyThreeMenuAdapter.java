/*
 * Lists quick filter entries as selectable title cells. Selection is not stored here: each bind
 * asks FilterBean whether the entry's type and value are selected. A tap changes FilterBean
 * through addSelector, rebinds every cell, and then calls the listener if one is set.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.mall.model.HpShopBean;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.FilterBean;

import java.util.ArrayList;
import java.util.List;

/** The quick filter grid: a tap toggles its FilterBean entry and is reported. */
public class MyThreeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Kept as its own list; setData replaces its contents rather than the reference.
     */
    private final List<HpShopBean.QuickFilterBean.ContentBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public MyThreeMenuAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<HpShopBean.QuickFilterBean.ContentBean> data) {
        mData.clear();
        // A null list just empties the grid.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough because onBindViewHolder looks up its views by id on
        // each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_filter, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HpShopBean.QuickFilterBean.ContentBean bean = mData.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        // The selected look is read from FilterBean on every bind, so a cell always reflects the
        // shared filter state.
        holder.itemView.setSelected(FilterBean.isSelected(bean.getType(), bean.getValue()));
        holder.itemView.setOnClickListener(v -> {
            FilterBean.addSelector(bean.getType(), bean.getValue());
            // All cells are rebound, so each reads its state from FilterBean again after the
            // change.
            notifyDataSetChanged();
            // The listener is optional and is told only after the selection and redraw.
            if (mListener != null) {
                mListener.onItemClicked(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(HpShopBean.QuickFilterBean.ContentBean bean);
    }
}
