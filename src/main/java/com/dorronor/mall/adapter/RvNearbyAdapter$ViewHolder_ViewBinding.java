/*
 * Binds the views of one nearby-shop list row to the fields of RvNearbyAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id inside the inflated row and stores
 * it in the matching holder field, and it throws if an id is missing or the view has the wrong
 * type. unbind nulls the same fields along with the stored target. The binding must exist before
 * the holder's fields are read, and each binding can be unbound only once.
 */
package com.dorronor.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.common.widget.LabelView;
import com.dorronor.waimai.R;
import com.dorronor.waimai.widget.MyLiveStreamingTagView;

/**
 * Implements Unbinder so that whoever holds the result of ButterKnife.bind can release every view
 * reference taken here.
 */
public class RvNearbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private RvNearbyAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it walks the view tree of source, the root view of the inflated
   * row.
   */
  @UiThread
  public RvNearbyAdapter$ViewHolder_ViewBinding(RvNearbyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field, such as "field 'clItem'",
    // when the id is not under source or the view is not of the given class, so every id below
    // must exist in the row layout.
    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivNewLabel = Utils.findRequiredViewAsType(source, R.id.iv_new_shop, "field 'ivNewLabel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.tvStartDelivery = Utils.findRequiredViewAsType(source, R.id.tv_start_delivery, "field 'tvStartDelivery'", TextView.class);
    target.tvDeliveryMoney = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'tvDeliveryMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvZiti = Utils.findRequiredViewAsType(source, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_count, "field 'tvActivityCount'", TextView.class);
    target.rlActivityCount = Utils.findRequiredViewAsType(source, R.id.rl_activity_count, "field 'rlActivityCount'", RelativeLayout.class);
    target.ivNearbyArrow = Utils.findRequiredViewAsType(source, R.id.iv_nearby_arrow, "field 'ivNearbyArrow'", ImageView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvShopCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_count, "field 'tvShopCarCount'", TextView.class);
    target.tvHasProfing = Utils.findRequiredViewAsType(source, R.id.tv_has_proofing, "field 'tvHasProfing'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rlFeatures = Utils.findRequiredViewAsType(source, R.id.rl_features, "field 'rlFeatures'", RelativeLayout.class);
    target.tvDeliveryPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price_tag, "field 'tvDeliveryPriceTag'", TextView.class);
    target.lvLabel = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'lvLabel'", LabelView.class);
    target.ivBang = Utils.findRequiredViewAsType(source, R.id.iv_bang, "field 'ivBang'", ImageView.class);
    target.tvBang = Utils.findRequiredViewAsType(source, R.id.tv_bang, "field 'tvBang'", TextView.class);
    target.llBang = Utils.findRequiredViewAsType(source, R.id.ll_bang, "field 'llBang'", LinearLayout.class);
    target.mLiveStreamTagView = Utils.findRequiredViewAsType(source, R.id.mLiveStreamTagView, "field 'mLiveStreamTagView'", MyLiveStreamingTagView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.flLogo = Utils.findRequiredViewAsType(source, R.id.fl_logo, "field 'flLogo'", CardView.class);
  }

  /**
   * Drops the view references so that the holder no longer keeps its row's views reachable through
   * these fields.
   */
  @Override
  public void unbind() {
    RvNearbyAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked unbound before the fields are nulled, so any later call fails at the
    // check above.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, in the same order; a field added there
    // needs a matching line here.
    target.clItem = null;
    target.ivLogo = null;
    target.ivNewLabel = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.tvSellCount = null;
    target.tvDelivery = null;
    target.tvStartDelivery = null;
    target.tvDeliveryMoney = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvZiti = null;
    target.tvRefund = null;
    target.tvActivityCount = null;
    target.rlActivityCount = null;
    target.ivNearbyArrow = null;
    target.llActivity = null;
    target.tvShopCarCount = null;
    target.tvHasProfing = null;
    target.tvTips = null;
    target.rlFeatures = null;
    target.tvDeliveryPriceTag = null;
    target.lvLabel = null;
    target.ivBang = null;
    target.tvBang = null;
    target.llBang = null;
    target.mLiveStreamTagView = null;
    target.rvProducts = null;
    target.flLogo = null;
  }
}
