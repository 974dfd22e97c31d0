/*
 * Butter Knife binder for GoodsCardGuiGeAdapter.MyViewHolder. The constructor looks up tv_attr and
 * tfl_attr in the source view and assigns them to the holder; unbind clears both and can run only
 * once.
 */
package com.dorronor.waimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsCardGuiGeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsCardGuiGeAdapter.MyViewHolder target;

  public GoodsCardGuiGeAdapter$MyViewHolder_ViewBinding(GoodsCardGuiGeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws when the view is missing or has the wrong type, and the message names the field.
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.tflAttr = Utils.findRequiredViewAsType(source, R.id.tfl_attr, "field 'tflAttr'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    GoodsCardGuiGeAdapter.MyViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws and the fields are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttr = null;
    target.tflAttr = null;
  }
}
