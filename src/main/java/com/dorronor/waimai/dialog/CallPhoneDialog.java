/*
 * Offers up to three numbers to call: shop, delivery staff and customer service. onCreate hides
 * each row whose number is empty, ties the divider to the staff row, and narrows the window to
 * four fifths of the screen width. A tap on any of the three rows dials its number through
 * Utils.platformPhone and closes the dialog.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;

/** Call the shop, the delivery staff or the service desk; rows without a number are hidden. */
public class CallPhoneDialog extends Dialog {
    @BindView(R.id.tv_call_shop)
    TextView tvCallShop;
    @BindView(R.id.tv_call_staff)
    TextView tvCallStaff;
    @BindView(R.id.tv_call_csd)
    TextView tvCallCsd;
    @BindView(R.id.line)
    View line;
    private final Context context;
    private final String shopPhone;
    private final String staffPhone;
    private final String csdPhone;

    public CallPhoneDialog(Context context, String shopPhone, String staffPhone, String csdPhone) {
        super(context, R.style.Dialog);
        this.context = context;
        this.shopPhone = shopPhone;
        this.staffPhone = staffPhone;
        this.csdPhone = csdPhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_phone_layout);
        ButterKnife.bind(this);
        // TextUtils.isEmpty treats null and "" alike, so either hides the row.
        tvCallShop.setVisibility(TextUtils.isEmpty(shopPhone) ? View.GONE : View.VISIBLE);
        tvCallStaff.setVisibility(TextUtils.isEmpty(staffPhone) ? View.GONE : View.VISIBLE);
        // The divider copies the staff row's visibility, so it disappears together with that row.
        line.setVisibility(tvCallStaff.getVisibility());
        tvCallCsd.setVisibility(TextUtils.isEmpty(csdPhone) ? View.GONE : View.VISIBLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // With a 1080-pixel-wide screen, the dialog is 1080 * 4 / 5 = 864 pixels. Multiplying
        // before dividing keeps integer division from rounding early.
        lp.width = Utils.getScreenW(context) * 4 / 5;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tv_call_shop, R.id.tv_call_staff, R.id.tv_call_csd})
    public void onClick(View v) {
        int id = v.getId();
        // Any view other than the shop or staff row is treated as the service row.
        Utils.platformPhone(context, id == R.id.tv_call_shop ? shopPhone : id == R.id.tv_call_staff ? staffPhone : csdPhone);
        dismiss();
    }
}
