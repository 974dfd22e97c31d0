/*
 * Shows a list of categories where exactly one row is highlighted, tracked by its index in
 * mPosition. A tap stores the tapped index, reports that row's title and cate_id to the listener,
 * and redraws every row so only the new row stays selected. setSelectedCateId chooses a row from
 * code by its id. setDataList swaps the list and redraws.
 */
package com.dorronor.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.R;
import com.dorronor.waimai.model.HomeCategory;

import java.util.List;

public class RvCategoryNewAdapter extends RecyclerView.Adapter<RvCategoryNewAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeCategory.CategoryBean> mDataList;

    public RvCategoryNewAdapter(Context context) {
        this.mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root_item)
        ConstraintLayout rlRootItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_home_category, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The selected state drives the row's look, and a recycled holder is reset on every bind.
        holder.rlRootItem.setSelected(mPosition == position);
        holder.tvTitle.setText(mDataList.get(position).getTitle());
        holder.rlRootItem.setOnClickListener(view -> {
            mPosition = holder.getAdapterPosition();
            if (mListener != null) {
                mListener.onClick(mDataList.get(mPosition).getTitle(), mDataList.get(mPosition).getCate_id());
            }
            // A full redraw is what clears the old row's highlight, since only the tapped row was
            // touched.
            notifyDataSetChanged();
        });
    }

    /**
     * The first row whose id equals cate_id is selected and returned. With no data set or no
     * match, the result is null and the selection is left alone.
     */
    public HomeCategory.CategoryBean setSelectedCateId(String cate_id){
        if (mDataList == null) return null;
        for (int i = 0;i < mDataList.size(); i++) {
            HomeCategory.CategoryBean categoryBean = mDataList.get(i);
            if(categoryBean.getCate_id().equals(cate_id)){
                this.mPosition = i;
                notifyDataSetChanged();
                return categoryBean;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so binding never reads a missing list.
        return (mDataList == null || mDataList.isEmpty()) ? 0 : mDataList.size();
    }

    public void setDataList(List<HomeCategory.CategoryBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * An int field starts at 0, so the first row shows as selected until a tap or
     * setSelectedCateId changes it.
     */
    private int mPosition;

    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String category, String cate_id);
    }
}
