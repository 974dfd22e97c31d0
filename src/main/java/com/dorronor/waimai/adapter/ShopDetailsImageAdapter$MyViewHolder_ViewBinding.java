/*
 * Looks up the holder's two logo ImageViews in its item view and assigns them to its fields;
 * unbind clears them again.
 */
package com.dorronor.waimai.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class ShopDetailsImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShopDetailsImageAdapter.MyViewHolder target;

  public ShopDetailsImageAdapter$MyViewHolder_ViewBinding(ShopDetailsImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing view or a wrong view type makes this throw, and the error names the field.
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.ivShopLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo_2, "field 'ivShopLogo2'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopDetailsImageAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopLogo = null;
    target.ivShopLogo2 = null;
  }
}
