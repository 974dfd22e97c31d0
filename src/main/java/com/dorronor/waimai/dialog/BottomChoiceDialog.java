/*
 * Builds a bottom sheet with one tappable text row for each ActionItem in the given list, with a
 * thin divider between rows, and reports the tapped item's type string to an OnChoiceListener. The
 * constructor inflates the layout, finds the row container and the cancel text, and fills the
 * container once from the list. The cancel text only dismisses the sheet. The listener can be set
 * after construction because each row's click handler reads the field only when the row is tapped.
 */
package com.dorronor.waimai.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.ActionItem;
import com.dorronor.waimai.utils.ScreenUtils;

import java.util.ArrayList;

public class BottomChoiceDialog extends BottomSheetDialog {
    LinearLayout actionContainer;
    TextView tv_cancel;
    private ArrayList<ActionItem> mList;
    private OnChoiceListener onChoiceListener;


    public BottomChoiceDialog(Context context, ArrayList<ActionItem> list) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_bottom_choice);
        actionContainer = findViewById(R.id.actionContainer);
        tv_cancel=findViewById(R.id.tv_cancel);
        mList = list;
        handleContainer();

        tv_cancel.setOnClickListener(v->{
            dismiss();
        });
    }

    /**
     * Removes all existing children before adding rows, so calling this again rebuilds the list
     * instead of appending to it. A divider goes before every row except the first, so n items
     * give 2n-1 children. For example, 3 items give row, divider, row, divider, row. An empty list
     * leaves the container empty.
     */
    private void handleContainer() {
        actionContainer.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            ActionItem actionItem = mList.get(i);
            if (i != 0) {
                View view = new View(getContext());
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_color));
                // The divider height is 1 raw pixel, not 1 dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                actionContainer.addView(view, layoutParams);
            }
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(getContext(), 60));
            textView.setLayoutParams(textViewParams);
            textView.setGravity(Gravity.CENTER);
            // A positive resource id wins over the plain string. If there is no id and the string
            // is empty, the row is still added and clickable but shows no text.
            if (actionItem.getTitleResId() > 0) {
                textView.setText(getContext().getString(actionItem.getTitleResId()));
            } else if (!TextUtils.isEmpty(actionItem.getTitleStr())) {
                textView.setText(actionItem.getTitleStr());
            }
            // The color id must name a real color resource, because ContextCompat.getColor throws
            // Resources.NotFoundException otherwise.
            textView.setTextColor(ContextCompat.getColor(getContext(), actionItem.getTitleColorResId()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time. With no listener set, a tap does nothing.
                    if (onChoiceListener != null) {
                        onChoiceListener.onChoice(actionItem.getType());
                    }
                }
            });
            actionContainer.addView(textView);
        }

    }


    public interface OnChoiceListener {
        void onChoice(String type);

        void onCancel();
    }

    public void setOnChoiceListener(OnChoiceListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }
}
