/*
 * Binds the four text views of a red packet row holder to the views found by id in source;
 * ButterKnife's required lookup fails if a view is missing or has another type.
 */
package com.dorronor.waimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class RvRedPacketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvRedPacketAdapter.ViewHolder target;

  public RvRedPacketAdapter$ViewHolder_ViewBinding(RvRedPacketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tvType, "field 'tvType'", TextView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tvScale, "field 'tvScale'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RvRedPacketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the null check and throw.
    this.target = null;

    target.tvMoney = null;
    target.tvType = null;
    target.tvScale = null;
    target.tvDate = null;
  }
}
