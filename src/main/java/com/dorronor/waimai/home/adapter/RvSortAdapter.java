/*
 * Shows sort options as a single-choice list, where mPosition holds the index of the highlighted
 * row. Titles and values come from two lists set apart and read by the same index. A tap stores
 * the index and sends that row's title and value to the listener. The list is redrawn only when a
 * listener is set.
 */
package com.dorronor.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.R;

import java.util.List;

public class RvSortAdapter extends RecyclerView.Adapter<RvSortAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mDataList;
    private List<String> mDataTitle;
    private PopupWindow mPopWin;

    public RvSortAdapter(Context context) {
        mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root_item)
        ConstraintLayout rlRootItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_choose_state)
        ImageView ivChooseState;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The icon is hidden on every bind, so the highlight set on the next line is the only
        // visible mark of the chosen row.
        holder.ivChooseState.setVisibility(View.GONE);
        holder.rlRootItem.setSelected(mPosition == position);
        holder.tvTitle.setText(mDataTitle.get(position));
        holder.rlRootItem.setOnClickListener(v -> {
            // A tap between a data change and the next layout has no position yet.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mPosition = holder.getAdapterPosition();
            if (mListener != null) {
                // Title and value are read at the same index, so the two lists must line up one to
                // one.
                mListener.onClick(mDataTitle.get(mPosition), mDataList.get(mPosition));
                // Without a listener the tap still moves mPosition, but the rows are not redrawn
                // until the next data change.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the value list while titles are read by the same index, so the title
        // list must be at least as long.
        return (mDataList == null || mDataList.isEmpty()) ? 0 : mDataList.size();
    }

    public void setDataList(List<String> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setDataListTitle(List<String> dataTitle) {
        mDataTitle = dataTitle;
        notifyDataSetChanged();
    }

    public void setPopWin(PopupWindow popWin) {
        mPopWin = popWin;
    }

    /**
     * Starts at 0, so the first option shows as selected before any tap.
     */
    private int mPosition;

    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String title, String value);
    }
}
