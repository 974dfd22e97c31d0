/*
 * A bottom sheet whose actions are built at runtime from any list. setItems turns each item into a
 * centred full-width text row. A tap reports the position and item to the listener, if one is set,
 * and then dismisses. The cancel button only dismisses. The listener is read when tapped, so it
 * can be set before or after setItems.
 */
package com.dorronor.waimai.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.common.utils.CommonUtilsKt;
import com.dorronor.waimai.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/** Bottom sheet listing items as text; a tap reports the item and closes the sheet. */
public class UniversalItemDialog<T> extends BottomSheetDialog {
    private final LinearLayout actionContainer;
    private OnItemSelectLisener<T> listener;

    public UniversalItemDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_bottom_choice);
        actionContainer = findViewById(R.id.actionContainer);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setItems(List<T> items) {
        // Clearing first lets setItems be called again to replace the rows rather than add to
        // them.
        actionContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Each row captures its own position and item, so a tap reports that row, e.g. the
            // third row reports 2.
            final int position = i;
            final T item = items.get(i);
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            // The label is String.valueOf(item), so T's toString decides it, and a null item shows
            // "null".
            textView.setText(String.valueOf(item));
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelect(position, item);
                }
                // Dismisses even when no listener is set.
                dismiss();
            });
            actionContainer.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) CommonUtilsKt.dp2px(50, getContext())));
        }
    }

    public void setOnItemSelectLisener(OnItemSelectLisener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemSelectLisener<T> {
        void onItemSelect(int position, T item);
    }
}
