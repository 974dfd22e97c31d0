/*
 * Binds a category row's root layout and title to the matching ViewHolder fields, looking each up
 * by id under the row view. unbind clears both and works only once.
 */
package com.dorronor.waimai.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class RvCategoryNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvCategoryNewAdapter.ViewHolder target;

  @UiThread
  public RvCategoryNewAdapter$ViewHolder_ViewBinding(RvCategoryNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A row layout that lacks this id makes the lookup fail, so the holder is never half-bound.
    target.rlRootItem = Utils.findRequiredViewAsType(source, R.id.rl_root_item, "field 'rlRootItem'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvCategoryNewAdapter.ViewHolder target = this.target;
    // The target reference doubles as the bound flag, and null marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootItem = null;
    target.tvTitle = null;
  }
}
