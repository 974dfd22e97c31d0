/*
 * The same three-grid filter as FilterPopWin, built as a shadowed XPopup PartShadowPopupView and
 * inflated from the same mall_popwin_filter layout through getImplLayoutId. The category grid and
 * its heading stay hidden until setIsShowCate(true). setSelectedCate presets both the stored
 * category and the grid's highlight. Picks are gathered in fields as they are tapped and reported
 * by tv_sure, which then dismisses, or by tv_clear, which resets them to empty and keeps the popup
 * open.
 */
package com.dorronor.mall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.mall.adapter.RvFilterAdapter;
import com.dorronor.waimai.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class FilterPopWin2 extends PartShadowPopupView {
    private String mCategory = ""; //当前选中的分类信息
    private String mType = "";  //当前选中的类型
    private String mYuyue = "";
    @BindView(R.id.rvProductsCate)
    RecyclerView rvProductsCate;
    @BindView(R.id.rvProductType)
    RecyclerView rvProductType;
    @BindView(R.id.rvNeedYuyue)
    RecyclerView rvNeedYuyue;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private RvFilterAdapter mFilterCate;
    private RvFilterAdapter mFilterType;
    private RvFilterAdapter mFilterNeedYuyue;
    private OnItemClickListener mListener;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tvProductsCate)
    TextView tvProductsCate;
    /**
     * Defaults to false, so the category section starts hidden.
     */
    private boolean isShowCate = false;

    public FilterPopWin2(@NonNull Context context) {
        super(context);
        // The popup itself is both the binding target and the view source, so the ids are looked
        // up inside this popup's own layout.
        ButterKnife.bind(this);
        mFilterCate = new RvFilterAdapter(context);
        mFilterType = new RvFilterAdapter(context, false);
        mFilterNeedYuyue = new RvFilterAdapter(context, false);
        rvProductsCate.setAdapter(mFilterCate);
        rvProductsCate.setLayoutManager(new GridLayoutManager(context, 3));
        rvProductType.setAdapter(mFilterType);
        rvProductType.setLayoutManager(new GridLayoutManager(context, 3));
        rvNeedYuyue.setAdapter(mFilterNeedYuyue);
        rvNeedYuyue.setLayoutManager(new GridLayoutManager(context, 3));
        mFilterCate.setListener(category -> this.mCategory = category);
        mFilterType.setListener(type -> this.mType = type);
        mFilterNeedYuyue.setListener(yuyue -> this.mYuyue = yuyue);
        // Tapping the root layout dismisses without reporting the picks.
        rlRoot.setOnClickListener(view -> dismiss());
        // Applies the default hidden state to both the category grid and its heading at
        // construction.
        rvProductsCate.setVisibility(isShowCate ? View.VISIBLE : View.GONE);
        tvProductsCate.setVisibility(isShowCate ? View.VISIBLE : View.GONE);
    }

    /**
     * Can be called after construction. Visibility follows the latest value.
     */
    public void setIsShowCate(boolean showCate) {
        isShowCate = showCate;
        rvProductsCate.setVisibility(isShowCate ? View.VISIBLE : View.GONE);
        tvProductsCate.setVisibility(isShowCate ? View.VISIBLE : View.GONE);

        Log.d("dev", "FilterPopWin2: 是否展示分类 == " + isShowCate);
    }

    public void setFilterCateTitle(List<String> data) {
        mFilterCate.setTitle(data);
    }

    public void setFilterCateData(List<String> data) {
        mFilterCate.setData(data);
    }

    /**
     * Presets the pick as if the user had tapped it, so confirming right away reports this
     * category. notifyDataSetChanged redraws the grid so the highlight shows.
     */
    public void setSelectedCate(String category) {
        this.mCategory = category;
        mFilterCate.setSelectCate(category);
        mFilterCate.notifyDataSetChanged();
    }

    public void setFilterTypeTitle(List<String> data) {
        mFilterType.setTitle(data);
    }

    public void setFilterTypeData(List<String> data) {
        mFilterType.setData(data);
    }

    public void setFilterYuyueTitle(List<String> data) {
        mFilterNeedYuyue.setTitle(data);
    }

    public void setFilterYuyueData(List<String> data) {
        mFilterNeedYuyue.setData(data);
    }

    @OnClick({R.id.tv_clear, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (mListener != null) {
                    mListener.onClick(mCategory, mType, mYuyue);
                }
                dismiss();
                break;
            case R.id.tv_clear:
                // Clear empties all three picks and the grids' highlights, then reports the empty
                // values. Unlike confirm, it leaves the popup open.
                mCategory = "";
                mType = "";
                mYuyue = "";
                mFilterCate.setPosition(-1);
                mFilterType.setPosition(-1);
                mFilterNeedYuyue.setPosition(-1);
                if (mListener != null) {
                    mListener.onClick(mCategory, mType, mYuyue);
                }

                break;
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {

        void onClick(String category, String type, String yuyue);
    }

    @Override
    protected int getImplLayoutId() {
        // This layout is shared with FilterPopWin and also supplies tvProductsCate, which only
        // this popup binds.
        return R.layout.mall_popwin_filter;
    }
}
