/*
 * Assigns DaYangDialog's single image field and routes taps on it to DaYangDialog.onViewClicked
 * through a debouncing listener that drops clicks arriving too close together. unbind nulls the
 * field, detaches the listener, and throws if called again.
 */
package com.dorronor.waimai.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class DaYangDialog_ViewBinding implements Unbinder {
  private DaYangDialog target;

  private View ivDayangView;

  /**
   * Takes the window's decor view as the root, so the dialog's content must be set before this
   * runs.
   */
  public DaYangDialog_ViewBinding(DaYangDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaYangDialog_ViewBinding(final DaYangDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_dayang, "field 'ivDayang' and method 'onViewClicked'");
    target.ivDayang = Utils.castView(view, R.id.iv_dayang, "field 'ivDayang'", ImageView.class);
    ivDayangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing makes a repeat unbind throw instead of touching cleared
    // fields.
    DaYangDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDayang = null;

    ivDayangView.setOnClickListener(null);
    ivDayangView = null;
  }
}
