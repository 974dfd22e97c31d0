/*
 * Binds the confirm-order screen's widgets and click handlers onto a ConfirmOrderActivity, and
 * later releases them. The constructor looks up each widget by resource id under a root view,
 * casts it to the expected widget type and assigns it to the matching field on the activity.
 * Thirteen of those views also get a debounced click listener that forwards every click to the
 * activity's single onClick(View) method. Each of those thirteen views is also kept in a private
 * field here, so unbind() can detach its listener after it has nulled the activity's fields.
 * unbind() may run only once per instance; a second call throws.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dorronor.waimai.R;

/**
 * Implements Unbinder so the owner can call unbind() when its views go away, typically in the
 * matching teardown callback.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect that the bindings
   * were already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * This and the other private View fields below hold exactly the views that got a click listener,
   * one field per listener, so unbind() can reach them without the target's own fields.
   */
  private View viewToPay;

  private View viewServiceTime;

  private View viewDaohuoType;

  private View viewPaymentMethod;

  private View viewRed;

  private View viewCoupon;

  private View viewMessage;

  private View viewShopName;

  private View viewVipCardContainer;

  /**
   * Holds the tv_vip_card_name view, registered in the constructor right before
   * viewVipCardContainer even though it is declared after it.
   */
  private View vipCardname;

  private View viewDeliveryVipCardInfo;

  private View viewAddress;

  private View viewShopAddress;

  /**
   * Uses the activity window's decor view as the lookup root, so every id below must resolve
   * somewhere in the activity's whole window hierarchy.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is a required one: if an id is absent from source, or the view found has the
   * wrong type, the ButterKnife Utils call throws and the constructor fails partway through. The
   * quoted description string only feeds that error message.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Temporary holder reused by each clickable view: it is looked up once, then cast for the
    // target field and kept for listener removal.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the non-clickable widgets
    // use this form.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTobePaid = Utils.findRequiredViewAsType(source, R.id.tv_tobePaid, "field 'tvTobePaid'", TextView.class);
    // Clickable views use the two-step form, findRequiredView and then castView, because the
    // uncast View is also needed for the listener and for the private field.
    view = Utils.findRequiredView(source, R.id.tv_toPay, "field 'tvToPay' and method 'onClick'");
    target.tvToPay = Utils.castView(view, R.id.tv_toPay, "field 'tvToPay'", TextView.class);
    // Stored before the listener is attached so unbind() can later clear that same listener.
    viewToPay = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending its re-enable post on the main thread, so a quick double tap on the pay button
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same target.onClick, so that method has to tell the
        // source view apart, for example by v.getId().
        target.onClick(v);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_time, "field 'llServiceTime' and method 'onClick'");
    target.llServiceTime = Utils.castView(view, R.id.ll_service_time, "field 'llServiceTime'", LinearLayout.class);
    viewServiceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    // The id ll_daohuotype is bound to llDaohuoType and its click goes through the shared onClick
    // like the others.
    view = Utils.findRequiredView(source, R.id.ll_daohuotype, "field 'llDaohuoType' and method 'onClick'");
    target.llDaohuoType = Utils.castView(view, R.id.ll_daohuotype, "field 'llDaohuoType'", LinearLayout.class);
    viewDaohuoType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDaohuo = Utils.findRequiredViewAsType(source, R.id.tv_daohuo, "field 'tvDaohuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment_method, "field 'llPaymentMethod' and method 'onClick'");
    target.llPaymentMethod = Utils.castView(view, R.id.ll_payment_method, "field 'llPaymentMethod'", LinearLayout.class);
    viewPaymentMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_red, "field 'llRed' and method 'onClick'");
    target.llRed = Utils.castView(view, R.id.ll_red, "field 'llRed'", LinearLayout.class);
    viewRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fee, packing and total rows from here down have no listener; they are only stored for
    // the activity to fill or show and hide.
    target.llAllcomm = Utils.findRequiredViewAsType(source, R.id.ll_allcomm, "field 'llAllcomm'", LinearLayout.class);
    target.llDeliveryFee = Utils.findRequiredViewAsType(source, R.id.ll_delivery_fee, "field 'llDeliveryFee'", LinearLayout.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.llPackingFee = Utils.findRequiredViewAsType(source, R.id.ll_packing_fee, "field 'llPackingFee'", LinearLayout.class);
    target.tvPackingFee = Utils.findRequiredViewAsType(source, R.id.tv_packing_fee, "field 'tvPackingFee'", TextView.class);
    target.tvNumberProducts = Utils.findRequiredViewAsType(source, R.id.tv_number_products, "field 'tvNumberProducts'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // et_message is cast to TextView and given a click listener, so tapping the message row goes
    // through onClick like the other rows do.
    view = Utils.findRequiredView(source, R.id.et_message, "field 'etMessage' and method 'onClick'");
    target.etMessage = Utils.castView(view, R.id.et_message, "field 'etMessage'", TextView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
    target.llShopName = Utils.castView(view, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
    viewShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom-sheet layout and the MultipleStatusView below come from third-party libraries;
    // they are looked up and cast the same way as platform widgets.
    target.bottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
    target.tvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_timeInfo, "field 'tvTimeInfo'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'statusView'", MultipleStatusView.class);
    target.llYouhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'llYouhui'", LinearLayout.class);
    target.tvHuangouTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_huangou_total_price, "field 'tvHuangouTotalPrice'", TextView.class);
    target.tvHuangouPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_huangou_package_price, "field 'tvHuangouPackagePrice'", TextView.class);
    target.tvHuangouCount = Utils.findRequiredViewAsType(source, R.id.tv_huangou_count, "field 'tvHuangouCount'", TextView.class);
    target.rvHuangou = Utils.findRequiredViewAsType(source, R.id.rv_huangou, "field 'rvHuangou'", RecyclerView.class);
    target.llHuangou = Utils.findRequiredViewAsType(source, R.id.ll_huangou, "field 'llHuangou'", LinearLayout.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvValidDay = Utils.findRequiredViewAsType(source, R.id.tv_valid_day, "field 'tvValidDay'", TextView.class);
    // The card-name text and its container, bound next, each get their own listener, so a tap on
    // the name reaches onClick with the name view as v rather than the container.
    view = Utils.findRequiredView(source, R.id.tv_vip_card_name, "field 'tvVipCardName' and method 'onClick'");
    target.tvVipCardName = Utils.castView(view, R.id.tv_vip_card_name, "field 'tvVipCardName'", TextView.class);
    vipCardname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_card_container, "field 'rlVipCardContainer' and method 'onClick'");
    target.rlVipCardContainer = Utils.castView(view, R.id.rl_vip_card_container, "field 'rlVipCardContainer'", RelativeLayout.class);
    viewVipCardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llDeliveryVipCard is bound without a listener, while llDeliveryVipCardInfo, nested by name
    // under it, is the one that forwards clicks.
    target.llDeliveryVipCard = Utils.findRequiredViewAsType(source, R.id.ll_delivery_vip_card, "field 'llDeliveryVipCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delivery_vip_card_info, "field 'llDeliveryVipCardInfo' and method 'onClick'");
    target.llDeliveryVipCardInfo = Utils.castView(view, R.id.ll_delivery_vip_card_info, "field 'llDeliveryVipCardInfo'", LinearLayout.class);
    viewDeliveryVipCardInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeliveryVipCard = Utils.findRequiredViewAsType(source, R.id.tv_delivery_vip_card, "field 'tvDeliveryVipCard'", TextView.class);
    target.llFirstOrder = Utils.findRequiredViewAsType(source, R.id.ll_first_order, "field 'llFirstOrder'", LinearLayout.class);
    // scFirstOrder and scButton are SwitchCompat widgets bound without listeners here, so any
    // change handling for them has to be set up by the activity itself.
    target.scFirstOrder = Utils.findRequiredViewAsType(source, R.id.sc_first_order, "field 'scFirstOrder'", SwitchCompat.class);
    target.tvWaimai = Utils.findRequiredViewAsType(source, R.id.tv_waimai, "field 'tvWaimai'", TextView.class);
    // vWaimai, vZiti and divider1 use plain findRequiredView with no cast, because the target
    // fields are typed as View.
    target.vWaimai = Utils.findRequiredView(source, R.id.v_waimai, "field 'vWaimai'");
    target.tvZitiTag = Utils.findRequiredViewAsType(source, R.id.tv_ziti_tag, "field 'tvZitiTag'", TextView.class);
    target.vZiti = Utils.findRequiredView(source, R.id.v_ziti, "field 'vZiti'");
    // The delivery-address and shop-address blocks are ConstraintLayouts; both forward clicks, so
    // onClick gets either one as v.
    view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'onClick'");
    target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_shop_address, "field 'clShopAddress' and method 'onClick'");
    target.clShopAddress = Utils.castView(view, R.id.cl_shop_address, "field 'clShopAddress'", ConstraintLayout.class);
    viewShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.ivArrow = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvHongbaoName = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_name, "field 'tvHongbaoName'", TextView.class);
    target.tvHongbaoTip = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_tip, "field 'tvHongbaoTip'", TextView.class);
    target.tvHongbaoPackage = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_package, "field 'tvHongbaoPackage'", TextView.class);
    target.rlHongbaoContainer = Utils.findRequiredViewAsType(source, R.id.rl_hongbao_container, "field 'rlHongbaoContainer'", RelativeLayout.class);
    target.ivDeliveryArrow = Utils.findRequiredViewAsType(source, R.id.iv_delivery_arrow, "field 'ivDeliveryArrow'", ImageView.class);
    target.llHuangouBottom = Utils.findRequiredViewAsType(source, R.id.ll_huangou_bottom, "field 'llHuangouBottom'", LinearLayout.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    // groupTitle is a ConstraintLayout Group, which changes the visibility of the views it
    // references together.
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", Group.class);
    target.scButton = Utils.findRequiredViewAsType(source, R.id.sc_button, "field 'scButton'", SwitchCompat.class);
    target.llBaohu = Utils.findRequiredViewAsType(source, R.id.ll_baohu, "field 'llBaohu'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivTitleClose = Utils.findRequiredViewAsType(source, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
  }

  /**
   * Releases the activity's references to its views and detaches the listeners added in the
   * constructor, so neither side keeps the other reachable afterwards.
   */
  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Repeated calls fail fast here rather than hitting a NullPointerException on the
    // already-nulled view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so if something below throws, a retry still fails at
    // the guard instead of running half a cleanup again.
    this.target = null;

    // Every field the constructor assigned on the target is nulled, clickable ones included; the
    // listeners are reachable afterwards only through the private fields of this class.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvTobePaid = null;
    target.tvToPay = null;
    target.llPay = null;
    target.tvServiceTime = null;
    target.llServiceTime = null;
    target.tvPaymentMethod = null;
    target.llDaohuoType = null;
    target.tvDaohuo = null;
    target.llPaymentMethod = null;
    target.tvRed = null;
    target.llRed = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.llAllcomm = null;
    target.llDeliveryFee = null;
    target.tvDeliveryFee = null;
    target.llPackingFee = null;
    target.tvPackingFee = null;
    target.tvNumberProducts = null;
    target.tvTotal = null;
    target.etMessage = null;
    target.tvShopName = null;
    target.llShopName = null;
    target.bottomsheet = null;
    target.tvTimeInfo = null;
    target.statusView = null;
    target.llYouhui = null;
    target.tvHuangouTotalPrice = null;
    target.tvHuangouPackagePrice = null;
    target.tvHuangouCount = null;
    target.rvHuangou = null;
    target.llHuangou = null;
    target.tvCardPrice = null;
    target.tvValidDay = null;
    target.tvVipCardName = null;
    target.rlVipCardContainer = null;
    target.llDeliveryVipCard = null;
    target.llDeliveryVipCardInfo = null;
    target.tvDeliveryVipCard = null;
    target.llFirstOrder = null;
    target.scFirstOrder = null;
    target.tvWaimai = null;
    target.vWaimai = null;
    target.tvZitiTag = null;
    target.vZiti = null;
    target.clAddress = null;
    target.clShopAddress = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.tvShopAddress = null;
    target.divider1 = null;
    target.ivArrow = null;
    target.tvHongbaoName = null;
    target.tvHongbaoTip = null;
    target.tvHongbaoPackage = null;
    target.rlHongbaoContainer = null;
    target.ivDeliveryArrow = null;
    target.llHuangouBottom = null;
    target.tvYouhui = null;
    target.groupTitle = null;
    target.scButton = null;
    target.llBaohu = null;
    target.tvTip = null;
    target.ivTitleClose = null;
    target.tvTitleContent = null;

    // Each listener is set to null before its holder field is cleared, so the anonymous listener,
    // which captures target, no longer ties the activity to the view.
    viewToPay.setOnClickListener(null);
    viewToPay = null;
    viewServiceTime.setOnClickListener(null);
    viewServiceTime = null;
    viewDaohuoType.setOnClickListener(null);
    viewDaohuoType = null;
    viewPaymentMethod.setOnClickListener(null);
    viewPaymentMethod = null;
    viewRed.setOnClickListener(null);
    viewRed = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewShopName.setOnClickListener(null);
    viewShopName = null;
    // vipCardname is detached before viewVipCardContainer, following the same order in which the
    // constructor registered them.
    vipCardname.setOnClickListener(null);
    vipCardname = null;
    viewVipCardContainer.setOnClickListener(null);
    viewVipCardContainer = null;
    viewDeliveryVipCardInfo.setOnClickListener(null);
    viewDeliveryVipCardInfo = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewShopAddress.setOnClickListener(null);
    viewShopAddress = null;
  }
}
