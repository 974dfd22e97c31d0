/*
 * Shows the user's takeaway orders as a paged list filtered by three tabs, and handles each
 * per-order action the adapter reports. A tab change, pull-to-refresh or load-more sets `status`
 * and `page`, then `requestData` posts to the order index with this fragment as callback.
 * `onSuccess` maps the request URL, which doubles as the tag, to a numeric case. List responses
 * are merged into `mOrederDataList` by `BindViewByData`; successful action responses trigger a
 * reload. The `isFresh` flag is shared by `requestData`, `BindViewByData`, `requestFailed`, the
 * scroll listener and `scrollToTop`, and is true while a list request is in flight.
 */
package com.dorronor.waimai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorronor.common.dialog.TipDialog;
import com.dorronor.common.model.OrderdetailModel;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.RefreshEvent;
import com.dorronor.common.model.Response_OrderFragment;
import com.dorronor.common.model.SharedResponse;
import com.dorronor.common.model.ShopOrderModel;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.ApplyForRefundActivity;
import com.dorronor.waimai.activity.LookMerchantEvaluationActivity;
import com.dorronor.waimai.activity.MerchantEvaluationActivity;
import com.dorronor.waimai.activity.OrderDetailsActivity;
import com.dorronor.waimai.activity.OrderDetailsGMSActivity;
import com.dorronor.waimai.activity.SearchOrderActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ToPayNewActivity;
import com.dorronor.waimai.adapter.WaiMaiOrderAdapter;
import com.dorronor.waimai.model.MineFunctionsBean;
import com.dorronor.waimai.widget.MySlideRecyclerViewWithStatus;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the callback for the requests it posts with `this`: order delete, the list index
 * and the order actions sent through `dealWithOrder`. The refund request and `loadFunctions` pass
 * their own callbacks, so their results never reach `onSuccess` here.
 */
public class WaimaiOrderWithTitleFragment extends WaiMai_BaseFragment implements OnRequestSuccessCallback {
    public static final String TAG = "WaimaiOrderWithTitleFragment";
    /*
     *数据加载适配器
     */
    private WaiMaiOrderAdapter orderAdapter;
    /**
     * The 1-based page sent with the list request. Refresh and a successful cancel reset it to 1,
     * and load-more increments it. `BindViewByData` reads it to choose between replacing and
     * appending, so it must still hold the page of the response being bound.
     */
    private int page = 1;
    private Unbinder unbinder;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView statusview;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;
    /**
     * 订单状态标识
     */
    private int status = 0;
    @BindView(com.shzzbrl.shop.R.id.content_view)
    MySlideRecyclerViewWithStatus orderReclcleView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Adapter click positions index into this list, and the same list object is handed to the
     * adapter, so it must stay in step with what the adapter shows.
     */
    private ArrayList<ShopOrderModel> mOrederDataList = new ArrayList<>();
    private boolean isVisible = true;

    /**
     * Matched in `onActivityResult` to pick up the order id and reason returned by the refund
     * screen.
     */
    private static final int REQUEST_CODE_REFUND = 18;
    /**
     * The order whose payment this list started; the WeChat pay success event opens its details.
     */
    private String mPayOrderId;
    /**
     * The array length drives the loop in `initTabBar`, so the layout's TabLayout must already
     * hold at least this many tabs, since `getTabAt` returns null for a missing index. The order
     * of titles matches the status mapping in the tab listener.
     */
    private String[] tabTitles = new String[]{"全部订单", "待评价", "退款"};
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * `hasTitle` is stored in the arguments bundle so it survives fragment recreation. `initView`
     * reads it back and treats missing arguments as true.
     */
    public static WaimaiOrderWithTitleFragment newInstance(boolean hasTitle) {
        WaimaiOrderWithTitleFragment orderFragment = new WaimaiOrderWithTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasTitle", hasTitle);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_waimai_order, null);
        // Binding must come before any use of the `@BindView` fields, such as `toolbar` a few
        // lines below.
        unbinder = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroy. Both must stay together, or
        // events reach a destroyed fragment. A view made again for the same fragment finds it
        // registered already, and the bus would reject a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With no arguments, or no `hasTitle` key, the toolbar stays visible.
        Bundle bundle = getArguments();
        boolean hasTitle = true;
        if (bundle != null) {
            hasTitle = bundle.getBoolean("hasTitle", true);
        }
        toolbar.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        // The root is padded by the status bar height so content starts below it. When the
        // reported height is zero or less, 48 pixels are used instead.
        int height = ImmersionBar.getStatusBarHeight(getContext());
        llRoot.setPadding(0,height>0?height:48,0,0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // The navigation icon finishes the whole host activity rather than removing only this
        // fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tvTitle.setText("订单");
        mIvSearch.setVisibility(View.VISIBLE);
        // The search icon and the search row below both open the same search screen.
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchOrderActivity.class);
                startActivity(intent);
            }
        });
        layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchOrderActivity.class);
                startActivity(intent);
            }
        });
        // The list view holds the `LRecyclerViewAdapter` wrapper, not `orderAdapter` itself, which
        // is why later data changes notify both.
        orderAdapter = new WaiMaiOrderAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
        orderReclcleView.setAdapter(mLRecyclerViewAdapter);
        orderReclcleView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        // A swipe-delete posts the order id with this fragment as callback. The reply is handled
        // in `onSuccess` case 0, which also closes the slide delete view.
        orderAdapter.setOnOrderOptListener(new WaiMaiOrderAdapter.OnOrderOptListener() {
            @Override
            public void onOrderDel(String orderId) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpUtils.postUrl(getContext(), "client/waimai/order/delete", jsonObject.toString(),
                        false, WaimaiOrderWithTitleFragment.this);
            }
        });
        //设置刷新时动画的颜色
        orderReclcleView.setHeaderViewColor(R.color.themColor, R.color.themColor, R.color.background);
        orderReclcleView.setFooterViewColor(R.color.themColor, R.color.themColor, R.color.background);
        orderReclcleView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        orderReclcleView.setRefreshProgressStyle(22);
        orderReclcleView.setLoadingMoreProgressStyle(22);

        // Each tag comes from `WaiMaiOrderAdapter`, and `position` indexes `mOrederDataList`. The
        // tags ending in `CancleOrder` share the cancel URL; passing an empty title makes
        // `orderConfirm` post right away without a dialog.
        orderAdapter.setOnClickListener(new WaiMaiOrderAdapter.OnClickListener() {
            @Override
            public void OnClick(String tag, int position) {
                switch (tag) {
                    case "all":
                        Intent detailIntent = new Intent();
                        if (MyApplication.MAP.equals(Api.GAODE)) {
                            detailIntent.setClass(getContext(), OrderDetailsActivity.class);    //高德地图
                        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                            detailIntent.setClass(getContext(), OrderDetailsGMSActivity.class);  //谷歌地图
                        }
                        // Both detail activities receive the order id under the key defined on
                        // `OrderDetailsActivity`. The activity class is chosen by comparing
                        // `MyApplication.MAP` with the two `Api` map constants.
                        detailIntent.putExtra(OrderDetailsActivity.ORDER_ID, mOrederDataList.get(position).order_id);
                        getContext().startActivity(detailIntent);
                        break;
                    case "CancleOrder":
                        orderConfirm("取消订单", "client/waimai/order/chargeback", position);
                        break;
                    case "CancleOrder2":
                        orderConfirm("", "client/waimai/order/chargeback", position);
                        break;
                    case "confirm":
                        orderConfirm("确认收货", "client/waimai/order/confirm", position);
                        break;
                    case "kefu":
                        orderConfirm("申请客服介入", "client/waimai/order/kefu", position);
                        break;
                    case "reminder":
                        orderConfirm("确认催单", "client/waimai/order/remind", position);
                        break;
                    // Payment goes through `Topay`, which also records `mPayOrderId` for the pay
                    // success event.
                    case "topay":/*去支付*/
                        Topay(position);
                        break;
                    case "again":/*再来一单*/
                        ShopCreatOrder(position);
                        break;
                    case "goShop":
                        Intent intent = new Intent(getContext(), ShopActivity.class);
                        intent.putExtra(ShopActivity.SHOP_ID, mOrederDataList.get(position).getShop_id());
                        startActivity(intent);
                        break;
                    case "toevaluate"://评价
                        getDistinctedProducts(mOrederDataList.get(position));
                        break;
                    case "lookevaluate":
                        Intent shopIntent = new Intent(getContext(), LookMerchantEvaluationActivity.class);
                        shopIntent.putExtra("comment_id", mOrederDataList.get(position).comment_id);
                        shopIntent.putExtra("peitype", mOrederDataList.get(position).getPei_type());
                        startActivity(shopIntent);
                        break;
                    // The refund screen is started for a result; the order id and reason it
                    // returns are posted by `requestRefund` from `onActivityResult`.
                    case "refundorder"://申请退款
                        ShopOrderModel orderModel = mOrederDataList.get(position);
                        startActivityForResult(ApplyForRefundActivity.buildIntent(getContext(), orderModel.getOrder_id(),
                                orderModel.phone), REQUEST_CODE_REFUND);
                        break;
                    case "refund_detail":
                        // Refund details are a web page, opened from the order's refund URL.
                        Intent refundIntent = WebActivity.buildIntent(getContext(),mOrederDataList.get(position).getRefund_url());
                        startActivity(refundIntent);
                        break;
                    default:
                        break;
                }
            }
        });

        // While a list request is in flight, any scroll step of more than 10 pixels downward ends
        // the refresh indicator with 0 items and re-notifies the wrapper. `isFresh` is not cleared
        // here, so later scrolls repeat this until `BindViewByData` or `requestFailed` clears it.
        orderReclcleView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                if (isFresh) {
                    if (distanceY > 10) {
                        orderReclcleView.refreshComplete(0);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        OkGo.getInstance().cancelTag(this);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });

        // Pull-to-refresh goes through `onRefreshData`, which resets paging before requesting.
        orderReclcleView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });

        // The page is advanced before the request, so `BindViewByData` sees `page > 1` and appends
        // instead of replacing.
        orderReclcleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                requestData(page);
            }
        });

        // `isFastDoubleClick` ensures that rapid repeated taps on the error view's retry start
        // only one refresh.
        statusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    orderReclcleView.refresh();
                }
            }
        });
        initTabBar();
    }

    /**
     * Each tab gets a custom view carrying its title. The first tab's view is marked selected up
     * front so the initial look matches `status` 0.
     */
    private void initTabBar() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = toolbarTab.getTabAt(i);
            tab.setCustomView(R.layout.layout_tab_item);
            if (i == 0) {
                tab.getCustomView().setSelected(true);//选中了tab的效果
            }
            TextView textView =
                    tab.getCustomView().findViewById(com.shzzbrl.shop.R.id.tvTitle);
            textView.setText(tabTitles[i]);
        }
        toolbarTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null)
                    tab.getCustomView().setSelected(true);//选中了tab的效果
                // Maps the tab position to the server status filter: position 0 gives 0, position
                // 1 ("待评价") gives 2, and position 2 ("退款") gives 1. The list is then reloaded with
                // the new filter.
                status = tab.getPosition() == 0 ? 0 : tab.getPosition() == 1 ? 2 : 1;
                orderReclcleView.refresh();
                Log.e(TAG, "toolbarTab: " + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Clearing the adapter and setting page to 1 makes `BindViewByData` replace the list. The list
     * stays empty until the response arrives.
     */
    private void onRefreshData() {
        orderAdapter.clear();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        page = 1;
        requestData(page);
    }


    /**
     * Copies the order's display fields and the deduplicated product list into the bean that
     * `MerchantEvaluationActivity` reads from the "model" extra.
     */
    private void goToEvaluation(ArrayList<ProductModle> beans, ShopOrderModel model) {
        for (ProductModle bean : beans) {
            Log.e(TAG, "goToEvaluation: " + bean.getProduct_name());
        }
        MerchantEvaluationActivity.OrderInfoBean orderInfoBean = new MerchantEvaluationActivity.OrderInfoBean();
        orderInfoBean.shop_logo = model.shop_logo;
        orderInfoBean.shop_title = model.shop_title;
        orderInfoBean.products = beans;
        orderInfoBean.time = model.time;
        orderInfoBean.order_id = model.order_id;
        orderInfoBean.spend_number = model.spend_number;
        orderInfoBean.jifen_total = model.jifen_total;
        orderInfoBean.pei_type = model.pei_type;
        orderInfoBean.default_shop_score = model.default_shop_score;
        orderInfoBean.default_peisong_score = model.default_peisong_score;
        Intent intent = new Intent(getContext(), MerchantEvaluationActivity.class);
        intent.putExtra("model", orderInfoBean);
        startActivity(intent);
    }

    /**
     * An order with a null or empty product group list returns at once, so no evaluation screen
     * opens.
     */
    private void getDistinctedProducts(ShopOrderModel model) {
        ArrayList<OrderdetailModel.ProductBean> productBeans = model.products;
        if (productBeans == null || productBeans.size() == 0) {
            return;
        }

        // Groups with no products are dropped, the remaining groups are flattened, and duplicates
        // are removed by product id, keeping the first occurrence. Example: groups [A, B] and [B,
        // C] become [A, B, C]. The work runs on the io scheduler; the result arrives on the main
        // thread, where `goToEvaluation` starts the activity. The `toList` supplier yields an
        // `ArrayList`, which `goToEvaluation` requires.
        Observable.fromIterable(productBeans)
                .filter(new Predicate<OrderdetailModel.ProductBean>() {
                    @Override
                    public boolean test(OrderdetailModel.ProductBean productBean) throws Exception {
                        return productBean.getProduct() != null && productBean.getProduct().size() > 0;
                    }
                })
                .flatMap(new Function<OrderdetailModel.ProductBean, ObservableSource<ProductModle>>() {
                    @Override
                    public ObservableSource<ProductModle> apply(OrderdetailModel.ProductBean productBean) throws Exception {
                        return Observable.fromIterable(productBean.getProduct());
                    }
                })
                .distinct(new Function<ProductModle, String>() {
                    @Override
                    public String apply(ProductModle product) throws Exception {
                        return product.getProduct_id();
                    }
                })
                .toList(new Callable<ArrayList<ProductModle>>() {
                    @Override
                    public ArrayList<ProductModle> call() throws Exception {
                        return new ArrayList<ProductModle>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ProductModle>>() {
                    @Override
                    public void accept(ArrayList<ProductModle> productModles) throws Exception {
                        goToEvaluation(productModles, model);
                    }
                });
    }

    /**
     * The list reloads and app info is fetched only when `Api.TOKEN` is non-empty. Otherwise the
     * list is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(Api.TOKEN)) {
            orderReclcleView.refresh();
            loadFunctions();
        }
    }

    /**
     * When shown with a token, the list reloads. When shown without one, the login flow opens.
     * When hidden, only `isVisible` changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden && !TextUtils.isEmpty(Api.TOKEN)) {
            orderReclcleView.refresh();
            loadFunctions();
        } else if (!hidden) {
            Utils.goLogin(getContext());
        }
    }

    /**
     * Only an OK result for the refund request code, with non-null data, leads to a refund post.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REFUND) {
            if (data != null) {
                String orderId = data.getStringExtra("orderId");
                String reason = data.getStringExtra("reason");
                requestRefund(orderId, reason);
            }
        }
    }

    /**
     * Posts an empty body with its own typed callback, so this reply never reaches the fragment's
     * `onSuccess` switch.
     */
    private void loadFunctions() {
        HttpUtils.postUrlWithBaseResponse(getContext(), "client/app/info", "", false, new OnRequestSuccess<BaseResponse<MineFunctionsBean>>() {

            @Override
            public void onSuccess(String url, BaseResponse<MineFunctionsBean> response) {
                super.onSuccess(url, response);
                MineFunctionsBean data = response.getData();
                data.getPaotui_order_link();
            }
        });
    }

    /*
     * 去支付
     * */
    private void Topay(int position) {
        // The order id is saved before payment starts so `onMessageEvent` can open that order's
        // details.
        ShopOrderModel orderModel = mOrederDataList.get(position);
        mPayOrderId = orderModel.getOrder_id();
        Intent intent = new Intent(getActivity(), ToPayNewActivity.class);
        // `Double.parseDouble` throws if the amount is null or not numeric, and nothing in the
        // click path catches it.
        intent.putExtra(ToPayNewActivity.MONEY, Double.parseDouble(orderModel.getAmount()));
        intent.putExtra(ToPayNewActivity.ORDER_ID, orderModel.getOrder_id());
        intent.putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI);
        // `pay_ltime` is multiplied by 60 into the units of `dateline`, and the sum is multiplied
        // by 1000 for the extra. Example: dateline 1000 and pay_ltime 15 give 1000 + 900 = 1900,
        // passed as 1900000.
        long singleCountdownTime = Utils.parseLong(orderModel.dateline) + Utils.parseInt(orderModel.pay_ltime) * 60;
        intent.putExtra("countdownTime", singleCountdownTime * 1000);
        startActivity(intent);
    }

    /**
     * 申请退款
     *
     * @param orderId
     * @param reason
     */
    private void requestRefund(String orderId, String reason) {
        // Only a null reason is rejected here; an empty string is still posted.
        if (reason == null) {
            ToastUtil.show("理由不能为空！");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            jsonObject.put("reason", reason);
            // Uses its own callback, so the result skips the fragment's tag switch. Success shows
            // the server message and reloads; any other error code shows the message only.
            HttpUtils.postUrl(getActivity(), "client/waimai/order/payback", jsonObject.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onSuccess(String tag, String json) {
                    SharedResponse response = new Gson().fromJson(json, SharedResponse.class);
                    if (response.error.equals("0")) {
                        ToastUtil.show(response.message);
                        orderReclcleView.refresh();
                    } else {
                        ToastUtil.show(response.message);
                    }
                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理交易
     *
     * @param tag
     * @param order_id
     */
    private void dealWithOrder(String tag, String order_id) {
        // The action URL is also the response tag, so every URL passed here must match a case in
        // `onSuccess` to be handled.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            HttpUtils.postUrl(getActivity(), tag, jsonObject.toString(), true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹框提示，确认框加等待操作
     *
     * @param title
     * @param url
     * @param position
     */
    private void orderConfirm(String title, final String url, final int position) {

        // An empty title posts at once; any other title becomes the dialog message, and the post
        // happens only on the positive button.
        if (TextUtils.isEmpty(title)) {
            dealWithOrder(url, mOrederDataList.get(position).order_id);
        } else {
            TipDialog tipDialog = new TipDialog(getContext(), new TipDialog.setTipDialogCilck() {
                @Override
                public void setPositiveListener() {
                    // The order id is looked up by position when the positive button is pressed,
                    // not when the dialog opens.
                    dealWithOrder(url, mOrederDataList.get(position).order_id);
                }

                @Override
                public void setNegativeListener() {

                }
            });
            tipDialog.setMessage(title);
            tipDialog.setSettextcolor(new TipDialog.TipPositiveAndtipNegativecolor() {
                @Override
                public void settingAllcolor(TextView tipPositive, TextView tipNegative) {
                    tipPositive.setText("确认");
                    tipNegative.setText("取消");
                }
            });
            tipDialog.show();
        }

    }

    /*
     * 再来一单-清空该店原有购物车
     * 只有单个商品分组的订单才能再来一单
     * */
    private void ShopCreatOrder(int position) {
        // Clears the shop's saved cart before opening the shop with the previous items.
        ArrayList<OrderdetailModel.ProductBean> productDataList = mOrederDataList.get(position).products;
        // Reordering is allowed only when the order has exactly one product group. Null or any
        // other count shows the error toast and leaves the shop's cart as it is.
        if (productDataList != null && productDataList.size() == 1) {
            SaveCommodityUtils.clearShopCart(mOrederDataList.get(position).getShop_id());
            ArrayList<ProductModle> product = productDataList.get(0).getProduct();
            ArrayList<ProductModle> newProduct = new ArrayList<>();
            for (ProductModle model : product) {
                // Items with a positive `huangou_id` are left out of the reorder. Example: ids "0"
                // and "3" keep the first item and drop the second.
                if (Utils.parseInt(model.getHuangou_id()) > 0) {
                    continue;
                }
                newProduct.add(model);
            }
            Intent intent = new Intent(getActivity(), ShopActivity.class);
            intent.putExtra(ShopActivity.SHOP_ID, mOrederDataList.get(position).getShop_id());
            intent.putExtra(ShopActivity.ORDER_AGAIN, newProduct);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), R.string.mall_程序出错, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 请求数据
     *
     * @param page
     */
    private void requestData(int page) {

        // The `page` parameter shadows the field. Callers pass the field, and `BindViewByData`
        // reads the field, not this argument.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("status", status);
            String json = jsonObject.toString();
            // Set before posting and cleared by `BindViewByData` or `requestFailed`. While it is
            // set, `scrollToTop` does nothing.
            isFresh = true;
            HttpUtils.postUrl(getActivity(), "client/waimai/order/index", json, true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `unbind` clears the ButterKnife view fields bound in `initView`.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Ends the refresh indicator, shows the error view and clears `isFresh`. It runs on network
     * errors, on a list error code, and on any exception in `onSuccess`, including one thrown
     * while handling an action reply.
     */
    private void requestFailed() {
        orderReclcleView.refreshComplete(0); // 一定要关闭刷新，不然会看不到数据
        statusview.showError();
        isFresh = false;
    }

    @Override
    public void onSuccess(String tag, String json) {
        try {
            Gson gson = new Gson();
            int tagKey = -1;
            // Maps the URL tag to a key: delete 0, index 1, chargeback 2, remind 3, confirm 4,
            // kefu 5. Any other tag keeps -1, which matches no case and is ignored.
            switch (tag) {
                case "client/waimai/order/delete":
                    tagKey = 0;
                    break;
                case "client/waimai/order/remind":
                    tagKey = 3;
                    break;
                case "client/waimai/order/chargeback":
                    tagKey = 2;
                    break;
                case "client/waimai/order/confirm":
                    tagKey = 4;
                    break;
                case "client/waimai/order/index":
                    tagKey = 1;
                    break;
                case "client/waimai/order/kefu":
                    tagKey = 5;
                    break;
                default:
                    break;
            }
            switch (tagKey) {
                case 0:
                    Log.d(TAG, "onSuccess: 删除订单 == " + json);
                    Response_OrderFragment response = gson.fromJson(json, Response_OrderFragment.class);
                    if ("0".equals(response.error)) {
                        ToastUtil.show(response.message);
                        orderReclcleView.refresh();
                    } else {
                        ToastUtil.show(response.message);
                    }
                    // The slide delete view is closed whether the delete succeeded or not.
                    orderReclcleView.hideSlideDeleteView();
                    break;
                case 1:
                    Response_OrderFragment listResponse = gson.fromJson(json, Response_OrderFragment.class);
                    // An error code of "0" means success. Any other code is handed to `Utils.exit`
                    // with the code, its message is shown, and the error view appears.
                    if (listResponse.error.equals("0")) {
                        //数据绑定
                        BindViewByData(listResponse.data.items);
                    } else {
                        Utils.exit(getActivity(), listResponse.error);
                        ToastUtil.show(listResponse.message);
                        requestFailed();
                    }
                    break;
                case 2:
                    SharedResponse cancelResponse = gson.fromJson(json, SharedResponse.class);

                    // A successful cancel reloads page 1 directly, without clearing the adapter
                    // first. `BindViewByData` then replaces the list because page is 1.
                    if (cancelResponse.error.equals("0")) {
                        page = 1;
                        requestData(page);
                    } else {
                        Utils.exit(getActivity(), cancelResponse.error);
                        ToastUtil.show(cancelResponse.message);

                    }
                    break;
                case 3:
                    SharedResponse remindResponse = gson.fromJson(json, SharedResponse.class);
                    if (remindResponse.error.equals("0")) {
                        ToastUtil.show("催单成功");
                        orderReclcleView.refresh();
                    } else {
                        Utils.exit(getActivity(), remindResponse.error);
                        ToastUtil.show(remindResponse.message);
                    }
                    break;
                case 4:
                    SharedResponse confirmResponse = gson.fromJson(json, SharedResponse.class);
                    if (confirmResponse.error.equals("0")) {
                        ToastUtil.show(confirmResponse.message);
                        orderReclcleView.refresh();
                    } else {
                        Utils.exit(getActivity(), confirmResponse.error);
                        ToastUtil.show(confirmResponse.message);
                    }
                    break;
                case 5:
                    SharedResponse kefuResponse = gson.fromJson(json, SharedResponse.class);
                    if (kefuResponse.error.equals("0")) {
                        ToastUtil.show("申请成功耐心等待！");
                        orderReclcleView.refresh();
                    } else {
                        ToastUtil.show(kefuResponse.message);
                    }
                    break;
            }
        } catch (Exception e) {
            ToastUtil.show("出现异常");
            requestFailed();
        }
    }

    @Override
    public void onBeforeAnimate() {

    }

    @Override
    public void onErrorAnimate() {
        requestFailed();
    }

    /**
     * True from `requestData` until the list reply is bound or fails.
     */
    boolean isFresh = false;

    /**
     * 数据绑定到界面
     *
     * @param orderDataList 本次请求返回的订单列表
     */
    private void BindViewByData(ArrayList<ShopOrderModel> orderDataList) {
        // Page 1 replaces the list, and an empty reply shows the empty view. A later page appends,
        // or marks no more when it returns nothing. Example: page 3 with 0 items calls
        // `setNoMore`, leaves the list unchanged, and then calls `refreshComplete(0)`.
        statusview.showContent();
        //如果是第一页，则将界面的数据清空，重新放入请求的数据
        if (1 == page) {
            // The data is copied into the fragment's own list, so later appends extend the list
            // the adapter already holds.
            mOrederDataList.clear();
            mOrederDataList.addAll(orderDataList);
            if (mOrederDataList.size() <= 0) {
                statusview.showEmpty();
            }
        } else if (page > 1) {
            if (orderDataList.size() > 0) {
                /*添加新数据到List中*/
                mOrederDataList.addAll(orderDataList);
            } else {
                orderReclcleView.setNoMore(true);
            }
        }

        // The same list object is handed over on each bind, and both the inner adapter and the
        // wrapper are notified.
        orderAdapter.setDataList(mOrederDataList);
        orderAdapter.notifyDataSetChanged();
        mLRecyclerViewAdapter.notifyDataSetChanged();

        // The count passed tells the list view how many items this request added when it ends the
        // refresh or load-more state.
        orderReclcleView.refreshComplete(orderDataList.size());
        isFresh = false;
    }


    /**
     * Receives events only while registered, which happens in `initView` and ends in `onDestroy`.
     * With no thread mode given, the handler runs on the thread that posts the event.
     */
    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        // Only a payment that this list started opens details, and only once.
        if (event.getmMsg().equals("weixin_pay_success") && mPayOrderId != null) {
            // The detail activity is chosen by the same map setting check used for the "all"
            // click.
            Intent detailIntent = new Intent();
            if (MyApplication.MAP.equals(Api.GAODE)) {
                detailIntent.setClass(getContext(), OrderDetailsActivity.class);    //高德地图
            } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                detailIntent.setClass(getContext(), OrderDetailsGMSActivity.class);  //谷歌地图
            }
            detailIntent.putExtra(OrderDetailsActivity.ORDER_ID, mPayOrderId);
            mPayOrderId = null;
            startActivity(detailIntent);
        }

    }

    /**
     * Ignored while a list request is in flight. Otherwise it scrolls smoothly to the first row
     * and reloads.
     */
    public void scrollToTop() {
        if (!isFresh) {
            orderReclcleView.smoothScrollToPosition(0);
            orderReclcleView.refresh();
        }
    }

}
