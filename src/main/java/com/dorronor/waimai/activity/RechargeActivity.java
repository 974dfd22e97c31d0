/*
 * Lets the user pick a recharge amount and a payment channel, posts both to the recharge endpoint,
 * and hands the returned pay order to the inherited DealWithPayOrder. The activity passes itself
 * to that call and implements WaiMaiPay.OnPayListener, so onPaySuccess or onPayFailed report the
 * outcome. The chosen channel lives in the code field, which onClick changes.
 */
package com.dorronor.waimai.activity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.WaiMaiPay;
import com.dorronor.common.widget.GridViewForScrollView;
import com.dorronor.waimai.R;
import com.google.gson.JsonObject;

/** Recharges the balance: an amount from the grid or typed, paid with Alipay, WeChat, Ywt (CMB) or Yzf (BestPay). */
public class RechargeActivity extends PayActivity implements WaiMaiPay.OnPayListener {
    TextView tvTitle, mtvchongzhi;
    ImageView ivBack, ivAlipay, ivWexinPay, ivYwt, ivYzf;
    GridViewForScrollView gridview;
    EditText etRecharge;
    LinearLayout llAlipay, llWeXinPay, llYwt, llYzf;
    /**
     * Starts as "alipay" to match the Alipay icon that initView marks as selected.
     */
    private String code = "alipay";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.充值);
        ivBack.setOnClickListener(v -> finish());
        String[] amounts = getResources().getStringArray(R.array.recharge_amounts);
        gridview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, amounts));
        // A tapped grid amount is copied into the edit text, so recharge reads a single source
        // whether the amount was tapped or typed.
        gridview.setOnItemClickListener((parent, view, position, id) -> etRecharge.setText(amounts[position]));
        ivAlipay.setSelected(true);
        mtvchongzhi.setOnClickListener(v -> recharge());
    }

    @Override
    protected void initData() {
    }

    /**
     * Walks the four parallel arrays and selects only the icon whose row id matches the click,
     * deselecting the rest. The code changes only on a match, so a click on any other view
     * deselects all icons but keeps the channel. For example, clicking weixinlay gives index 1,
     * which selects ivWexinPay and sets code to "wxpay".
     */
    public void onClick(View v) {
        int id = v.getId();
        String[] codes = {"alipay", "wxpay", "cmbpay", "bestpay"};
        int[] rows = {R.id.alipayLayout, R.id.weixinlay, R.id.ywtlay, R.id.yzflay};
        ImageView[] icons = {ivAlipay, ivWexinPay, ivYwt, ivYzf};
        for (int i = 0; i < rows.length; i++) {
            icons[i].setSelected(rows[i] == id);
            if (rows[i] == id) code = codes[i];
        }
    }

    private void recharge() {
        JsonObject json = new JsonObject();
        // The amount is sent as trimmed text without parsing, so empty input goes out as "".
        json.addProperty("amount", etRecharge.getText().toString().trim());
        json.addProperty("code", code);
        // Copied before the request so the response is paid with the channel that was sent, even
        // if the user switches channel while the request is pending.
        String payCode = code;
        HttpUtils.postUrlWithBaseResponse(this, "client/payment/recharge", json.toString(), true,
                new OnRequestSuccess<BaseResponse<Data_WaiMai_PayOrder>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_WaiMai_PayOrder> response) {
                        DealWithPayOrder(payCode, response.getData(), RechargeActivity.this);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    public void onPaySuccess() {
        // The page closes only on success; a failure just shows the message, so the user can
        // retry.
        ToastUtil.show(getString(R.string.支付成功));
        finish();
    }

    @Override
    public void onPayFailed(String message) {
        ToastUtil.show(message);
    }
}
