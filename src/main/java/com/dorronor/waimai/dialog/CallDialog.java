/*
 * A prompt dialog built on the shared tip layout that shows a title and a phone number and offers
 * to call it. The title and number are fixed at construction. onCreate binds the views with
 * ButterKnife and fills them. onClick dials through Utils.platformPhone only when the given view
 * is the positive button.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;

/** Shows a phone number under a title; the positive button dials it. */
public class CallDialog extends Dialog {
    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.ll_tip_title)
    LinearLayout llTipTitle;
    @BindView(R.id.tip_message)
    TextView tipMessage;
    @BindView(R.id.ll_tip_message)
    LinearLayout tipTipMessage;
    @BindView(R.id.tip_negative)
    TextView tipNegative;
    @BindView(R.id.tip_positive)
    TextView tipPositive;
    private final String title;
    private final String phone;

    public CallDialog(Context context, String title, String phone) {
        super(context, R.style.TransparentDialog);
        this.title = title;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_layout);
        // Binding must follow setContentView, or the annotated views are not found.
        ButterKnife.bind(this);
        llTipTitle.setVisibility(View.VISIBLE);
        tipTitle.setText(title);
        tipMessage.setText(phone);
        // Replaces the positive button's text with the call label.
        tipPositive.setText("呼叫");
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tip_positive) {
            Utils.platformPhone(getContext(), phone);
        }
        // This runs for whatever view is passed in, so any button given here closes the dialog,
        // dialled or not.
        dismiss();
    }
}
