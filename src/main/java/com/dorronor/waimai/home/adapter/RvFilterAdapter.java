/*
 * Shows one group of filter options, of kind mType, where several values can be chosen at once.
 * The chosen set is kept in FilterBean, keyed by the kind, and each row's highlight is read back
 * from it when the row is bound. A tap passes the row's value to FilterBean.addSelector, rebuilds
 * allSelector from FilterBean in list order, joins it with "-", and sends the string to the
 * listener. setTitle and setData must hold parallel lists: row i shows title i and stands for
 * value i.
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
import com.dorronor.waimai.model.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class RvFilterAdapter extends RecyclerView.Adapter<RvFilterAdapter.ViewHolder> {

    private Context mContext;

    private List<String> mDataList;
    private List<String> mTitleList;


    private List<String> allSelector = new ArrayList<>();

    private String mType = "";

    /**
     * mPosition is -1 when isDefaultSort is false and 0 otherwise.
     */
    public RvFilterAdapter(Context context, boolean isDefaultSort, String type) {
        mContext = context;
        if (!isDefaultSort) {
            mPosition = -1;
        }
        mType = type;
        allSelector.clear();
    }

    public void setTitle(List<String> titleList) {
        mTitleList = titleList;
    }

    /**
     * Values are read by the same index as the titles, so this list must be at least as long as
     * the title list.
     */
    public void setData(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean selected = allSelector.contains(mDataList.get(position));
        // The look comes from FilterBean, so a selection made elsewhere for the same type shows up
        // on the next bind.
        holder.rlItem.setSelected(FilterBean.isSelected(mType, mDataList.get(position)));
        holder.tvTitle.setText(mTitleList.get(position));
        holder.rlItem.setOnClickListener(v -> {
            mPosition = holder.getAdapterPosition();
            if (mListener != null) {
                holder.rlItem.setSelected(FilterBean.isSelected(mType, mDataList.get(position)));
                FilterBean.addSelector(mType, mDataList.get(position));
                // allSelector follows FilterBean: this group's chosen values in list order.
                allSelector.clear();
                for (String value : mDataList) {
                    if (FilterBean.isSelected(mType, value)) {
                        allSelector.add(value);
                    }
                }
                // Values are joined with "-". For values a, b and c with a and c chosen, the
                // listener gets "a-c". With none chosen, it gets an empty string.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < allSelector.size(); i++) {
                    if (i == 0) {
                        sb.append(allSelector.get(i));
                    } else {
                        sb.append("-" + allSelector.get(i));
                    }
                }
                mListener.onClick(sb.toString());
            }
            // A full redraw refreshes every row's highlight from FilterBean, not only the tapped
            // one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the titles, so a null or empty title list shows nothing.
        return (mTitleList == null || mTitleList.isEmpty()) ? 0 : mTitleList.size();
    }

    public interface OnItemClickListener {
        void onClick(String selectedValues);
    }

    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private int mPosition;

    /**
     * Clearing allSelector here leaves FilterBean untouched, so highlights still follow FilterBean
     * after the redraw.
     */
    public void setPosition(int position) {
        mPosition = position;
        allSelector.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        ConstraintLayout rlItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
