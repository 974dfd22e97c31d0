/*
 * Lists the user's orders as rows of shop, status, amount and time, fetched as the first page from
 * path() with a qianggou flag taken from the arguments. The answer is parsed with Gson: an error
 * code other than "0" shows its message and the error state, otherwise the rows are set and the
 * status view switches between empty and content. A failed request also shows the error state, and
 * the status view's retry button reruns the request.
 */
package com.dorronor.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.model.Response_OrderFragment;
import com.dorronor.common.model.ShopOrderModel;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;
import com.dorronor.waimai.fragment.WaiMai_BaseFragment;
import com.google.gson.Gson;

/**
 * The mall orders: all of them, or with newInstance(false) the flash-sale (qianggou) ones only.
 * The errand and dine-in lists are the same list of another path.
 */
public class AllOrderFragment extends WaiMai_BaseFragment implements OnRequestSuccessCallback {
    /**
     * Set in initView and null until then, which onSuccess and onErrorAnimate both check.
     */
    private MultipleStatusView statusView;
    private BaseRvAdapter<ShopOrderModel> adapter;

    public static AllOrderFragment newInstance(boolean all) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle bundle = new Bundle();
        // Read back by initData; a fragment made without this argument lists all orders.
        bundle.putBoolean("all", all);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called on each request, so an override takes effect from the first load.
     */
    protected String path() {
        return "client/mall/order/index";
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_order_list, null);
        statusView = view.findViewById(R.id.multiplestatusview);
        RecyclerView list = view.findViewById(R.id.rv_order);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRvAdapter<ShopOrderModel>(mContext) {
            @Override
            public int getLayoutResourceId(int viewType) {
                return R.layout.item_waimai_order;
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                ShopOrderModel model = data.get(position);
                holder.setText(model.shop_title, R.id.tv_shop_title)
                        .setText(model.order_status_label, R.id.tv_order_status)
                        .setText("¥" + model.amount, R.id.tv_amount)
                        .setText(model.time, R.id.tv_time);
            }
        };
        list.setAdapter(adapter);
        statusView.setOnRetryClickListener(v -> initData());
        return view;
    }

    @Override
    protected void initData() {
        // Missing arguments or a missing key count as all: all sends qianggou 0, false sends 1.
        boolean all = getArguments() == null || getArguments().getBoolean("all", true);
        // Built by hand as text: newInstance(false) posts {"page":1,"qianggou":1}.
        HttpUtils.postUrl(mContext, path(), "{\"page\":1,\"qianggou\":" + (all ? 0 : 1) + "}", true, this);
    }

    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onSuccess(String tag, String json) {
        // An answer arriving before initView has set up the view is dropped.
        if (statusView == null) return;
        Response_OrderFragment response = new Gson().fromJson(json, Response_OrderFragment.class);
        // Any code but "0", a missing one included, counts as a failure.
        if (!"0".equals(response.error)) {
            ToastUtil.show(response.message);
            statusView.showError();
            return;
        }
        adapter.setData(response.data.items);
        // Counted after setting, so a successful answer with no orders shows the empty state.
        if (adapter.getItemCount() == 0) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    public void onErrorAnimate() {
        if (statusView != null) statusView.showError();
    }
}
