/*
 * Attaches CollectTipDialog's ivImage and tvText to the views with ids iv_image and tv_text, and
 * clears them again on unbind. The one-argument constructor looks them up in the dialog window's
 * decor view.
 */
package com.dorronor.waimai.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class CollectTipDialog_ViewBinding implements Unbinder {
  private CollectTipDialog target;

  public CollectTipDialog_ViewBinding(CollectTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectTipDialog_ViewBinding(CollectTipDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, naming the field
    // in the message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectTipDialog target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvText = null;
  }
}
