/*
 * The RvSortAdapter created in the constructor holds the options, and the popup's only other state
 * is the listener. Titles and values are pushed into the adapter through the two setters and shown
 * in a single vertical column in rv_sort.
 */
package com.dorronor.mall.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.home.adapter.RvSortAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

/** Part-shadow popup listing the sort orders; a pick dismisses it and reports title and value. */
public class WaiMaiShopSortPopWin extends PartShadowPopupView {
    private final RvSortAdapter mAdapter;
    private OnItemClickListener mListener;

    public WaiMaiShopSortPopWin(Context context) {
        super(context);
        mAdapter = new RvSortAdapter(context);
        // The listener is read only when an option is picked, so setListener can come after
        // construction. With no listener set, a pick only dismisses the popup.
        mAdapter.setListener((title, value) -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(title, value);
            }
        });
        RecyclerView rvSort = findViewById(R.id.rv_sort);
        rvSort.setLayoutManager(new LinearLayoutManager(context));
        rvSort.setAdapter(mAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popwin_sort;
    }

    public void setSortTitle(List<String> titles) {
        mAdapter.setDataListTitle(titles);
    }

    /**
     * Values and titles go to separate adapter lists, and the adapter's callback hands back one of
     * each.
     */
    public void setSortDataList(List<String> values) {
        mAdapter.setDataList(values);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String title, String sort);
    }
}
