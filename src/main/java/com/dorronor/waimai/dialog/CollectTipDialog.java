/*
 * Shows a dialog with the transparent style that holds an icon and a message. Both are picked by
 * the isCollect flag fixed at construction. The views are bound and filled in onCreate, so the
 * flag takes effect when the dialog is first created.
 */
package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.R;

public class CollectTipDialog extends Dialog {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_text)
    TextView tvText;
    private final Context context;
    private final boolean isCollect;

    public CollectTipDialog(Context context, boolean isCollect) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        this.isCollect = isCollect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collect_tip_layout);
        // Binding must follow setContentView so the annotated fields are non-null before the next
        // two lines use them.
        ButterKnife.bind(this);
        // True shows the collected icon and message. False shows the not-collected icon and the
        // cancel message.
        ivImage.setImageResource(isCollect ? R.mipmap.navbar_btn_collect_yes : R.mipmap.navbar_btn_collect_no);
        tvText.setText(isCollect ? R.string.收藏成功 : R.string.取消收藏);
    }
}
