package com.dorronor.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice filter options: rows show the titles, a tap reports the row's data value.
 * Position -1 selects no row.
 */
public class RvFilterAdapter extends RecyclerView.Adapter<RvFilterAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mDataList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private int mPosition;
    private OnItemClickListener mListener;

    public RvFilterAdapter(Context context) {
        this(context, true);
    }

    public RvFilterAdapter(Context context, boolean isDefaultSort) {
        mContext = context;
        if (!isDefaultSort) {
            // -1 means no row is preselected. With default sort the first row starts selected.
            mPosition = -1;
        }
    }

    public void setTitle(List<String> titleList) {
        mTitleList = titleList;
        notifyDataSetChanged();
    }

    public void setData(List<String> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    /** Selects the row whose data value is the category; none when no row has it. */
    public void setSelectCate(String category) {
        mPosition = mDataList.indexOf(category);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mall_item_rv_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(mTitleList.get(position));
        holder.tvTitle.setSelected(position == mPosition);
        holder.tvTitle.setOnClickListener(v -> {
            // A tap between a data change and the next layout has no position yet.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mPosition = holder.getAdapterPosition();
            if (mListener != null) {
                mListener.onClick(mDataList.get(mPosition));
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mTitleList.size();
    }

    public interface OnItemClickListener {
        void onClick(String value);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView;
        }
    }
}
