/*
 * Shows the red envelopes that can be used on an order, using BaseRvAdapter's data, context and
 * listener. setSlelcetdRedEnvelopId stores the chosen id, and each bind compares an envelope's
 * hongbao_id with it to show the check mark. A tap only reports the position and envelope, so the
 * choice is left to the listener. The static bind fills a row's amount, name, threshold and expiry
 * date.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.HongbaoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Red envelopes of an order: the selected one is marked and a tap picks one. */
public class RedEnvelopAdapter extends BaseRvAdapter<HongbaoBean> {
    /**
     * Null until set, so no row is marked at first.
     */
    private String selectedId;

    public RedEnvelopAdapter(Context context) {
        super(context);
    }

    public void setSlelcetdRedEnvelopId(String id) {
        // Setting the id does not redraw, so call it before the list binds or notify afterwards.
        selectedId = id;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_red_envelop;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        HongbaoBean item = data.get(position);
        bind(context, holder, item.amount, item.title, item.min_amount, item.ltime,
                item.hongbao_id.equals(selectedId));
        holder.itemView.setOnClickListener(v -> {
            // The position captured at bind time is reported, not re-read when tapped.
            if (listener != null) listener.onItemClick(position, item);
        });
    }

    /** Fills a row shared by red envelopes and coupons. */
    static void bind(Context context, BaseViewHolder holder, String amount, String title, String minAmount,
                     String ltime, boolean selected) {
        // ltime is read as seconds, and multiplying by 1000 gives milliseconds for Date (for
        // example, 86400 becomes 86400000). The date pattern comes from a string resource and is
        // formatted with a Chinese locale.
        holder.setText(context.getString(R.string.人民币X, amount), R.id.tv_amount)
                .setText(title, R.id.tv_name)
                .setText(context.getString(R.string.满X元可用, minAmount), R.id.tv_condition)
                .setText(new SimpleDateFormat(context.getString(R.string.有效期至), Locale.CHINESE)
                        .format(new Date(Utils.parseLong(ltime) * 1000)), R.id.tv_date)
                .setVisibility(selected ? View.VISIBLE : View.GONE, R.id.iv_select);
    }
}
