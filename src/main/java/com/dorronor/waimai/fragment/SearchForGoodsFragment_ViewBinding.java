package com.dorronor.waimai.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.shzzbrl.shop.R;

public class SearchForGoodsFragment_ViewBinding implements Unbinder {
  private SearchForGoodsFragment target;

  public SearchForGoodsFragment_ViewBinding(SearchForGoodsFragment target, View source) {
    this.target = target;

    // The list id comes from com.shzzbrl.shop.R and the status view id from com.dorronor.waimai.R.
    // Both ids must exist under source, or binding throws.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'rvGoods'", LRecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.statusview, "field 'statusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    SearchForGoodsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.statusview = null;
  }
}
