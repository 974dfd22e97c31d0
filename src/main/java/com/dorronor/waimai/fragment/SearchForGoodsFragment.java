/*
 * Lists a shop's goods with their cart counts and lets the user add or remove them. newInstance
 * puts the shop id and keyword in the arguments. onActivityCreated calls initData, which reads
 * them, sets up the list with pull-to-refresh and no load-more, and runs search. search posts
 * shop_id and keyword to client/waimai/shop/goods, fills GoodsAdapter with the reply, and switches
 * the status view between content, empty and error. After each cart change, cartChanged posts a
 * refresh event over EventBus for the host activity and redraws the list.
 */
package com.dorronor.waimai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.InStoreSearchActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ShopDetailActivity;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.MessageEvent;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * A shop's goods: all of them on the shop page's goods tab, those matching KEYWORD in the in-shop
 * search. A row opens the product; + adds one (or opens the spec choice), - takes one away.
 */
public class SearchForGoodsFragment extends CustomerBaseFragment {
    /**
     * Argument key for the search term; the shop id reuses ShopActivity.SHOP_ID as its key.
     */
    public static final String KEYWORD = "keyword";
    @BindView(com.shzzbrl.shop.R.id.content_view)
    LRecyclerView rvGoods;
    @BindView(R.id.statusview)
    MultipleStatusView statusview;
    private Unbinder unbinder;
    /**
     * Created in initData, so getGoods must not be called before that has run.
     */
    private GoodsAdapter adapter;
    private String shopId;
    /**
     * Holds the last term searched, which pull-to-refresh repeats.
     */
    private String keyword;

    public static SearchForGoodsFragment newInstance(String shopId, String keyword) {
        SearchForGoodsFragment fragment = new SearchForGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ShopActivity.SHOP_ID, shopId);
        args.putString(KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the root's layout params from XML are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_goods, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data loads once here when the activity exists; lazyLoad is left empty.
        initData();
    }

    @Override
    protected void initData() {
        shopId = getArguments().getString(ShopActivity.SHOP_ID);
        keyword = getArguments().getString(KEYWORD);
        adapter = new GoodsAdapter();
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoods.setAdapter(new LRecyclerViewAdapter(adapter));
        rvGoods.setLoadMoreEnabled(false);
        // The lambda reads the keyword field when refreshing, so it repeats the latest search, not
        // the first.
        rvGoods.setOnRefreshListener(() -> search(keyword));
        search(keyword);
    }

    @Override
    protected void lazyLoad() {
    }

    /** Loads the goods matching keyword (all goods when it is empty). */
    public void search(String keyword) {
        // Stored first so a later refresh repeats this term.
        this.keyword = keyword;
        statusview.showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("shop_id", shopId);
            // A null keyword is sent as an empty one.
            object.put("keyword", keyword == null ? "" : keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(getActivity(), "client/waimai/shop/goods", object.toString(), true,
                new OnRequestSuccess<BaseResponse<List<Goods>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<List<Goods>> data) {
                        // unbind in onDestroyView sets statusview to null, so a reply that arrives
                        // after the view is gone is ignored.
                        if (statusview == null) return;
                        // Reports how many items arrived so the list can end its refresh.
                        rvGoods.refreshComplete(data.data.size());
                        adapter.setData(data.data);
                        if (data.data.isEmpty()) {
                            statusview.showEmpty();
                        } else {
                            statusview.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (statusview == null) return;
                        // Ends the refresh with zero items, so a failed reload does not leave the
                        // refresh pending.
                        rvGoods.refreshComplete(0);
                        statusview.showError();
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /** Redraws the counts after the cart changed. */
    public void refreshCount() {
        // Rebinding reads each count from SaveCommodityUtils again; before initData the adapter is
        // null and this does nothing.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public List<Goods> getGoods() {
        return adapter.getData();
    }

    private void cartChanged() {
        Activity activity = getActivity();
        // The event code depends on the host: REFRESH_GOODS inside InStoreSearchActivity,
        // REFRESH_COMMODITY in any other activity.
        EventBus.getDefault().post(new MessageEvent(activity instanceof InStoreSearchActivity
                ? InStoreSearchActivity.REFRESH_GOODS : ShopActivity.REFRESH_COMMODITY));
        refreshCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; the request callbacks check statusview for this.
        unbinder.unbind();
    }

    class GoodsAdapter extends BaseRvAdapter<Goods> {
        GoodsAdapter() {
            // Uses the activity that hosts the fragment when initData creates the adapter.
            super(SearchForGoodsFragment.this.getActivity());
        }

        @Override
        public int getLayoutResourceId(int viewType) {
            return R.layout.adapter_goods_item;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            Goods goods = data.get(position);
            // The count comes from the saved cart, keyed by shop and product id, on every bind, so
            // notifying is enough to redraw it.
            int num = SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.getProduct_id());
            Utils.LoadRoundPicture(context, goods.photo, holder.getView(R.id.iv_photo));
            holder.setText(goods.name, com.shzzbrl.shop.R.id.tvName)
                    .setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(goods.price)), R.id.tvCost)
                    .setText(String.valueOf(num), com.shzzbrl.shop.R.id.count);
            // INVISIBLE rather than GONE keeps the minus button's space, so the row does not shift
            // when the count goes from 0 to 1.
            holder.getView(com.shzzbrl.shop.R.id.tvMinus).setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(context, ShopDetailActivity.class)
                    .putExtra(ShopDetailActivity.PRODUCT_ID, goods.getProduct_id())
                    .putExtra(ShopActivity.SHOP_ID, goods.shop_id)));
            holder.getView(com.shzzbrl.shop.R.id.tvAdd).setOnClickListener(v -> {
                // Goods with specifications are never added directly. In ShopActivity the spec
                // sheet opens; elsewhere the tap acts as a row click and opens the product page.
                if (goods.hasSpecification() && getActivity() instanceof ShopActivity) {
                    ((ShopActivity) getActivity()).showFormatSheet(goods);
                } else if (goods.hasSpecification()) {
                    holder.itemView.performClick();
                } else if (SaveCommodityUtils.addCommodity(goods, "", goods.name, "-1")) {
                    cartChanged();
                } else {
                    ToastUtil.show(getString(R.string.库存不足));
                }
            });
            holder.getView(com.shzzbrl.shop.R.id.tvMinus).setOnClickListener(v -> {
                // Only a successful removal posts the refresh event; a failed one changes nothing
                // on screen.
                if (SaveCommodityUtils.minusCommodity(goods, goods.name, "-1")) {
                    cartChanged();
                }
            });
        }
    }
}
