/*
 * Each group() call wires a three-column grid to an RvFilterAdapter tagged with a type string. The
 * confirm handler later passes that same string to FilterBean.get, so the two sets of strings must
 * match. Option titles and values arrive from outside through one pair of setters per group. The
 * popup keeps no selection of its own apart from the two price boxes.
 */
package com.dorronor.mall.widget;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.home.adapter.RvFilterAdapter;
import com.dorronor.waimai.model.FilterBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

/**
 * Part-shadow popup of the shop filters: delivery, coupons and features (held in FilterBean) and
 * a price range. Confirm reports the chosen values; reset clears them.
 */
public class WaiMaiShopFilterPopWin extends PartShadowPopupView {
    private final RvFilterAdapter mDeliveryAdapter;
    private final RvFilterAdapter mCouponsAdapter;
    private final RvFilterAdapter mFeatureAdapter;
    private OnItemClickListener mListener;

    public WaiMaiShopFilterPopWin(Context context) {
        super(context);
        // The type strings passed here are the keys that the confirm handler reads back from
        // FilterBean.
        mDeliveryAdapter = group(R.id.rv_delivery, "delivery");
        mCouponsAdapter = group(R.id.rv_coupons, "coupons");
        mFeatureAdapter = group(R.id.rv_features, "features");
        EditText etMin = findViewById(R.id.et_min_price);
        EditText etMax = findViewById(R.id.et_max_price);
        // Reset clears FilterBean and both price boxes, then redraws the three grids. It neither
        // dismisses the popup nor calls the listener.
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            FilterBean.clear();
            etMin.setText("");
            etMax.setText("");
            RefreshAdapter();
        });
        // The popup is dismissed before the listener runs, and with no listener confirm only
        // closes it. An empty minimum becomes "0" but the maximum is passed as typed. For example,
        // min "" and max "30" report "0" and "30".
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                String min = etMin.getText().toString();
                mListener.onClick(FilterBean.get("delivery"), FilterBean.get("coupons"), FilterBean.get("features"),
                        min.isEmpty() ? "0" : min, etMax.getText().toString());
            }
        });
    }

    /**
     * Every group shares this setup: a three-column grid bound to a new adapter built with false
     * and the group's type.
     */
    private RvFilterAdapter group(int listId, String type) {
        RvFilterAdapter adapter = new RvFilterAdapter(getContext(), false, type);
        adapter.setListener(value -> {
        });
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popwin_filter;
    }

    /** Redraws the options from FilterBean (the quick filters change it too). */
    public void RefreshAdapter() {
        mDeliveryAdapter.notifyDataSetChanged();
        mCouponsAdapter.notifyDataSetChanged();
        mFeatureAdapter.notifyDataSetChanged();
    }

    /**
     * Each group has a title setter and a value setter, and both feed the same adapter.
     */
    public void setFilterDeliveryTitle(List<String> titles) {
        mDeliveryAdapter.setTitle(titles);
    }

    public void setFilterDelivery(List<String> values) {
        mDeliveryAdapter.setData(values);
    }

    public void setFilterCouponsTitle(List<String> titles) {
        mCouponsAdapter.setTitle(titles);
    }

    public void setFilterCoupons(List<String> values) {
        mCouponsAdapter.setData(values);
    }

    public void setFilterBizFeatureTitle(List<String> titles) {
        mFeatureAdapter.setTitle(titles);
    }

    public void setFilterBizFeature(List<String> values) {
        mFeatureAdapter.setData(values);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String delivery, String coupons, String features, String minePrice, String maxPrice);
    }
}
