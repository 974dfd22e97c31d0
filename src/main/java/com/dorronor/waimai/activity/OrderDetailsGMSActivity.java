/*
 * Loads one order by ORDER_ID from the detail endpoint and redraws every section in show(),
 * keeping the result in detail for the click handlers. Which action buttons appear depends on the
 * tags from WaiMaiOrderAdapter.buttons(order), which map onto nine buttons. onClick does nothing
 * until detail is set. Most actions go through confirm() and act(), which post the order id (with
 * an optional reason) and reload on success. Refund, payment, evaluation, buy-again and red packet
 * open other screens instead. A refund reason returned from ApplyForRefundActivity is posted to
 * the payback endpoint.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorronor.common.dialog.TipDialog;
import com.dorronor.common.model.OrderdetailModel;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.SharedResponse;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.ListViewForListView;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.WaiMaiOrderAdapter;
import com.dorronor.waimai.dialog.CallDialog;
import com.dorronor.waimai.dialog.ComplainDialog;
import com.google.android.gms.maps.MapView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The order details (Google map variant; OrderDetailsActivity is the Gaode one). Opened with
 * ORDER_ID; the status buttons run the same order actions as the order list.
 */
public class OrderDetailsGMSActivity extends AppCompatActivity {
    /**
     * Intent extra key for the order id, read once in onCreate and reused by every request.
     */
    public static final String ORDER_ID = "order_id";
    /**
     * Matches the refund screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_REFUND = 18;

    TextView tvTitle;
    Toolbar toolbar;
    TextView tvOrderStatus;
    LinearLayout mLayOrderDescription;
    SuperTextView stvFour;
    SuperTextView stvThree;
    SuperTextView stvTwo;
    SuperTextView stvOne;
    TextView tvStaff;
    ImageView ivStaffCall;
    MapView mapStaff;
    RelativeLayout rlStaffInfo;
    TextView tvShopName;
    LinearLayout llShopName;
    LinearLayout llAllcomm;
    TextView tvDeliveryPrices;
    TextView tvPackingPrices;
    ListViewForListView mYouhuiListview;
    TextView tvDeliveryTime;
    TextView tvDeliveryAddress;
    TextView tvDeliveryMode;
    LinearLayout llDelivery;
    TextView tvOrderNum;
    TextView tvOrderPayway;
    TextView tvOrderTime;
    TextView tvOrderNote;
    ImageView ivSaoma;
    ImageView ivRedbag;
    ImageView ivCall;
    ImageView ivComplain;
    SuperTextView StvSeven;
    SuperTextView StvEight;
    SuperTextView STvFive;
    SuperTextView mStvSix;
    SuperTextView mTvagain;
    MultipleStatusView multiplestatusview;
    CountdownView countdownView;
    TextView persongUser;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvYouhui;
    TextView tvTotalPrice;

    private String orderId;
    /**
     * Null until the first load succeeds; onClick returns early while it is null, and each reload
     * replaces it.
     */
    private OrderdetailModel detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra(ORDER_ID);
        tvTitle.setText("订单详情");
        toolbar.setNavigationOnClickListener(v -> finish());
        // Pull-to-refresh and the error view's retry both rerun the same load.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadData);
        multiplestatusview.setOnRetryClickListener(v -> loadData());
        loadData();
    }

    /** The order id with one more field (none when key is null). */
    private String orderJson(String key, String value) {
        // Example: with orderId "12", orderJson("reason", "late") gives
        // {"order_id":"12","reason":"late"}, and orderJson(null, null) gives only the id.
        JsonObject json = new JsonObject();
        json.addProperty("order_id", orderId);
        if (key != null) {
            json.addProperty(key, value);
        }
        return json.toString();
    }

    private void loadData() {
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/detail", orderJson(null, null), true,
                new OnRequestSuccess<BaseResponse<OrderdetailModel>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<OrderdetailModel> response) {
                        // The refresh spinner is stopped in both outcomes, so a pull never leaves
                        // it spinning.
                        mSwipeRefreshLayout.setRefreshing(false);
                        show(response.getData());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastUtil.show(e.getMessage());
                        // The error view replaces the content; its retry button calls loadData
                        // again.
                        multiplestatusview.showError();
                    }
                });
    }

    /**
     * Builds a plain padded text row for the log and product sections.
     */
    private TextView line(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(0, 8, 0, 8);
        return view;
    }

    private void show(OrderdetailModel order) {
        detail = order;
        multiplestatusview.showContent();
        tvOrderStatus.setText(order.order_status_label);
        // Each dynamic container is cleared first, so a reload does not append duplicate rows.
        mLayOrderDescription.removeAllViews();
        if (order.logs != null) {
            for (OrderdetailModel.LogBean log : order.logs) {
                mLayOrderDescription.addView(line(log.time + "  " + log.text));
            }
        }
        tvShopName.setText(order.shop_title);
        llAllcomm.removeAllViews();
        if (order.products != null) {
            for (OrderdetailModel.ProductBean bean : order.products) {
                // Products are nested in groups, and every product in every group becomes one
                // line, e.g. "Rice x2  ¥12".
                for (ProductModle product : bean.getProduct()) {
                    llAllcomm.addView(line(product.getProduct_name() + " x" + product.getProduct_number() + "  ¥" + product.getProduct_price()));
                }
            }
        }
        tvDeliveryPrices.setText("¥" + order.freight);
        tvPackingPrices.setText("¥" + order.package_price);
        ArrayList<String> youhui = new ArrayList<>();
        // Sums the discount amounts for the summary, e.g. 3 and 2.5 give 已优惠¥5.5; with no
        // discounts it shows 已优惠¥0.0.
        double total = 0;
        if (order.youhui != null) {
            for (OrderdetailModel.YouhuiBean bean : order.youhui) {
                youhui.add(bean.title + "  -¥" + bean.amount);
                total += Utils.parseDouble(bean.amount);
            }
        }
        mYouhuiListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, youhui));
        tvYouhui.setText("已优惠¥" + total);
        tvTotalPrice.setText("¥" + order.amount);
        // Without a staff object the rider panel is hidden and the name is cleared.
        rlStaffInfo.setVisibility(order.staff == null ? View.GONE : View.VISIBLE);
        tvStaff.setText(order.staff == null ? "" : order.staff.name);
        tvDeliveryTime.setText(order.pei_time);
        tvDeliveryAddress.setText(order.addr);
        tvDeliveryMode.setText(order.pei_label);
        persongUser.setText(order.contact + "  " + order.mobile);
        tvOrderNum.setText(order.order_id);
        tvOrderPayway.setText(order.pay_type);
        tvOrderTime.setText(order.time);
        tvOrderNote.setText(order.intro);
        // The red-packet icon shows only when hongbao_url is non-null.
        ivRedbag.setVisibility(order.hongbao_url == null ? View.GONE : View.VISIBLE);

        ArrayList<String> tags = new ArrayList<>();
        // Each button entry is a string array whose second element is the tag; only the tags are
        // used here.
        for (String[] button : WaiMaiOrderAdapter.buttons(order)) {
            tags.add(button[1]);
        }
        // Either cancel tag shows the same button; onClick chooses between direct and confirmed
        // cancelling by order_status.
        showIf(stvOne, tags.contains("CancleOrder") || tags.contains("CancleOrder2"));
        showIf(stvTwo, tags.contains("topay"));
        showIf(stvThree, tags.contains("refundorder"));
        showIf(stvFour, tags.contains("reminder"));
        showIf(STvFive, tags.contains("confirm"));
        showIf(mStvSix, tags.contains("toevaluate"));
        showIf(StvSeven, tags.contains("lookevaluate"));
        showIf(StvEight, tags.contains("kefu"));
        showIf(mTvagain, tags.contains("again"));

        // Unpaid orders count down to the payment deadline (dateline in seconds, pay_ltime in minutes).
        boolean unpaid = "0".equals(order.order_status);
        countdownView.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        if (unpaid) {
            // Example: dateline 1000 and pay_ltime 15 give (1000 + 900) × 1000 = 1,900,000 ms.
            long deadline = (Utils.parseLong(order.dateline) + Utils.parseInt(order.pay_ltime) * 60L) * 1000;
            // A deadline already past is clamped to zero, so the countdown never starts from a
            // negative time.
            countdownView.start(Math.max(0, deadline - System.currentTimeMillis()));
        }
    }

    private void showIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Posts an order action and shows the answer; a success reloads the order. */
    private void act(String path, String reason) {
        // A null reason sends only the order id; a reason is added under the key "reason".
        HttpUtils.postUrl(this, path, orderJson(reason == null ? null : "reason", reason), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onSuccess(String tag, String json) {
                // The server message is toasted whatever the result; an error of "0" means success
                // and triggers a reload.
                SharedResponse response = new Gson().fromJson(json, SharedResponse.class);
                ToastUtil.show(response.message);
                if ("0".equals(response.error)) {
                    loadData();
                }
            }

            @Override
            public void onErrorAnimate() {
                ToastUtil.show("网络不给力");
            }
        });
    }

    /**
     * Asks with a TipDialog and posts to path only on the positive button; the negative button
     * does nothing.
     */
    private void confirm(String message, String path) {
        TipDialog dialog = new TipDialog(this, new TipDialog.setTipDialogCilck() {
            @Override
            public void setPositiveListener() {
                act(path, null);
            }

            @Override
            public void setNegativeListener() {
            }
        });
        dialog.setMessage(message);
        dialog.show();
    }

    public void onClick(View v) {
        // Every click is ignored before the first successful load.
        if (detail == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_order_status) {
            // Tapping the status toggles the visibility of the log list.
            showIf(mLayOrderDescription, mLayOrderDescription.getVisibility() != View.VISIBLE);
        } else if (id == R.id.stv_one) {
            // Status "0" (the state that shows the countdown) cancels at once; any other state
            // asks for confirmation first.
            if ("0".equals(detail.order_status)) {
                act("client/waimai/order/chargeback", null);
            } else {
                confirm("取消订单", "client/waimai/order/chargeback");
            }
        } else if (id == R.id.stv_two) {
            Intent intent = new Intent(this, ToPayNewActivity.class);
            intent.putExtra(ToPayNewActivity.MONEY, Utils.parseDouble(detail.amount));
            intent.putExtra(ToPayNewActivity.ORDER_ID, orderId);
            intent.putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI);
            // The same deadline formula as the countdown in show(), in milliseconds.
            intent.putExtra("countdownTime", (Utils.parseLong(detail.dateline) + Utils.parseInt(detail.pay_ltime) * 60L) * 1000);
            startActivity(intent);
        } else if (id == R.id.stv_three) {
            // The refund screen's reason comes back through onActivityResult and is posted there.
            startActivityForResult(ApplyForRefundActivity.buildIntent(this, orderId, detail.phone), REQUEST_CODE_REFUND);
        } else if (id == R.id.stv_four) {
            confirm("确认催单", "client/waimai/order/remind");
        } else if (id == R.id.Stvfive) {
            confirm("确认收货", "client/waimai/order/confirm");
        } else if (id == R.id.StvSix) {
            evaluate();
        } else if (id == R.id.StvSeven) {
            startActivity(new Intent(this, LookMerchantEvaluationActivity.class)
                    .putExtra("comment_id", detail.comment_id).putExtra("peitype", detail.pei_type));
        } else if (id == R.id.StvEight) {
            confirm("申请客服介入", "client/waimai/order/kefu");
        } else if (id == R.id.again) {
            again();
        } else if (id == R.id.iv_staff_call) {
            // Reads detail.staff directly; the icon sits in the rider panel, which show() hides
            // when staff is null.
            new CallDialog(this, "联系骑手", detail.staff.mobile).show();
        } else if (id == R.id.iv_call) {
            new CallDialog(this, "联系商家", detail.phone).show();
        } else if (id == R.id.iv_complain) {
            ComplainDialog dialog = new ComplainDialog(this);
            // The complaint type chosen in the dialog is sent with the order id; the reply is only
            // toasted, and the order is not reloaded.
            dialog.setOnCallPhoneListener(select -> HttpUtils.postUrl(this, "client/waimai/order/complaint",
                    orderJson("type", select), true, new OnRequestSuccessCallback() {
                        @Override
                        public void onBeforeAnimate() {
                        }

                        @Override
                        public void onSuccess(String tag, String json) {
                            ToastUtil.show(new Gson().fromJson(json, SharedResponse.class).message);
                        }

                        @Override
                        public void onErrorAnimate() {
                        }
                    }));
            dialog.show();
        } else if (id == R.id.ll_shop_name) {
            startActivity(new Intent(this, ShopActivity.class).putExtra(ShopActivity.SHOP_ID, detail.shop_id));
        } else if (id == R.id.iv_saoma) {
            // Shows the pickup code in a dialog whose buttons do nothing.
            TipDialog dialog = new TipDialog(this, new TipDialog.setTipDialogCilck() {
                @Override
                public void setPositiveListener() {
                }

                @Override
                public void setNegativeListener() {
                }
            });
            dialog.setMessage("取餐码：" + detail.spend_number);
            dialog.show();
        } else if (id == R.id.iv_redbag) {
            startActivity(WebActivity.buildIntent(this, detail.hongbao_url));
        }
    }

    /** Buy again: only an order of one product group, without its swap-buy (huangou) products. */
    private void again() {
        // Clears this shop's saved cart before the product-group check and before the products are
        // passed on.
        SaveCommodityUtils.clearShopCart(detail.shop_id);
        // Zero product groups, several, or a null list end here with an error toast.
        if (detail.products == null || detail.products.size() != 1) {
            ToastUtil.show(getString(R.string.mall_程序出错));
            return;
        }
        ArrayList<ProductModle> products = new ArrayList<>();
        for (ProductModle model : detail.products.get(0).getProduct()) {
            // Keeps products whose huangou_id parses to 0 or less, e.g. "0" stays and "5" is
            // dropped.
            if (Utils.parseInt(model.getHuangou_id()) <= 0) {
                products.add(model);
            }
        }
        // The filtered list travels to ShopActivity under ORDER_AGAIN together with the shop id.
        startActivity(new Intent(this, ShopActivity.class)
                .putExtra(ShopActivity.SHOP_ID, detail.shop_id)
                .putExtra(ShopActivity.ORDER_AGAIN, products));
    }

    /** Opens the evaluation with each product once. */
    private void evaluate() {
        // Keyed by product id in first-seen order, so a product found in several groups is listed
        // once, with the data of its first occurrence.
        LinkedHashMap<String, ProductModle> products = new LinkedHashMap<>();
        for (OrderdetailModel.ProductBean bean : detail.products) {
            for (ProductModle product : bean.getProduct()) {
                products.putIfAbsent(product.getProduct_id(), product);
            }
        }
        // Copies the fields the evaluation screen reads into its Serializable bean.
        MerchantEvaluationActivity.OrderInfoBean info = new MerchantEvaluationActivity.OrderInfoBean();
        info.shop_logo = detail.shop_logo;
        info.shop_title = detail.shop_title;
        info.products = new ArrayList<>(products.values());
        info.time = detail.time;
        info.order_id = detail.order_id;
        info.spend_number = detail.spend_number;
        info.jifen_total = detail.jifen_total;
        info.pei_type = detail.pei_type;
        info.default_shop_score = detail.default_shop_score;
        info.default_peisong_score = detail.default_peisong_score;
        startActivity(new Intent(this, MerchantEvaluationActivity.class).putExtra("model", info));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the refund screen returned OK with a non-null reason; that reason is then
        // posted to payback.
        if (requestCode == REQUEST_CODE_REFUND && resultCode == RESULT_OK && data != null
                && data.getStringExtra("reason") != null) {
            act("client/waimai/order/payback", data.getStringExtra("reason"));
        }
    }
}
