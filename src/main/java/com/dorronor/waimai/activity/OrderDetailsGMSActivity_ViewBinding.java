/*
 * Binds the views of an order-details screen to fields of the activity and sends taps on sixteen
 * of those views to the activity's one onClick(View) method. The constructor looks up each view by
 * resource id under the source view, casts it and stores it on the target. For each clickable view
 * it also keeps the uncast View in a field of this class, so that unbind can later detach the
 * listener. unbind must be called at most once after construction. It nulls every target field and
 * listener field, and a second call throws.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.google.android.gms.maps.MapView;
import com.dorronor.common.widget.ListViewForListView;
import com.dorronor.waimai.R;

public class OrderDetailsGMSActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null value marks the bindings as already cleared,
     * and unbind checks for that before doing anything.
     */
    private OrderDetailsGMSActivity target;

    /**
     * These sixteen fields hold the clickable views found in the constructor. They let unbind
     * remove each listener even though the matching target fields have been nulled by then. They
     * are written only in the constructor and in unbind.
     */
    private View tvOrderStatusView;
    private View stvFourView;
    private View stvThreeView;
    private View stvTwoView;
    private View stvOneView;
    private View ivStaffCallView;
    private View llShopNameView;
    private View ivSaomaView;
    private View ivRedbagView;
    private View ivCallView;
    private View ivComplainView;
    private View stvSevenView;
    private View stvEightView;
    private View stvFiveView;
    private View stvSixView;
    private View againView;

    /**
     * For activities, binding runs against the window's decor view, so every id is searched for
     * across the whole window content.
     */
    public OrderDetailsGMSActivity_ViewBinding(OrderDetailsGMSActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each findRequired* call throws when an id is missing or the view has a different type. A
     * layout that lacks any of these ids therefore fails here, not later through a null field. The
     * quoted description strings appear only in those error messages.
     */
    public OrderDetailsGMSActivity_ViewBinding(final OrderDetailsGMSActivity target, View source) {
        this.target = target;

        // The same local is reused for every clickable lookup. In each pair, findRequiredView
        // keeps the raw View for the listener field and castView gives the typed reference for the
        // target.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClick'");
        target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        tvOrderStatusView = view;
        // Every listener in this class forwards to the same target.onClick(v), so the activity has
        // to tell the buttons apart by v.getId(). The debouncing base class filters out rapid
        // repeated taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayOrderDescription = Utils.findRequiredViewAsType(source, R.id.order_description, "field 'mLayOrderDescription'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stv_four, "field 'stvFour' and method 'onClick'");
        target.stvFour = Utils.castView(view, R.id.stv_four, "field 'stvFour'", SuperTextView.class);
        stvFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_three, "field 'stvThree' and method 'onClick'");
        target.stvThree = Utils.castView(view, R.id.stv_three, "field 'stvThree'", SuperTextView.class);
        stvThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_two, "field 'stvTwo' and method 'onClick'");
        target.stvTwo = Utils.castView(view, R.id.stv_two, "field 'stvTwo'", SuperTextView.class);
        stvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_one, "field 'stvOne' and method 'onClick'");
        target.stvOne = Utils.castView(view, R.id.stv_one, "field 'stvOne'", SuperTextView.class);
        stvOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_staff_call, "field 'ivStaffCall' and method 'onClick'");
        target.ivStaffCall = Utils.castView(view, R.id.iv_staff_call, "field 'ivStaffCall'", ImageView.class);
        ivStaffCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is bound like any other view. The binding passes no MapView lifecycle calls to it.
        target.mapStaff = Utils.findRequiredViewAsType(source, R.id.map_staff, "field 'mapStaff'", MapView.class);
        target.rlStaffInfo = Utils.findRequiredViewAsType(source, R.id.rl_staff_info, "field 'rlStaffInfo'", RelativeLayout.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
        target.llShopName = Utils.castView(view, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
        llShopNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAllcomm = Utils.findRequiredViewAsType(source, R.id.ll_allcomm, "field 'llAllcomm'", LinearLayout.class);
        target.tvDeliveryPrices = Utils.findRequiredViewAsType(source, R.id.tv_delivery_prices, "field 'tvDeliveryPrices'", TextView.class);
        target.tvPackingPrices = Utils.findRequiredViewAsType(source, R.id.tv_packing_prices, "field 'tvPackingPrices'", TextView.class);
        target.mYouhuiListview = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'mYouhuiListview'", ListViewForListView.class);
        // This id comes from com.shzzbrl.shop.R and not from the R class imported above. Only its
        // integer value is used, so it has to equal the id of the view in the inflated layout.
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, com.shzzbrl.shop.R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
        target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderPayway = Utils.findRequiredViewAsType(source, R.id.tv_order_payway, "field 'tvOrderPayway'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderNote = Utils.findRequiredViewAsType(source, R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_saoma, "field 'ivSaoma' and method 'onClick'");
        target.ivSaoma = Utils.castView(view, R.id.iv_saoma, "field 'ivSaoma'", ImageView.class);
        ivSaomaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_redbag, "field 'ivRedbag' and method 'onClick'");
        target.ivRedbag = Utils.castView(view, R.id.iv_redbag, "field 'ivRedbag'", ImageView.class);
        ivRedbagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
        target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
        ivCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_complain, "field 'ivComplain' and method 'onClick'");
        target.ivComplain = Utils.castView(view, R.id.iv_complain, "field 'ivComplain'", ImageView.class);
        ivComplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, the ids use mixed case and do not always match the field names. For
        // example, R.id.Stvfive binds to STvFive and R.id.StvSix binds to mStvSix. Renaming either
        // side means updating both the id and the description string here.
        view = Utils.findRequiredView(source, R.id.StvSeven, "field 'StvSeven' and method 'onClick'");
        target.StvSeven = Utils.castView(view, R.id.StvSeven, "field 'StvSeven'", SuperTextView.class);
        stvSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.StvEight, "field 'StvEight' and method 'onClick'");
        target.StvEight = Utils.castView(view, R.id.StvEight, "field 'StvEight'", SuperTextView.class);
        stvEightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Stvfive, "field 'STvFive' and method 'onClick'");
        target.STvFive = Utils.castView(view, R.id.Stvfive, "field 'STvFive'", SuperTextView.class);
        stvFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.StvSix, "field 'mStvSix' and method 'onClick'");
        target.mStvSix = Utils.castView(view, R.id.StvSix, "field 'mStvSix'", SuperTextView.class);
        stvSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // R.id.again binds to the field mTvagain, and its raw view is kept in againView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.again, "field 'mTvagain' and method 'onClick'");
        target.mTvagain = Utils.castView(view, R.id.again, "field 'mTvagain'", SuperTextView.class);
        againView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The views from here to the end only get their fields assigned. They have no click
        // listeners and no entries among the View fields.
        target.multiplestatusview = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'multiplestatusview'", MultipleStatusView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdownView'", CountdownView.class);
        target.persongUser = Utils.findRequiredViewAsType(source, R.id.personguser, "field 'persongUser'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared. A second call then sees
        // null and throws IllegalStateException instead of running again.
        OrderDetailsGMSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any activity code that touches these views gets a
        // NullPointerException. Call unbind only once the views are no longer used.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvOrderStatus = null;
        target.mLayOrderDescription = null;
        target.stvFour = null;
        target.stvThree = null;
        target.stvTwo = null;
        target.stvOne = null;
        target.tvStaff = null;
        target.ivStaffCall = null;
        target.mapStaff = null;
        target.rlStaffInfo = null;
        target.tvShopName = null;
        target.llShopName = null;
        target.llAllcomm = null;
        target.tvDeliveryPrices = null;
        target.tvPackingPrices = null;
        target.mYouhuiListview = null;
        target.tvDeliveryTime = null;
        target.tvDeliveryAddress = null;
        target.tvDeliveryMode = null;
        target.llDelivery = null;
        target.tvOrderNum = null;
        target.tvOrderPayway = null;
        target.tvOrderTime = null;
        target.tvOrderNote = null;
        target.ivSaoma = null;
        target.ivRedbag = null;
        target.ivCall = null;
        target.ivComplain = null;
        target.StvSeven = null;
        target.StvEight = null;
        target.STvFive = null;
        target.mStvSix = null;
        target.mTvagain = null;
        target.multiplestatusview = null;
        target.countdownView = null;
        target.persongUser = null;
        target.mSwipeRefreshLayout = null;
        target.tvYouhui = null;
        target.tvTotalPrice = null;

        // Listeners are removed through the stored raw views, because the target fields are
        // already null at this point. Clearing them drops each anonymous listener's reference to
        // target.
        tvOrderStatusView.setOnClickListener(null);
        tvOrderStatusView = null;
        stvFourView.setOnClickListener(null);
        stvFourView = null;
        stvThreeView.setOnClickListener(null);
        stvThreeView = null;
        stvTwoView.setOnClickListener(null);
        stvTwoView = null;
        stvOneView.setOnClickListener(null);
        stvOneView = null;
        ivStaffCallView.setOnClickListener(null);
        ivStaffCallView = null;
        llShopNameView.setOnClickListener(null);
        llShopNameView = null;
        ivSaomaView.setOnClickListener(null);
        ivSaomaView = null;
        ivRedbagView.setOnClickListener(null);
        ivRedbagView = null;
        ivCallView.setOnClickListener(null);
        ivCallView = null;
        ivComplainView.setOnClickListener(null);
        ivComplainView = null;
        stvSevenView.setOnClickListener(null);
        stvSevenView = null;
        stvEightView.setOnClickListener(null);
        stvEightView = null;
        stvFiveView.setOnClickListener(null);
        stvFiveView = null;
        stvSixView.setOnClickListener(null);
        stvSixView = null;
        againView.setOnClickListener(null);
        againView = null;
    }
}
