/*
 * Binds the views of a ShopDetailsFragment, found under a given root view, to the fragment's
 * fields, and sends clicks on five of them to the fragment's onViewClicked. The constructor looks
 * up each required id and casts it to the field's type. It also keeps its own reference to every
 * clickable view so that unbind can later detach their listeners. unbind clears the fragment's
 * fields and those listeners, and works only once per binding.
 */
package com.dorronor.waimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.dorronor.waimai.R;

public class ShopDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private ShopDetailsFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; two of them have
   * no matching field in the fragment.
   */
  private View llShopPhoneView;

  private View tvShopAddressView;

  private View llShopAddressView;

  private View ivCallShopView;

  private View ivShopAddressLabelView;

  public ShopDetailsFragment_ViewBinding(final ShopDetailsFragment target, View source) {
    this.target = target;

    // Reused for each lookup that both sets a field and attaches a click listener.
    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    // Throws if the id is absent under source; the description names both the field and the method
    // so the error can say which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_shop_phone, "field 'llShopPhone' and method 'onViewClicked'");
    target.llShopPhone = Utils.castView(view, R.id.ll_shop_phone, "field 'llShopPhone'", LinearLayout.class);
    llShopPhoneView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call this same method with the clicked view, so the fragment must
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress' and method 'onViewClicked'");
    target.tvShopAddress = Utils.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    tvShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "field 'llShopAddress' and method 'onViewClicked'");
    target.llShopAddress = Utils.castView(view, R.id.ll_shop_address, "field 'llShopAddress'", LinearLayout.class);
    llShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYyPeitime = Utils.findRequiredViewAsType(source, R.id.tv_yy_peitime, "field 'tvYyPeitime'", TextView.class);
    target.allYouhui = Utils.findRequiredViewAsType(source, R.id.all_youhui, "field 'allYouhui'", LinearLayout.class);
    target.rvQualification = Utils.findRequiredViewAsType(source, R.id.rv_qualification, "field 'rvQualification'", RecyclerView.class);
    target.rvRealScene = Utils.findRequiredViewAsType(source, R.id.rv_real_scene, "field 'rvRealScene'", RecyclerView.class);
    target.tvPeiType = Utils.findRequiredViewAsType(source, R.id.tv_pei_type, "field 'tvPeiType'", TextView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", MultipleStatusView.class);
    target.ivPlaceLogo = Utils.findRequiredViewAsType(source, R.id.iv_place_logo, "field 'ivPlaceLogo'", ImageView.class);
    // Only a click listener is bound here, with no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_call_shop, "method 'onViewClicked'");
    ivCallShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_address_label, "method 'onViewClicked'");
    ivShopAddressLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then cleared before anything else, so a second call finds null and
    // throws instead of running twice.
    ShopDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvShopPhone = null;
    target.llShopPhone = null;
    target.tvShopAddress = null;
    target.llShopAddress = null;
    target.tvYyPeitime = null;
    target.allYouhui = null;
    target.rvQualification = null;
    target.rvRealScene = null;
    target.tvPeiType = null;
    target.statusview = null;
    target.ivPlaceLogo = null;

    // Detaching the listeners stops these views from calling into a fragment whose bindings are
    // gone; the fields are non-null because the constructor would have thrown otherwise.
    llShopPhoneView.setOnClickListener(null);
    llShopPhoneView = null;
    tvShopAddressView.setOnClickListener(null);
    tvShopAddressView = null;
    llShopAddressView.setOnClickListener(null);
    llShopAddressView = null;
    ivCallShopView.setOnClickListener(null);
    ivCallShopView = null;
    ivShopAddressLabelView.setOnClickListener(null);
    ivShopAddressLabelView = null;
  }
}
