/*
 * Pays for an existing order. initView reads the amount, the order id and the payment deadline
 * from the intent. The pay button calls initData, which fetches the member's balance and opens
 * PaymentDialog. The dialog hands back a request body and a code, and pay posts them to the
 * payment endpoint; PayActivity's DealWithPayOrder then continues with this activity as
 * OnPayListener. Both onPaySuccess and a "cmb_pay_success" RefreshEvent end in a toast, a
 * "weixin_pay_success" event and finish.
 */
package com.dorronor.waimai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.common.model.RefreshEvent;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.utils.WaiMaiPay;
import com.dorronor.waimai.R;
import com.dorronor.waimai.dialog.PaymentDialog;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.iwgang.countdownview.CountdownView;

/**
 * Pays an order: shows the amount (MONEY) and the time left to pay (countdownTime, the deadline in
 * ms), loads the balance and offers PaymentDialog; a paid order posts the refresh event.
 */
public class ToPayNewActivity extends PayActivity implements WaiMaiPay.OnPayListener {
    public static final String MONEY = "money";
    public static final String ORDER_ID = "order_id";
    public static final String FROM = "from";
    public static final String TO_WAIMAI = "to_waimai";

    /**
     * Order amount from MONEY; 0 when the extra is missing.
     */
    private double money;
    /**
     * Balance from the latest member-info request, passed to the dialog.
     */
    private double balance;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for RefreshEvent, so a CMB success posted while this screen is open reaches
        // onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_to_pay);
        money = getIntent().getDoubleExtra(MONEY, 0);
        orderId = getIntent().getStringExtra(ORDER_ID);
        ((TextView) findViewById(R.id.tv_money)).setText(getString(R.string.人民币X, NumberFormatUtils.getInstance().format(money)));
        // Time left is the deadline minus now. A deadline 300000 ms ahead gives a five-minute
        // countdown. A missing extra gives 0 minus now, which is negative, and Math.max clamps it
        // to 0.
        long left = getIntent().getLongExtra("countdownTime", 0) - System.currentTimeMillis();
        ((CountdownView) findViewById(R.id.countdown)).start(Math.max(0, left));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Every tap fetches the balance again before the dialog opens, so the dialog always gets
        // the latest value.
        findViewById(R.id.tv_pay).setOnClickListener(v -> initData());
    }

    /** Loads the balance, then offers the ways to pay. */
    @Override
    protected void initData() {
        HttpUtils.postUrlWithBaseResponse(this, "client/member/info", "", true, new OnRequestSuccess<BaseResponse<JsonObject>>() {
            @Override
            public void onSuccess(String url, BaseResponse<JsonObject> response) {
                // The balance arrives as the string field "money" inside data and is parsed to a
                // double.
                balance = Utils.parseDouble(response.getData().get("money").getAsString());
                new PaymentDialog(ToPayNewActivity.this, orderId, money, balance, (param, code) -> pay(param, code)).show();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    private void pay(String param, String code) {
        HttpUtils.postUrlWithBaseResponse(this, "client/payment/order", param, true, new OnRequestSuccess<BaseResponse<Data_WaiMai_PayOrder>>() {
            @Override
            public void onSuccess(String url, BaseResponse<Data_WaiMai_PayOrder> response) {
                // Hands the code chosen in the dialog and the server's reply to DealWithPayOrder,
                // with this activity as the listener for the result.
                DealWithPayOrder(code, response.getData(), ToPayNewActivity.this);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.show(getString(R.string.支付成功));
        // The same "weixin_pay_success" message is posted for every way of paying, CMB included.
        EventBus.getDefault().post(new RefreshEvent("weixin_pay_success"));
        finish();
    }

    @Override
    public void onPayFailed(String message) {
        ToastUtil.show(message);
    }

    /** CMB reports its success through this event and leaves the screen to close. */
    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        // Runs on the thread that posted the event, the EventBus default. onPaySuccess posts
        // another RefreshEvent to the same bus, but its message is not "cmb_pay_success", so this
        // handler ignores it and no loop forms.
        if ("cmb_pay_success".equals(event.getmMsg())) {
            onPaySuccess();
        }
    }
}
