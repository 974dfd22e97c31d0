/*
 * Connects ShopActivity's view fields to the views in its layout and wires click handling for a
 * subset of them. The constructor looks up each view by resource id under a root view, checks and
 * casts it to the field's declared type, and assigns it onto the activity. Views that need clicks
 * also get a debouncing listener that forwards to the activity's single onBindClick method, and
 * this object keeps them in its own fields. unbind reverses all of this: it clears every activity
 * field the constructor set, detaches each listener and drops the kept views. The constructor
 * needs the activity's layout already inflated, and unbind may run only once per instance.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimai.R;
import com.dorronor.waimai.widget.MaxLineFlowLayoutNew;
import com.dorronor.waimai.widget.MyLiveEnterView;
import com.dorronor.waimai.widget.MyOrderDetailHeadLinearLayout;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set from construction until unbind, and a null value marks
   * this binding as already released, which unbind relies on to reject a second call.
   */
  private ShopActivity target;

  /**
   * This field and the sixteen after it hold the seventeen views that receive a click listener,
   * kept as plain View so unbind can detach the listeners. unbind nulls the activity's fields
   * first, so these references are its only way back to those views. For iv_coucou, which has no
   * activity field, this is the only reference at all.
   */
  private View tvTipsClickable;
  private View tvSubmitClickable;
  private View llBottomClickable;
  private View ivMoreClickable;
  private View tvSelectedClickable;
  private View tvZitiClickable;
  private View tvBottomTipClickable;
  private View clRedPacketClickable;
  private View layoutSearchClickable;
  private View ivBackClickable;
  private View ivServiceClickable;
  private View ivSearchClickable;
  private View ivShareClickable;
  private View ivCollectClickable;
  private View liveingViewClickable;
  private View liveReplayViewClickable;
  private View coucouViewClickable;

  /**
   * Uses the window's decor view as the search root. The decor view contains the content view, so
   * the lookups below succeed only if the activity has already set its content view; otherwise the
   * first required lookup throws.
   */
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup under source is required, and they run strictly in the order written. If one id
   * is missing or has the wrong type, the exception stops the constructor there. Fields assigned
   * before that point stay set on the activity, and later ones are never assigned.
   */
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view, holding the uncast view between its lookup and the
    // listener registration.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not an instance of the given class. The quoted description only feeds the error
    // message, so a wrong id shows up as a crash naming the field.
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
    // This id comes from a different package's R class than most lookups here, but it is still
    // searched under the same source view, so the inflated layout must contain it.
    target.tvCount = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlShopCart = Utils.findRequiredViewAsType(source, R.id.rl_shopCart, "field 'rlShopCart'", RelativeLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    // Click-bound views are found and cast in two steps so that the same view object can be kept
    // in tvTipsClickable and given the listener. The description names both the field and the
    // method, so a failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.tvTips, "field 'tvTips' and method 'onBindClick'");
    target.tvTips = Utils.castView(view, R.id.tvTips, "field 'tvTips'", TextView.class);
    tvTipsClickable = view;
    // The library's debouncing listener keeps one enabled flag shared by all such listeners. On a
    // click it clears the flag, posts a task to the view that sets the flag again, and then calls
    // doClick. A second tap on this view or any other debounced view before that posted task runs
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls this same method with the tapped view, so onBindClick
        // must branch on the view's id to tell tvTips, tvSubmit, the back icon and the rest apart.
        target.onBindClick(v);
      }
    });
    // Like tvCount, this id comes from the other R class, but it is bound and wired the same way
    // as tvTips.
    view = Utils.findRequiredView(source, com.shzzbrl.shop.R.id.tvSubmit, "field 'tvSubmit' and method 'onBindClick'");
    target.tvSubmit = Utils.castView(view, com.shzzbrl.shop.R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // The bottom bar itself is clickable and routes to the same handler, so a tap on its own area
    // reaches onBindClick with llBottom as v.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onBindClick'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    llBottomClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // The field name and the id differ. The id ll_shop_cart_bottom decides which view is bound,
    // and that view must be a LinearLayout or the cast throws.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_bottom, "field 'rlBottom'", LinearLayout.class);
    target.cvJiesuanBar = Utils.findRequiredViewAsType(source, R.id.cv_jiesuan_bar, "field 'cvJiesuanBar'", CardView.class);
    // The cast is only to ViewGroup, so any container at content_view passes this check.
    target.anim_mask_layout = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.content_view, "field 'anim_mask_layout'", ViewGroup.class);
    // This and the next two lookups bind three separate BottomSheetLayout instances from distinct
    // ids. A view of any other class at one of these ids fails the cast.
    target.shopCartLayout = Utils.findRequiredViewAsType(source, R.id.bottomShopCartSheetLayout, "field 'shopCartLayout'", BottomSheetLayout.class);
    target.minatoLayout = Utils.findRequiredViewAsType(source, R.id.minatoLayout, "field 'minatoLayout'", BottomSheetLayout.class);
    target.formatLayout = Utils.findRequiredViewAsType(source, R.id.bottomFormatSheetLayout, "field 'formatLayout'", BottomSheetLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    // The status view is bound like the other plain fields, with no listener, so any clicks it
    // handles are set up elsewhere.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'statusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onBindClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onBindClick'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    tvSelectedClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tvOldCost = Utils.findRequiredViewAsType(source, R.id.tv_old_cost, "field 'tvOldCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ziti, "field 'tvZiti' and method 'onBindClick'");
    target.tvZiti = Utils.castView(view, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
    tvZitiClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_tip, "field 'tvBottomTip' and method 'onBindClick'");
    target.tvBottomTip = Utils.castView(view, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    tvBottomTipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tvAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'tvAvgScore'", TextView.class);
    target.tvDeliverPrice = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tv_delivery_price, "field 'tvDeliverPrice'", TextView.class);
    target.tvPindan = Utils.findRequiredViewAsType(source, R.id.tv_pindan, "field 'tvPindan'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponsInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupons_info, "field 'tvCouponsInfo'", TextView.class);
    target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_getCoupon, "field 'tvGetCoupon'", TextView.class);
    target.clCoupons = Utils.findRequiredViewAsType(source, R.id.cl_coupons, "field 'clCoupons'", ConstraintLayout.class);
    // A ConstraintLayout block is made clickable here, so taps anywhere inside it not claimed by a
    // clickable child arrive at onBindClick with clRedPacket as v.
    view = Utils.findRequiredView(source, R.id.cl_red_packet, "field 'clRedPacket' and method 'onBindClick'");
    target.clRedPacket = Utils.castView(view, R.id.cl_red_packet, "field 'clRedPacket'", ConstraintLayout.class);
    clRedPacketClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tvRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_price, "field 'tvRedPacketPrice'", TextView.class);
    target.tvHongbaoLingqu = Utils.findRequiredViewAsType(source, R.id.tv_lingqu, "field 'tvHongbaoLingqu'", TextView.class);
    target.tvRedPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_info, "field 'tvRedPacketInfo'", TextView.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
    target.tvActivityTag = Utils.findRequiredViewAsType(source, R.id.tv_activity_tag, "field 'tvActivityTag'", TextView.class);
    target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_count, "field 'tvActivityCount'", TextView.class);
    target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'tvActivityInfo'", TextView.class);
    target.clActivities = Utils.findRequiredViewAsType(source, R.id.cl_activities, "field 'clActivities'", ConstraintLayout.class);
    target.llActivityTagContainer = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.ll_activity_tag_container, "field 'llActivityTagContainer'", LinearLayout.class);
    target.tvActivityCount2 = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tv_activity_count2, "field 'tvActivityCount2'", TextView.class);
    target.clYouhui = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.cl_youhui, "field 'clYouhui'", ConstraintLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.clDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.cl_delivery_info, "field 'clDeliveryInfo'", ConstraintLayout.class);
    target.tvAnnouncementDetail = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tv_announcement_detail, "field 'tvAnnouncementDetail'", TextView.class);
    target.clAnnouncement = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.cl_announcement, "field 'clAnnouncement'", ConstraintLayout.class);
    // The scroll view and the header frames below are bound only as references for the activity to
    // use. None of them gets a listener here.
    target.nsvDetail = Utils.findRequiredViewAsType(source, R.id.nsv_detail, "field 'nsvDetail'", NestedScrollView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", FrameLayout.class);
    target.fmBehavior = Utils.findRequiredViewAsType(source, R.id.fm_behavior, "field 'fmBehavior'", FrameLayout.class);
    // This lookup passes no class, so only a missing id throws. Any View subclass at
    // v_foreground_layer is accepted as is.
    target.vForegroundLayer = Utils.findRequiredView(source, R.id.v_foreground_layer, "field 'vForegroundLayer'");
    target.fmBottomArrow = Utils.findRequiredViewAsType(source, R.id.fm_bottom_arrow, "field 'fmBottomArrow'", FrameLayout.class);
    target.layout_action = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layout_action'", LinearLayout.class);
    // The search layout and the separate search icon bound below both route to onBindClick, as two
    // distinct views the handler can tell apart by id.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onBindClick'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    layoutSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'iv_service' and method 'onBindClick'");
    target.iv_service = Utils.castView(view, R.id.iv_service, "field 'iv_service'", ImageView.class);
    ivServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onBindClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onBindClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onBindClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // This custom flow layout type must match the class declared at this id in the layout, or the
    // cast throws.
    target.mMaxLineActivitys = Utils.findRequiredViewAsType(source, R.id.maxLineActivitys, "field 'mMaxLineActivitys'", MaxLineFlowLayoutNew.class);
    view = Utils.findRequiredView(source, R.id.mLiveingView, "field 'mLiveingView' and method 'onBindClick'");
    // Both live entry views share the custom MyLiveEnterView type but have different ids, so the
    // click handler sees them as separate sources.
    target.mLiveingView = Utils.castView(view, R.id.mLiveingView, "field 'mLiveingView'", MyLiveEnterView.class);
    liveingViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLiveReplayView, "field 'mLiveReplayView' and method 'onBindClick'");
    target.mLiveReplayView = Utils.castView(view, R.id.mLiveReplayView, "field 'mLiveReplayView'", MyLiveEnterView.class);
    liveReplayViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // This header card is bound without a listener, so its clicks are not routed through
    // onBindClick.
    target.mLlHuodongCard = Utils.findRequiredViewAsType(source, R.id.ll_huodongcard, "field 'mLlHuodongCard'", MyOrderDetailHeadLinearLayout.class);
    // iv_coucou is found only for its click. No activity field is assigned, so the activity can
    // reach this view only through the v passed to onBindClick. The description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_coucou, "method 'onBindClick'");
    coucouViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing. A second unbind
    // then fails fast with IllegalStateException instead of hitting the clickable fields, which
    // are already null and would throw NullPointerException.
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This and the following assignments null every view field the constructor set, so the
    // activity no longer references the view tree. Any activity code that reads these fields after
    // unbind gets null.
    target.ivShopLogo = null;
    target.toolbarTab = null;
    target.mainVpContainer = null;
    target.rootLayout = null;
    target.imgCart = null;
    target.tvCount = null;
    target.rlShopCart = null;
    target.tvCost = null;
    target.tvTips = null;
    target.tvSubmit = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.cvJiesuanBar = null;
    target.anim_mask_layout = null;
    target.shopCartLayout = null;
    target.minatoLayout = null;
    target.formatLayout = null;
    target.contentLayout = null;
    target.statusView = null;
    target.ivMore = null;
    target.tvSelected = null;
    target.tvOldCost = null;
    target.tvZiti = null;
    target.tvBottomTip = null;
    target.tvAvgScore = null;
    target.tvDeliverPrice = null;
    target.tvPindan = null;
    target.tvCouponPrice = null;
    target.tvCouponsInfo = null;
    target.tvGetCoupon = null;
    target.clCoupons = null;
    target.clRedPacket = null;
    target.tvRedPacketPrice = null;
    target.tvHongbaoLingqu = null;
    target.tvRedPacketInfo = null;
    target.ivHeaderBg = null;
    target.tvShopName = null;
    target.tvShopStatus = null;
    target.tvAnnouncement = null;
    target.tvDeliveryInfo = null;
    target.tvActivityTag = null;
    target.tvActivityCount = null;
    target.tvActivityInfo = null;
    target.clActivities = null;
    target.llActivityTagContainer = null;
    target.tvActivityCount2 = null;
    target.clYouhui = null;
    target.tvDeliveryTime = null;
    target.clDeliveryInfo = null;
    target.tvAnnouncementDetail = null;
    target.clAnnouncement = null;
    target.nsvDetail = null;
    target.head = null;
    target.fmBehavior = null;
    target.vForegroundLayer = null;
    target.fmBottomArrow = null;
    target.layout_action = null;
    target.layoutSearch = null;
    target.iv_back = null;
    target.iv_service = null;
    target.iv_search = null;
    target.iv_share = null;
    target.iv_collect = null;
    target.mMaxLineActivitys = null;
    target.mLiveingView = null;
    target.mLiveReplayView = null;
    target.mLlHuodongCard = null;

    // Each anonymous listener captures the activity through the final target parameter. Removing
    // it breaks the view-to-listener-to-activity chain, and nulling the kept view then drops this
    // binding's own reference. The listener must be detached before the field is nulled, because
    // the field is the only handle to the view.
    tvTipsClickable.setOnClickListener(null);
    tvTipsClickable = null;
    tvSubmitClickable.setOnClickListener(null);
    tvSubmitClickable = null;
    llBottomClickable.setOnClickListener(null);
    llBottomClickable = null;
    ivMoreClickable.setOnClickListener(null);
    ivMoreClickable = null;
    tvSelectedClickable.setOnClickListener(null);
    tvSelectedClickable = null;
    tvZitiClickable.setOnClickListener(null);
    tvZitiClickable = null;
    tvBottomTipClickable.setOnClickListener(null);
    tvBottomTipClickable = null;
    clRedPacketClickable.setOnClickListener(null);
    clRedPacketClickable = null;
    layoutSearchClickable.setOnClickListener(null);
    layoutSearchClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    ivServiceClickable.setOnClickListener(null);
    ivServiceClickable = null;
    ivSearchClickable.setOnClickListener(null);
    ivSearchClickable = null;
    ivShareClickable.setOnClickListener(null);
    ivShareClickable = null;
    ivCollectClickable.setOnClickListener(null);
    ivCollectClickable = null;
    liveingViewClickable.setOnClickListener(null);
    liveingViewClickable = null;
    liveReplayViewClickable.setOnClickListener(null);
    liveReplayViewClickable = null;
    // iv_coucou is detached last. Because it has no activity field, this is the only place its
    // listener is removed.
    coucouViewClickable.setOnClickListener(null);
    coucouViewClickable = null;
  }
}
