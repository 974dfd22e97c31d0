/*
 * Assigns three views of RedEnvelopOrCouponsListActivity to its fields by id and nulls them again
 * on unbind. The one-argument constructor looks the views up under the activity window's decor
 * view. findRequiredViewAsType gets each field's description for its error text.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class RedEnvelopOrCouponsListActivity_ViewBinding implements Unbinder {
  private RedEnvelopOrCouponsListActivity target;

  public RedEnvelopOrCouponsListActivity_ViewBinding(RedEnvelopOrCouponsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopOrCouponsListActivity_ViewBinding(RedEnvelopOrCouponsListActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'backIv'", ImageView.class);
    // The title id comes from the com.shzzbrl.shop R class, not from the waimai R class used for
    // the other two views.
    target.titleTv = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopOrCouponsListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.rvList = null;
  }
}
