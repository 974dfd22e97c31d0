/*
 * Assigns ComplainDialog's two choice texts and its line view from views under a root. Taps on the
 * two texts go to ComplainDialog.onClick through a debouncing listener. The line view is bound
 * only as a field. unbind nulls the fields, detaches both listeners, and throws on a second call.
 */
package com.dorronor.waimai.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class ComplainDialog_ViewBinding implements Unbinder {
  private ComplainDialog target;

  private View tvCallStaffView;

  private View tvCallCsdView;

  /**
   * Uses the decor view as the root, so it must run after setContentView. ComplainDialog.onCreate
   * meets this by binding right after inflating.
   */
  public ComplainDialog_ViewBinding(ComplainDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplainDialog_ViewBinding(final ComplainDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted field and method, if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_call_staff, "field 'tvCallStaff' and method 'onClick'");
    target.tvCallStaff = Utils.castView(view, R.id.tv_call_staff, "field 'tvCallStaff'", TextView.class);
    // Kept only so unbind can remove this view's listener.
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
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    // Copying and clearing target first makes any later call fail fast with "Bindings already
    // cleared".
    ComplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallStaff = null;
    target.tvCallCsd = null;
    target.line = null;

    tvCallStaffView.setOnClickListener(null);
    tvCallStaffView = null;
    tvCallCsdView.setOnClickListener(null);
    tvCallCsdView = null;
  }
}
