/*
 * A shadowed XPopup category picker, inflated from popwin_secondary_list, that shows
 * HomeCategory.CategoryBean entries in a three-column grid through RvCategoryNewAdapter. A tap in
 * either list adapter first dismisses the popup, then passes the title and category id to the
 * listener. setSelectedCateId forwards an id to the grid adapter and returns the entry that
 * adapter gives back. Tapping ll_root dismisses without reporting.
 */
package com.dorronor.mall.widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.R;
import com.dorronor.waimai.home.adapter.RvCategoryNewAdapter;
import com.dorronor.waimai.home.adapter.RvSecondaryListAdapter;
import com.dorronor.waimai.model.HomeCategory;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class WaiMaiShopCategoryPopWin extends PartShadowPopupView {

    private Context mContext;
    @BindView(R.id.rv_primary_list)
    RecyclerView mRvPrimaryList;
    @BindView(R.id.rv_secondary_list)
    RecyclerView mRvSecondaryList;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private RvSecondaryListAdapter mSecondaryListAdapter;
    private OnItemClickListener mListener;

    private RvCategoryNewAdapter mRvCategoryNewAdapter;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popwin_secondary_list;
    }


    public WaiMaiShopCategoryPopWin(Context context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this);
        mSecondaryListAdapter = new RvSecondaryListAdapter(mContext);
        // Same dismiss-then-report path as the grid adapter below.
        mSecondaryListAdapter.setListener((title, cateId) -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(title, cateId);
            }
        });
        mRvSecondaryList.setAdapter(mSecondaryListAdapter);
        // This linear manager on the primary list is replaced further down by a three-column grid,
        // which is the one that takes effect.
        mRvPrimaryList.setLayoutManager(new LinearLayoutManager(context));
        mRvSecondaryList.setLayoutManager(new LinearLayoutManager(context));

        mRvCategoryNewAdapter = new RvCategoryNewAdapter(context);
        mRvCategoryNewAdapter.setListener((title, cateId) -> {
            // Dismiss runs before the listener, so the popup is already closing when the caller
            // reacts to the pick.
            dismiss();
            if (mListener != null) {
                mListener.onClick(title, cateId);
            }
        });
        mRvPrimaryList.setLayoutManager(new GridLayoutManager(context, 3));
        mRvPrimaryList.setAdapter(mRvCategoryNewAdapter);


        llRoot.setOnClickListener(view -> dismiss());
    }


    public void setPrimaryDataList(List<HomeCategory.CategoryBean> list) {
        mRvCategoryNewAdapter.setDataList(list);
    }

    /**
     * Returns null only when the grid adapter is absent. Otherwise it returns whatever
     * RvCategoryNewAdapter.setSelectedCateId returns for this id.
     */
    public HomeCategory.CategoryBean setSelectedCateId(String cateId) {
        if (mRvCategoryNewAdapter == null)
            return null;
        return mRvCategoryNewAdapter.setSelectedCateId(cateId);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {

        void onClick(String title, String cateId);
    }
}
