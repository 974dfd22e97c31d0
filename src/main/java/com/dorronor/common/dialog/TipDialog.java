/*
 * Builds a confirm dialog whose message and optional button styling are read once in onCreate, so
 * both setters must be called before the first show. The click interface from the constructor
 * learns which button was pressed; the colour interface styles both buttons in one call.
 */
package com.dorronor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimai.R;

/** Asks the user to confirm a message: positive and negative buttons, each closes the dialog. */
public class TipDialog extends Dialog {
    /**
     * Required: either click calls it without a null check.
     */
    private final setTipDialogCilck listener;
    private String message;
    private TipPositiveAndtipNegativecolor textColor;

    public TipDialog(Context context, setTipDialogCilck listener) {
        super(context, R.style.TransparentDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_layout);
        ((TextView) findViewById(R.id.tip_message)).setText(message);
        TextView positive = findViewById(R.id.tip_positive);
        TextView negative = findViewById(R.id.tip_negative);
        // Without a colour hook the buttons keep the layout's colours.
        if (textColor != null) {
            textColor.settingAllcolor(positive, negative);
        }
        positive.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback always sees it
            // closed.
            dismiss();
            listener.setPositiveListener();
        });
        negative.setOnClickListener(v -> {
            dismiss();
            listener.setNegativeListener();
        });
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSettextcolor(TipPositiveAndtipNegativecolor textColor) {
        this.textColor = textColor;
    }

    public interface setTipDialogCilck {
        void setPositiveListener();

        void setNegativeListener();
    }

    public interface TipPositiveAndtipNegativecolor {
        void settingAllcolor(TextView Positive, TextView tipNegative);
    }
}
