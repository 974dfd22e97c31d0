/*
 * Binds an activity's layout views to its fields and routes three clicks back to it. The
 * constructor looks up each view by id under a root view and assigns it to a field of the target
 * activity. It also attaches debounced click listeners to the staff-time row, the publish text and
 * the take-photo image, and each of these forwards to the target's onClick. Call unbind once when
 * the views go away: it nulls every bound field and detaches those listeners.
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
import com.dorronor.common.widget.RatingBar;
import com.dorronor.common.widget.RoundImageView;
import com.dorronor.waimai.R;

public class MerchantEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as cleared.
   */
  private MerchantEvaluationActivity target;

  /**
   * The three clickable views are kept here, apart from the target's fields, so unbind can still
   * reach them to remove listeners after those fields are nulled.
   */
  private View llEvaStaffTimeView;
  private View tvEvaPublishView;
  private View ivTakePhotoView;

  public MerchantEvaluationActivity_ViewBinding(MerchantEvaluationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantEvaluationActivity_ViewBinding(final MerchantEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rivEvaShopLogo = Utils.findRequiredViewAsType(source, R.id.riv_eva_shop_logo, "field 'rivEvaShopLogo'", RoundImageView.class);
    target.tvEvaShopName = Utils.findRequiredViewAsType(source, R.id.tv_eva_shop_name, "field 'tvEvaShopName'", TextView.class);
    target.rbEvaShop = Utils.findRequiredViewAsType(source, R.id.rb_eva_shop, "field 'rbEvaShop'", RatingBar.class);
    target.etEvaShop = Utils.findRequiredViewAsType(source, R.id.et_eva_shop, "field 'etEvaShop'", EditText.class);
    target.rvEvaComm = Utils.findRequiredViewAsType(source, R.id.rv_eva_comm, "field 'rvEvaComm'", RecyclerView.class);
    target.tvEvaStaffTime = Utils.findRequiredViewAsType(source, R.id.tv_eva_staff_time, "field 'tvEvaStaffTime'", TextView.class);
    // Finding first and casting after keeps the raw view in hand for the listener and the saved
    // reference below.
    view = Utils.findRequiredView(source, R.id.ll_eva_staff_time, "field 'llEvaStaffTime' and method 'onClick'");
    target.llEvaStaffTime = Utils.castView(view, R.id.ll_eva_staff_time, "field 'llEvaStaffTime'", LinearLayout.class);
    llEvaStaffTimeView = view;
    // The debouncing listener drops rapid repeat taps; all three listeners call the same onClick,
    // which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbEvaStaff = Utils.findRequiredViewAsType(source, R.id.rb_eva_staff, "field 'rbEvaStaff'", RatingBar.class);
    target.tvEvaIntegral = Utils.findRequiredViewAsType(source, R.id.tv_eva_integral, "field 'tvEvaIntegral'", TextView.class);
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
    // The description spells the field as 'ivTakephoto', matching the target's field name rather
    // than this id.
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakephoto' and method 'onClick'");
    target.ivTakephoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakephoto'", ImageView.class);
    ivTakePhotoView = view;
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
    target.cbHideName = Utils.findRequiredViewAsType(source, R.id.cb_hide_name, "field 'cbHideName'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    MerchantEvaluationActivity target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later call hits the check above.
    this.target = null;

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
    target.cbHideName = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    llEvaStaffTimeView.setOnClickListener(null);
    llEvaStaffTimeView = null;
    tvEvaPublishView.setOnClickListener(null);
    tvEvaPublishView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
  }
}
