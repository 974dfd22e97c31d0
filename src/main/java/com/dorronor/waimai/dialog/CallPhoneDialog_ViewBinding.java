/*
 * Assigns CallPhoneDialog's three call texts and its line view from views under a root. Taps on
 * the three texts go to CallPhoneDialog.onClick through a debouncing listener. The line view gets
 * no listener. unbind nulls every bound field, detaches the three listeners, and throws if called
 * twice.
 */
package com.dorronor.waimai.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
  private CallPhoneDialog target;

  private View tvCallShopView;

  private View tvCallStaffView;

  private View tvCallCsdView;

  /**
   * The decor view serves as the lookup root, so the dialog's content view must already be set.
   */
  public CallPhoneDialog_ViewBinding(CallPhoneDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallPhoneDialog_ViewBinding(final CallPhoneDialog target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when this required view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_call_shop, "field 'tvCallShop' and method 'onClick'");
    target.tvCallShop = Utils.castView(view, R.id.tv_call_shop, "field 'tvCallShop'", TextView.class);
    // Each clickable view is kept in its own field so unbind can remove its listener.
    tvCallShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_staff, "field 'tvCallStaff' and method 'onClick'");
    target.tvCallStaff = Utils.castView(view, R.id.tv_call_staff, "field 'tvCallStaff'", TextView.class);
    tvCallStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_csd, "field 'tvCallCsd' and method 'onClick'");
    target.tvCallCsd = Utils.castView(view, R.id.tv_call_csd, "field 'tvCallCsd'", TextView.class);
    tvCallCsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast and no click handling.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * A second call throws IllegalStateException, because target is nulled on the first call.
   */
  @Override
  public void unbind() {
    CallPhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallShop = null;
    target.tvCallStaff = null;
    target.tvCallCsd = null;
    target.line = null;

    tvCallShopView.setOnClickListener(null);
    tvCallShopView = null;
    tvCallStaffView.setOnClickListener(null);
    tvCallStaffView = null;
    tvCallCsdView.setOnClickListener(null);
    tvCallCsdView = null;
  }
}
