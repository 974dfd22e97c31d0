package com.dorronor.common.utils;

import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.PayActivity;

/**
 * Pays an order with the pay parameters the backend answered: "money" was already paid by the
 * backend from the balance; CMB and BestPay go through the pay screen. Alipay, WeChat and the
 * friend payment are SDKs not rebuilt here: their stand-in answers unpaid.
 */
public class WaiMaiPay {
    private final PayActivity activity;
    private final OnPayListener listener;

    public WaiMaiPay(PayActivity activity, OnPayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void pay(String payType, Data_WaiMai_PayOrder order) {
        if ("money".equals(payType)) {
            listener.onPaySuccess();
        } else if ("cmbpay".equals(payType)) {
            activity.goCMBPay(order);
        } else if ("bestpay".equals(payType)) {
            activity.goBestPay(order);
        } else {
            listener.onPayFailed(activity.getString(R.string.支付未完成));
        }
    }

    public interface OnPayListener {
        void onPaySuccess();

        void onPayFailed(String message);
    }
}
