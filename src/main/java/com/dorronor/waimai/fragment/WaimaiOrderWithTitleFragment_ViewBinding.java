/*
 * Binds and unbinds the views of WaimaiOrderWithTitleFragment. The constructor looks up each view
 * by id in the given root and stores it in the matching field of the fragment, and unbind clears
 * those same fields. findRequiredViewAsType throws when an id is missing or the view has another
 * type, and its message names the field. unbind may run only once: a second call throws because
 * the target has already been cleared.
 */
package com.dorronor.waimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimai.R;
import com.dorronor.waimai.widget.MySlideRecyclerViewWithStatus;

public class WaimaiOrderWithTitleFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private WaimaiOrderWithTitleFragment target;

  public WaimaiOrderWithTitleFragment_ViewBinding(WaimaiOrderWithTitleFragment target, View source) {
    this.target = target;

    target.statusview = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'statusview'", MultipleStatusView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    target.orderReclcleView = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.content_view, "field 'orderReclcleView'", MySlideRecyclerViewWithStatus.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaimaiOrderWithTitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.statusview = null;
    target.mIvSearch = null;
    target.layout_search = null;
    target.orderReclcleView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.toolbarTab = null;
    target.llRoot = null;
  }
}
