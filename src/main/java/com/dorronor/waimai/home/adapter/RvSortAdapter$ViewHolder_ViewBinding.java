/*
 * Binds a sort row's root layout, title and choose-state icon to the matching ViewHolder fields,
 * looking each up by id under the row view. unbind clears all three fields and throws if called
 * again.
 */
package com.dorronor.waimai.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class RvSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvSortAdapter.ViewHolder target;

  @UiThread
  public RvSortAdapter$ViewHolder_ViewBinding(RvSortAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlRootItem = Utils.findRequiredViewAsType(source, R.id.rl_root_item, "field 'rlRootItem'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Any of the three ids missing from the row layout makes construction fail instead of leaving
    // a null field.
    target.ivChooseState = Utils.findRequiredViewAsType(source, R.id.iv_choose_state, "field 'ivChooseState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvSortAdapter.ViewHolder target = this.target;
    // The target reference tells whether bindings are live, and null means they were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootItem = null;
    target.tvTitle = null;
    target.ivChooseState = null;
  }
}
