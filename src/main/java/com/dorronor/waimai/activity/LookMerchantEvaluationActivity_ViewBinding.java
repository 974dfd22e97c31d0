/*
 * Looks up views by resource id under a root view, stores each in a field of
 * LookMerchantEvaluationActivity, and sends clicks on three of them to that activity's onClick.
 * The constructor fills every field and keeps its own reference to each clickable view along with
 * its debouncing listener. unbind reverses this: it nulls the activity's view fields, detaches the
 * three listeners and drops its own references. It may run only once per binding.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorronor.common.widget.GridViewForScrollView;
import com.dorronor.common.widget.RatingBar;
import com.dorronor.common.widget.RoundImageView;
import com.dorronor.waimai.R;

public class LookMerchantEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as released, so a
   * second unbind throws.
   */
  private LookMerchantEvaluationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The activity's matching field is
   * nulled separately.
   */
  private View llEvaStaffTimeView;

  private View tvEvaPublishView;

  private View ivTakephotoView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public LookMerchantEvaluationActivity_ViewBinding(LookMerchantEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, and the quoted
   * field description appears in the error message.
   */
  public LookMerchantEvaluationActivity_ViewBinding(final LookMerchantEvaluationActivity target,
      View source) {
    this.target = target;

    // Reused for each of the three clickable views, which need both a field assignment and a
    // listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rivEvaShopLogo = Utils.findRequiredViewAsType(source, R.id.riv_eva_shop_logo, "field 'rivEvaShopLogo'", RoundImageView.class);
    target.tvEvaShopName = Utils.findRequiredViewAsType(source, R.id.tv_eva_shop_name, "field 'tvEvaShopName'", TextView.class);
    target.rbEvaShop = Utils.findRequiredViewAsType(source, R.id.rb_eva_shop, "field 'rbEvaShop'", RatingBar.class);
    target.etEvaShop = Utils.findRequiredViewAsType(source, R.id.et_eva_shop, "field 'etEvaShop'", EditText.class);
    target.rvEvaComm = Utils.findRequiredViewAsType(source, R.id.rv_eva_comm, "field 'rvEvaComm'", RecyclerView.class);
    target.tvEvaStaffTime = Utils.findRequiredViewAsType(source, R.id.tv_eva_staff_time, "field 'tvEvaStaffTime'", TextView.class);
    // The description names both the field and onClick because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.ll_eva_staff_time, "field 'llEvaStaffTime' and method 'onClick'");
    target.llEvaStaffTime = Utils.castView(view, R.id.ll_eva_staff_time, "field 'llEvaStaffTime'", LinearLayout.class);
    llEvaStaffTimeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share one handler, which receives the clicked view so it can
        // tell them apart.
        target.onClick(v);
      }
    });
    target.rbEvaStaff = Utils.findRequiredViewAsType(source, R.id.rb_eva_staff, "field 'rbEvaStaff'", RatingBar.class);
    target.tvEvaIntegral = Utils.findRequiredViewAsType(source, R.id.tv_eva_integral, "field 'tvEvaIntegral'", TextView.class);
    // Same pattern as above: cast into the field, remember the view, then attach a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_eva_publish, "field 'tvEvaPublish' and method 'onClick'");
    target.tvEvaPublish = Utils.castView(view, R.id.tv_eva_publish, "field 'tvEvaPublish'", TextView.class);
    tvEvaPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    // The field is ivTakephoto but the id is iv_take_photo. Keep both spellings as they are when
    // editing.
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakephoto' and method 'onClick'");
    target.ivTakephoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakephoto'", ImageView.class);
    ivTakephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llTakePhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'llTakePhoto'", LinearLayout.class);
    target.Staff = Utils.findRequiredViewAsType(source, R.id.Staff, "field 'Staff'", ConstraintLayout.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", LinearLayout.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'mContentText'", TextView.class);
    target.mPhontoGrildview = Utils.findRequiredViewAsType(source, R.id.PhonoGrild, "field 'mPhontoGrildview'", GridViewForScrollView.class);
    target.songdaImage = Utils.findRequiredViewAsType(source, R.id.songdaImage, "field 'songdaImage'", ImageView.class);
    target.shop_reply = Utils.findRequiredViewAsType(source, R.id.shop_reply, "field 'shop_reply'", TextView.class);
    target.cbHideName = Utils.findRequiredViewAsType(source, R.id.cb_hide_name, "field 'cbHideName'", AppCompatCheckBox.class);
    target.tv_title_shop = Utils.findRequiredViewAsType(source, R.id.tv_title_shop, "field 'tv_title_shop'", TextView.class);
    target.tv_title_staff = Utils.findRequiredViewAsType(source, R.id.tv_title_staff, "field 'tv_title_staff'", TextView.class);
    target.tv_title_commodity = Utils.findRequiredViewAsType(source, R.id.tv_title_commodity, "field 'tv_title_commodity'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    LookMerchantEvaluationActivity target = this.target;
    // Guards against calling unbind twice, since every later step assumes the fields are still
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call trips the guard above.
    this.target = null;

    // After this, any use of these activity fields fails with a NullPointerException. Code that
    // runs after unbind must not touch them.
    target.titleBar = null;
    target.rivEvaShopLogo = null;
    target.tvEvaShopName = null;
    target.rbEvaShop = null;
    target.etEvaShop = null;
    target.rvEvaComm = null;
    target.tvEvaStaffTime = null;
    target.llEvaStaffTime = null;
    target.rbEvaStaff = null;
    target.tvEvaIntegral = null;
    target.tvEvaPublish = null;
    target.bottom = null;
    target.ivTakephoto = null;
    target.rvPhoto = null;
    target.llTakePhoto = null;
    target.Staff = null;
    target.photoLayout = null;
    target.mContentText = null;
    target.mPhontoGrildview = null;
    target.songdaImage = null;
    target.shop_reply = null;
    target.cbHideName = null;
    target.tv_title_shop = null;
    target.tv_title_staff = null;
    target.tv_title_commodity = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    llEvaStaffTimeView.setOnClickListener(null);
    llEvaStaffTimeView = null;
    tvEvaPublishView.setOnClickListener(null);
    tvEvaPublishView = null;
    ivTakephotoView.setOnClickListener(null);
    ivTakephotoView = null;
  }
}
