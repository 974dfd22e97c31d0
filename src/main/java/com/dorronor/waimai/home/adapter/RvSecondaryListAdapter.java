/*
 * Shows a list of categories, one title per row, and reports taps to a single listener with the
 * tapped category's title and cate_id. setDataList swaps in a new list and redraws every row;
 * before it is called, or when it is given null, the list is empty. The listener can be set or
 * replaced at any time, because each tap reads it when the tap happens.
 */
package com.dorronor.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.model.HomeCategory;

import java.util.List;

/** The sub-categories of the chosen category; a click reports its title and cate_id. */
public class RvSecondaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<HomeCategory.CategoryBean> mDataList;
    private OnItemClickListener mListener;

    public RvSecondaryListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept as given, not copied, so changes made to it later need another call here to
     * redraw.
     */
    public void setDataList(List<HomeCategory.CategoryBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the title view
        // is looked up by id at bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeCategory.CategoryBean bean = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(bean.getTitle(), bean.getCate_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String category, String cateId);
    }
}
