/*
 * Shows coupons in the shared red-envelope row through RedEnvelopAdapter.bind. The coupon whose
 * coupon_id equals selectedId is marked, and a tap passes the position and the coupon to the
 * listener from BaseRvAdapter.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.CouponsBean;

/** Coupons of an order: the selected one is marked and a tap picks one. */
public class CouponsAdapter extends BaseRvAdapter<CouponsBean> {
    /**
     * Null marks no coupon, because equals(null) is false. Setting it does not redraw, so the list
     * shows the new mark only after it is rebound.
     */
    private String selectedId;

    public CouponsAdapter(Context context) {
        super(context);
    }

    public void setSlelcetdCouponsId(String id) {
        selectedId = id;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_red_envelop;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        CouponsBean item = data.get(position);
        RedEnvelopAdapter.bind(context, holder, item.coupon_amount, item.title, item.order_amount, item.ltime,
                item.coupon_id.equals(selectedId));
        // The listener is checked at tap time; without one, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position, item);
        });
    }
}
