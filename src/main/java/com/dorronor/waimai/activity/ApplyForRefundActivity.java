/*
 * onCreate wires back and submit, then posts to the refund_reason endpoint and adds one
 * RadioButton per returned string to rgReason. submit prefers the typed text over the checked
 * button. The result carries the orderId extra from the starting intent.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;

import java.util.ArrayList;

/**
 * Asks for a refund's reason, picked from the server's list or written, and returns RESULT_OK with
 * the "orderId" and "reason" extras; the caller posts the refund.
 */
public class ApplyForRefundActivity extends AppCompatActivity {
    private RadioGroup rgReason;
    private EditText etReason;

    public static Intent buildIntent(Context context, String orderId, String phone) {
        return new Intent(context, ApplyForRefundActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("phone", phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        rgReason = findViewById(R.id.rg_reason);
        etReason = findViewById(R.id.et_reason);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        // The request body is empty. The reasons arrive after the layout is shown, so the group
        // starts empty. On failure only a toast appears, which leaves the text box as the only way
        // to give a reason.
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/refund_reason", "", true,
                new OnRequestSuccess<BaseResponse<ArrayList<String>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ArrayList<String>> response) {
                        for (String reason : response.getData()) {
                            // These buttons get no id of their own; RadioGroup gives added
                            // children without an id a generated one, which
                            // getCheckedRadioButtonId then returns.
                            RadioButton button = new RadioButton(ApplyForRefundActivity.this);
                            button.setText(reason);
                            rgReason.addView(button);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /** A written reason wins over a picked one; with neither, nothing is returned. */
    private void submit() {
        // Whitespace-only text counts as empty after trim, so the checked button is used instead.
        String reason = etReason.getText().toString().trim();
        // With nothing checked the id is -1, and findViewById returns null for it; the null check
        // below handles that.
        RadioButton checked = findViewById(rgReason.getCheckedRadioButtonId());
        if (TextUtils.isEmpty(reason) && checked != null) {
            reason = checked.getText().toString();
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show("请选择退款原因");
            return;
        }
        // Only orderId and reason are returned. The phone extra from buildIntent is not copied
        // into the result.
        setResult(RESULT_OK, new Intent()
                .putExtra("orderId", getIntent().getStringExtra("orderId"))
                .putExtra("reason", reason));
        finish();
    }
}
