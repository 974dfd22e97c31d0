/*
 * Butter Knife binding for WaiMaiShopCategoryPopWin. The constructor looks up two RecyclerViews
 * and the root LinearLayout in source and stores them in the target's fields. unbind clears those
 * fields and drops the held target.
 */
package com.dorronor.mall.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class WaiMaiShopCategoryPopWin_ViewBinding implements Unbinder {
  private WaiMaiShopCategoryPopWin target;

  @UiThread
  public WaiMaiShopCategoryPopWin_ViewBinding(WaiMaiShopCategoryPopWin target) {
    // With no separate source, the popup itself is searched.
    this(target, target);
  }

  @UiThread
  public WaiMaiShopCategoryPopWin_ViewBinding(WaiMaiShopCategoryPopWin target, View source) {
    this.target = target;

    // The quoted field name is what the lookup's error names if the id is missing or has another
    // type.
    target.mRvPrimaryList = Utils.findRequiredViewAsType(source, R.id.rv_primary_list, "field 'mRvPrimaryList'", RecyclerView.class);
    target.mRvSecondaryList = Utils.findRequiredViewAsType(source, R.id.rv_secondary_list, "field 'mRvSecondaryList'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaiMaiShopCategoryPopWin target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPrimaryList = null;
    target.mRvSecondaryList = null;
    target.llRoot = null;
  }
}
