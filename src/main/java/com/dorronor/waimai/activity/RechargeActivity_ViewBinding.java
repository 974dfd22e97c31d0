/*
 * Connects RechargeActivity's layout views to its fields and sends clicks on four rows
 * (alipayLayout, weixinlay, ywtlay, yzflay) to the activity's onClick. unbind undoes all of this.
 * Construction finds each view by id under one root view and casts it to the field's type. It also
 * keeps its own references to the four clickable rows so their listeners can be detached later.
 * After unbind the instance holds no target.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorronor.common.widget.GridViewForScrollView;
import com.dorronor.waimai.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RechargeActivity target;

  private View alipayLayoutView;

  private View weixinLayView;

  private View ywtLayView;

  private View yzfLayView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The root is the window's decor view, so every id is searched across the whole window. The
    // activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with the id or if the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridViewForScrollView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    // The row is fetched as a plain View first, so the same reference serves both the cast field
    // and the click listener below.
    view = Utils.findRequiredView(source, R.id.alipayLayout, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.alipayLayout, "field 'llAlipay'", LinearLayout.class);
    alipayLayoutView = view;
    // Clicks pass through a debouncing listener before reaching target.onClick. onClick receives
    // the row view itself, so that one method must tell all four rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinlay, "field 'llWeXinPay' and method 'onClick'");
    target.llWeXinPay = Utils.castView(view, R.id.weixinlay, "field 'llWeXinPay'", LinearLayout.class);
    weixinLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ywtlay, "field 'llYwt' and method 'onClick'");
    target.llYwt = Utils.castView(view, R.id.ywtlay, "field 'llYwt'", LinearLayout.class);
    ywtLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yzflay, "field 'llYzf' and method 'onClick'");
    target.llYzf = Utils.castView(view, R.id.yzflay, "field 'llYzf'", LinearLayout.class);
    yzfLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.alipayIv, "field 'ivAlipay'", ImageView.class);
    target.ivWexinPay = Utils.findRequiredViewAsType(source, R.id.weixiiv, "field 'ivWexinPay'", ImageView.class);
    target.ivYwt = Utils.findRequiredViewAsType(source, R.id.ywtiv, "field 'ivYwt'", ImageView.class);
    target.ivYzf = Utils.findRequiredViewAsType(source, R.id.yzfiv, "field 'ivYzf'", ImageView.class);
    target.mtvchongzhi = Utils.findRequiredViewAsType(source, R.id.chongzhi, "field 'mtvchongzhi'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.gridview = null;
    target.etRecharge = null;
    target.llAlipay = null;
    target.llWeXinPay = null;
    target.llYwt = null;
    target.llYzf = null;
    target.ivAlipay = null;
    target.ivWexinPay = null;
    target.ivYwt = null;
    target.ivYzf = null;
    target.mtvchongzhi = null;

    // Listeners are removed through the saved row views because the target's fields are already
    // null at this point. Removing them drops the anonymous listeners' hold on the captured
    // target.
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    weixinLayView.setOnClickListener(null);
    weixinLayView = null;
    ywtLayView.setOnClickListener(null);
    ywtLayView = null;
    yzfLayView.setOnClickListener(null);
    yzfLayView = null;
  }
}
