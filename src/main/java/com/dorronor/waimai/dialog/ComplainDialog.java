/*
 * Shows a dialog with two complaint choices that reports a fixed string for the tapped choice to
 * an OnSelectListener and then dismisses itself. onCreate inflates the layout, binds the annotated
 * views, and sets the window width to four fifths of the screen. Taps reach onClick through the
 * generated binding.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;

public class ComplainDialog extends Dialog {

    @BindView(R.id.tv_call_staff)
    TextView tvCallStaff;
    @BindView(R.id.tv_call_csd)
    TextView tvCallCsd;
    @BindView(R.id.line)
    View line;
    private final Context context;
    private OnSelectListener listener;

    public ComplainDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complain_layout);
        ButterKnife.bind(this);
        //调整dialog背景大小
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplies before dividing so integer math keeps the result. For example, a 1080 px wide
        // screen gives 1080*4 = 4320, then 4320/5 = 864 px.
        lp.width = Utils.getScreenW(context) * 4 / 5;
        window.setAttributes(lp);
    }


    @OnClick({R.id.tv_call_staff, R.id.tv_call_csd})
    public void onClick(View v) {
        // The if guards only the switch. dismiss always runs, so a tap closes the dialog even with
        // no listener set.
        if (listener != null)
            switch (v.getId()) {
                case R.id.tv_call_staff:
                    // The staff choice sends "compainshop" and the csd choice sends
                    // "compainstaff". Listeners compare against these exact strings.
                    listener.selectListener("compainshop");
                    break;
                case R.id.tv_call_csd:
                   listener.selectListener("compainstaff");
                    break;
            }
        dismiss();
    }

    /**
     * The listener is read at tap time, so it can be set before or after the dialog is shown.
     */
    public void setOnCallPhoneListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void selectListener(String select);
    }
}
