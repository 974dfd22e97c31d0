/*
 * Shows a single image in a dialog with a transparent style, laid out from dialog_dayang_layout.
 * ButterKnife binds the image after the content view is set, and a click on the image dismisses
 * the dialog.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimai.R;

/** Shown on a closed shop: the closed-shop image; a tap closes it. */
public class DaYangDialog extends Dialog {
    @BindView(R.id.iv_dayang)
    ImageView ivDayang;

    public DaYangDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dayang_layout);
        // Must come after setContentView, or the image and its click handler are not found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_dayang)
    public void onViewClicked() {
        dismiss();
    }
}
