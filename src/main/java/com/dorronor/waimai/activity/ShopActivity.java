/*
 * Shows one shop: loads its detail from the server, fills the header, activity tags, red packet
 * and coupon rows, and hosts the goods, evaluation and detail pages in a tab pager. The cart is
 * kept per shop id by SaveCommodityUtils. Cart changes made here are announced with a
 * REFRESH_COMMODITY EventBus message, which onMessageEvent answers by redrawing the cart bar, the
 * goods page counts and any open sheet's list. Most actions wait until shop is set, which happens
 * only in fillShop after the detail request succeeds. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.ShopDetail;
import com.dorronor.common.model.ShopHongBao;
import com.dorronor.common.utils.Auth;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.GoodsCardGuiGeAdapter;
import com.dorronor.waimai.adapter.MinatoAdapter;
import com.dorronor.waimai.adapter.RvRedPacketAdapter;
import com.dorronor.waimai.adapter.SelectDetailAdapter;
import com.dorronor.waimai.adapter.ShopCarListAdapter;
import com.dorronor.waimai.dialog.CallPhoneDialog;
import com.dorronor.waimai.dialog.CollectTipDialog;
import com.dorronor.waimai.dialog.DaYangDialog;
import com.dorronor.waimai.fragment.SearchForGoodsFragment;
import com.dorronor.waimai.fragment.ShopDetailsFragment;
import com.dorronor.waimai.fragment.ShopEvaluationFragment;
import com.dorronor.waimai.litepal.ShopCarOperator;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.MessageEvent;
import com.dorronor.waimai.model.OrderingPersonBean;
import com.dorronor.waimai.widget.MaxLineFlowLayoutNew;
import com.dorronor.waimai.widget.MyLiveEnterView;
import com.dorronor.waimai.widget.MyOrderDetailHeadLinearLayout;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The shop page. Opened with SHOP_ID; PRODUCT_ID opens that product once the shop is shown;
 * ORDER_AGAIN carries the products of an order to buy again.
 */
public class ShopActivity extends AppCompatActivity {
    public static final String SHOP_ID = "shop_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String ORDER_AGAIN = "order_again";
    public static final String REFRESH_COMMODITY = "refresh_commodity";
    /**
     * Static so isAppBarLayoutClose can be read without an instance. It is reset to false in each
     * onCreate and then written by that page's offset listener.
     */
    private static boolean appBarClosed;

    @BindView(R.id.iv_shop_logo) ImageView ivShopLogo;
    @BindView(R.id.toolbar_tab) TabLayout toolbarTab;
    @BindView(R.id.main_vp_container) ViewPager mainVpContainer;
    @BindView(R.id.root_layout) CoordinatorLayout rootLayout;
    @BindView(R.id.imgCart) ImageView imgCart;
    @BindView(com.shzzbrl.shop.R.id.tvCount) TextView tvCount;
    @BindView(R.id.rl_shopCart) RelativeLayout rlShopCart;
    @BindView(R.id.tvCost) TextView tvCost;
    @BindView(R.id.tvTips) TextView tvTips;
    @BindView(com.shzzbrl.shop.R.id.tvSubmit) TextView tvSubmit;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.ll_shop_cart_bottom) LinearLayout rlBottom;
    @BindView(R.id.cv_jiesuan_bar) CardView cvJiesuanBar;
    @BindView(com.shzzbrl.shop.R.id.content_view) ViewGroup anim_mask_layout;
    @BindView(R.id.bottomShopCartSheetLayout) BottomSheetLayout shopCartLayout;
    @BindView(R.id.minatoLayout) BottomSheetLayout minatoLayout;
    @BindView(R.id.bottomFormatSheetLayout) BottomSheetLayout formatLayout;
    @BindView(R.id.contentLayout) FrameLayout contentLayout;
    @BindView(R.id.main_multiplestatusview) MultipleStatusView statusView;
    @BindView(R.id.iv_more) ImageView ivMore;
    @BindView(R.id.tv_selected) TextView tvSelected;
    @BindView(R.id.tv_old_cost) TextView tvOldCost;
    @BindView(R.id.tv_ziti) TextView tvZiti;
    @BindView(R.id.tv_bottom_tip) TextView tvBottomTip;
    @BindView(R.id.tv_avg_score) TextView tvAvgScore;
    @BindView(com.shzzbrl.shop.R.id.tv_delivery_price) TextView tvDeliverPrice;
    @BindView(R.id.tv_pindan) TextView tvPindan;
    @BindView(R.id.tv_coupon_price) TextView tvCouponPrice;
    @BindView(R.id.tv_coupons_info) TextView tvCouponsInfo;
    @BindView(R.id.tv_getCoupon) TextView tvGetCoupon;
    @BindView(R.id.cl_coupons) ConstraintLayout clCoupons;
    @BindView(R.id.cl_red_packet) ConstraintLayout clRedPacket;
    @BindView(R.id.tv_red_packet_price) TextView tvRedPacketPrice;
    @BindView(R.id.tv_lingqu) TextView tvHongbaoLingqu;
    @BindView(R.id.tv_red_packet_info) TextView tvRedPacketInfo;
    @BindView(R.id.iv_header_bg) ImageView ivHeaderBg;
    @BindView(R.id.tv_shop_name) TextView tvShopName;
    @BindView(R.id.tv_shop_status) TextView tvShopStatus;
    @BindView(R.id.tv_announcement) TextView tvAnnouncement;
    @BindView(R.id.tv_delivery_info) TextView tvDeliveryInfo;
    @BindView(R.id.tv_activity_tag) TextView tvActivityTag;
    @BindView(R.id.tv_activity_count) TextView tvActivityCount;
    @BindView(R.id.tv_activity_info) TextView tvActivityInfo;
    @BindView(R.id.cl_activities) ConstraintLayout clActivities;
    @BindView(com.shzzbrl.shop.R.id.ll_activity_tag_container) LinearLayout llActivityTagContainer;
    @BindView(com.shzzbrl.shop.R.id.tv_activity_count2) TextView tvActivityCount2;
    @BindView(com.shzzbrl.shop.R.id.cl_youhui) ConstraintLayout clYouhui;
    @BindView(com.shzzbrl.shop.R.id.tv_delivery_time) TextView tvDeliveryTime;
    @BindView(R.id.cl_delivery_info) ConstraintLayout clDeliveryInfo;
    @BindView(com.shzzbrl.shop.R.id.tv_announcement_detail) TextView tvAnnouncementDetail;
    @BindView(com.shzzbrl.shop.R.id.cl_announcement) ConstraintLayout clAnnouncement;
    @BindView(R.id.nsv_detail) NestedScrollView nsvDetail;
    @BindView(R.id.head) FrameLayout head;
    @BindView(R.id.fm_behavior) FrameLayout fmBehavior;
    @BindView(R.id.v_foreground_layer) View vForegroundLayer;
    @BindView(R.id.fm_bottom_arrow) FrameLayout fmBottomArrow;
    @BindView(R.id.layout_action) LinearLayout layout_action;
    @BindView(R.id.layout_search) LinearLayout layoutSearch;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.iv_service) ImageView iv_service;
    @BindView(R.id.iv_search) ImageView iv_search;
    @BindView(R.id.iv_share) ImageView iv_share;
    @BindView(R.id.iv_collect) ImageView iv_collect;
    @BindView(R.id.maxLineActivitys) MaxLineFlowLayoutNew mMaxLineActivitys;
    @BindView(R.id.mLiveingView) MyLiveEnterView mLiveingView;
    @BindView(R.id.mLiveReplayView) MyLiveEnterView mLiveReplayView;
    @BindView(R.id.ll_huodongcard) MyOrderDetailHeadLinearLayout mLlHuodongCard;

    /**
     * Formats every amount shown in the cart bar.
     */
    private final NumberFormat nf = NumberFormatUtils.getInstance();
    private String shopId;
    private ShopDetail shop;
    private SearchForGoodsFragment goodsFragment;
    /**
     * Cart total before discount, set in refreshCart's callback and compared with min_amount on
     * submit. It stays 0 until the first callback.
     */
    private double goodsAmount;
    /**
     * Adapter of the cart or 凑单 sheet that was last shown, kept so a refresh event can reload its
     * list. It is set to null when the cart sheet is closed or cleared.
     */
    private RecyclerView.Adapter<?> sheetAdapter;

    /**
     * Both ids travel as extras: SHOP_ID loads the shop, and fillShop opens PRODUCT_ID after the
     * shop is shown.
     */
    public static Intent buildSelectProductIntent(Context context, String shopId, String productId) {
        return new Intent(context, ShopActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra(PRODUCT_ID, productId);
    }

    /** Whether the shop page's header is scrolled away. */
    public static boolean isAppBarLayoutClose() {
        return appBarClosed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        shopId = getIntent().getStringExtra(SHOP_ID);
        // The offset is 0 when the header is fully expanded and reaches minus the total scroll
        // range when collapsed. For example, with a range of 600, an offset of -600 gives 600 >=
        // 600, so appBarClosed is true.
        appBarClosed = false;
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener((AppBarLayout bar, int offset) ->
                appBarClosed = -offset >= bar.getTotalScrollRange());
        // Kept in a field because onMessageEvent refreshes its counts and showMinato reads its
        // goods.
        goodsFragment = SearchForGoodsFragment.newInstance(shopId, "");
        Bundle args = new Bundle();
        args.putString(SHOP_ID, shopId);
        ShopEvaluationFragment evaluationFragment = new ShopEvaluationFragment();
        evaluationFragment.setArguments(args);
        // The page order must match the order of the shop_tabs titles. getItem and getPageTitle
        // index both arrays by the same position, so titles needs at least three entries.
        Fragment[] pages = {goodsFragment, evaluationFragment, ShopDetailsFragment.newInstance(shopId)};
        String[] titles = getResources().getStringArray(R.array.shop_tabs);
        // With three pages, a limit of 2 keeps all of them alive. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        mainVpContainer.setOffscreenPageLimit(2);
        mainVpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        toolbarTab.setupWithViewPager(mainVpContainer);
        toolbarTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the evaluation tab again while it is selected scrolls that list back to
                // the top.
                if (pages[tab.getPosition()] == evaluationFragment) evaluationFragment.setScrollTop();
            }
        });
        // The two requests run independently. Buying again does not wait for the shop detail, and
        // the refresh it posts does not touch the cart bar while shop is still null.
        loadShop();
        addOrderAgain();
    }

    /** The products of an order bought again (ORDER_AGAIN) go into the cart, as far as the stock allows. */
    @SuppressWarnings("unchecked")
    private void addOrderAgain() {
        // Without an ORDER_AGAIN extra the cast yields null and nothing is added.
        ArrayList<ProductModle> products = (ArrayList<ProductModle>) getIntent().getSerializableExtra(ORDER_AGAIN);
        if (products == null) return;
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/goods", shopJson(), false,
                new OnRequestSuccess<BaseResponse<List<Goods>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<List<Goods>> data) {
                        // For each ordered product it scans all shop goods. The loop condition
                        // tests the id match, so only the matching good is added, product_number
                        // times. For example, a product_number of "3" makes three addCommodity
                        // calls for that good; goods with other ids make none.
                        for (ProductModle product : products) {
                            for (Goods goods : data.data) {
                                for (int i = 0; goods.getProduct_id().equals(product.getProduct_id())
                                        && i < Utils.parseInt(product.getProduct_number()); i++) {
                                    SaveCommodityUtils.addCommodity(goods, "", goods.name, "-1");
                                }
                            }
                        }
                        // A single refresh after all additions updates the cart bar, the goods
                        // counts and any open sheet once.
                        EventBus.getDefault().post(new MessageEvent(REFRESH_COMMODITY));
                    }
                });
    }

    private void loadShop() {
        // The loading state stays until the response arrives; success shows the content and then
        // fills it, and failure shows the error view and a toast.
        statusView.showLoading();
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/detail", shopJson(), true,
                new OnRequestSuccess<BaseResponse<ShopDetail>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ShopDetail> data) {
                        statusView.showContent();
                        fillShop(data.data);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        statusView.showError();
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /**
     * Builds the {"shop_id": id} body shared by every shop request here. With the org.json
     * library, putting a null value removes the key, so a missing shop id sends an empty object.
     */
    private String shopJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("shop_id", shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void fillShop(ShopDetail shop) {
        // Stored first, because refreshCart and the click handlers return early while shop is
        // null.
        this.shop = shop;
        // Hands the shop to SaveCommodityUtils before refreshCart computes the cart below.
        SaveCommodityUtils.saveShopRules(shop);
        tvShopName.setText(shop.title);
        Utils.LoadRoundPicture(this, shop.logo, ivShopLogo);
        Utils.LoadUrlImage(this, shop.banner, ivHeaderBg);
        // Only "1" counts as open. Any other value, including null, shows the resting status and
        // then opens DaYangDialog at the end of this method.
        boolean open = "1".equals(shop.yy_status);
        tvShopStatus.setText(open ? R.string.营业中 : R.string.休息中);
        tvAvgScore.setText(getString(R.string.评分X, shop.avg_score));
        tvDeliveryInfo.setText(getString(R.string.起送X配送X, shop.min_amount, shop.freight));
        tvDeliveryTime.setText(getString(R.string.约X分钟, shop.pei_time));
        tvDeliverPrice.setText(getString(R.string.另需配送费X, shop.freight));
        tvAnnouncement.setText(shop.notice);
        tvAnnouncementDetail.setText(shop.notice);
        iv_collect.setImageResource("1".equals(shop.is_collect) ? R.mipmap.navbar_btn_collect_yes : R.mipmap.navbar_btn_collect_no);

        // A missing activity list is treated as empty: the activities row is hidden, the count
        // reads 0 and the info text is blank.
        List<String> huodong = shop.huodong == null ? new ArrayList<>() : shop.huodong;
        clActivities.setVisibility(huodong.isEmpty() ? View.GONE : View.VISIBLE);
        tvActivityCount.setText(getString(R.string.X个活动, huodong.size()));
        // The second count shows the same text as the first.
        tvActivityCount2.setText(tvActivityCount.getText());
        tvActivityInfo.setText(huodong.isEmpty() ? "" : huodong.get(0));
        // Both containers are emptied first so that filling them again does not duplicate the
        // tags.
        mMaxLineActivitys.removeAllViews();
        llActivityTagContainer.removeAllViews();
        for (String item : huodong) {
            // Each container gets its own tag view, because a view can have only one parent.
            mMaxLineActivitys.addView(activityTag(item));
            llActivityTagContainer.addView(activityTag(item));
        }

        // The red packet row and the coupon row below are shown only when their count parses to
        // more than 0.
        clRedPacket.setVisibility(Utils.parseInt(shop.hongbao_count) > 0 ? View.VISIBLE : View.GONE);
        tvRedPacketPrice.setText(shop.hongbao_amount);
        tvRedPacketInfo.setText(getString(R.string.店铺红包X个, shop.hongbao_count));
        clCoupons.setVisibility(Utils.parseInt(shop.coupon_count) > 0 ? View.VISIBLE : View.GONE);
        tvCouponPrice.setText(shop.coupon_amount);
        tvCouponsInfo.setText(getString(R.string.优惠券X张, shop.coupon_count));
        refreshCart();
        if (!open) {
            new DaYangDialog(this).show();
        }
        // The requested product opens only after the shop is shown, and it reuses the same shop
        // id.
        String productId = getIntent().getStringExtra(PRODUCT_ID);
        if (!TextUtils.isEmpty(productId)) {
            startActivity(new Intent(this, ShopDetailActivity.class)
                    .putExtra(ShopDetailActivity.PRODUCT_ID, productId).putExtra(SHOP_ID, shopId));
        }
    }

    /**
     * Inflates with mMaxLineActivitys as the parent for layout params but without attaching, so
     * the caller can add the view to either container.
     */
    private TextView activityTag(String text) {
        TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.item_activity_tag, mMaxLineActivitys, false);
        tag.setText(text);
        return tag;
    }

    /** The cart bar: count, amount after discount, old amount, what is missing to the minimum. */
    private void refreshCart() {
        // Refresh events can arrive before the shop has loaded; until then the bar is left as it
        // is.
        if (shop == null) return;
        // The item count is read at once, while the amounts arrive later through the callback.
        int count = SaveCommodityUtils.getShopCartCommCount(shopId);
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvCount.setText(String.valueOf(count));
        ShopCarOperator.getInstance().getShopCarInfo(shop, new OrderingPersonBean(), info -> {
            goodsAmount = info.getShopCarTotalAmount();
            // The amount to pay is the total minus the discount. For example, a total of 30 with a
            // discount of 5 shows 25, and an origin price of 32 is greater than 25, so the old
            // price is shown next to it.
            double pay = info.getShopCarTotalAmount() - info.getDiscountAmount();
            tvCost.setText(getString(R.string.人民币X, nf.format(pay)));
            tvOldCost.setVisibility(info.getOriginTotalPrice() > pay ? View.VISIBLE : View.GONE);
            tvOldCost.setText(getString(R.string.人民币X, nf.format(info.getOriginTotalPrice())));
            // The gap to the minimum uses the total before discount. For example, a minimum of 20
            // with goods at 15 leaves 5, so the tip shows and submit is disabled. Goods at 25 give
            // -5, which hides the tip and enables submit if the cart has items.
            double lack = Utils.parseDouble(shop.min_amount) - goodsAmount;
            tvTips.setVisibility(lack > 0 ? View.VISIBLE : View.GONE);
            tvTips.setText(getString(R.string.差X元起送, nf.format(lack)));
            tvSubmit.setEnabled(count > 0 && lack <= 0);
            tvBottomTip.setVisibility(info.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
            tvBottomTip.setText(getString(R.string.已减X元, nf.format(info.getDiscountAmount())));
        });
    }

    /**
     * Runs on the main thread, because it updates views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (REFRESH_COMMODITY.equals(event.getMessage())) {
            refreshCart();
            goodsFragment.refreshCount();
            // Reloads the shop's items into the open cart sheet, whichever of the two adapters it
            // uses. A 凑单 adapter keeps its own list and is only notified.
            if (sheetAdapter instanceof SelectDetailAdapter) {
                ((SelectDetailAdapter) sheetAdapter).setData(SaveCommodityUtils.getShopCommodities(shopId));
            } else if (sheetAdapter instanceof ShopCarListAdapter) {
                ((ShopCarListAdapter) sheetAdapter).setData(SaveCommodityUtils.getShopCommodities(shopId));
            }
            if (sheetAdapter != null) sheetAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tvTips, com.shzzbrl.shop.R.id.tvSubmit, R.id.ll_bottom, R.id.iv_more, R.id.tv_selected, R.id.tv_ziti,
            R.id.tv_bottom_tip, R.id.cl_red_packet, R.id.layout_search, R.id.iv_back, R.id.iv_service, R.id.iv_search,
            R.id.iv_share, R.id.iv_collect, R.id.mLiveingView, R.id.mLiveReplayView, R.id.iv_coucou})
    public void onBindClick(View v) {
        // Back always works; every other click is ignored until the shop has loaded.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (shop == null) {
            return;
        } else if (id == R.id.iv_search || id == R.id.layout_search) {
            startActivity(new Intent(this, InStoreSearchActivity.class).putExtra(SHOP_ID, shopId));
        } else if (id == R.id.iv_collect) {
            collect();
        } else if (id == R.id.iv_service) {
            new CallPhoneDialog(this, shop.phone, null, shop.kefu_phone).show();
        } else if (id == R.id.iv_share) {
            // Shares the shop title as plain text through the system chooser.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, shop.title), shop.title));
        } else if (id == R.id.iv_more) {
            // Each tap toggles the shop detail panel between shown and hidden.
            nsvDetail.setVisibility(nsvDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.cl_red_packet) {
            showRedPackets();
        } else if (id == com.shzzbrl.shop.R.id.tvSubmit || id == R.id.tv_ziti) {
            if (SaveCommodityUtils.getShopCartCommCount(shopId) == 0) {
                ToastUtil.show(getString(R.string.购物车是空的));
            } else if (goodsAmount < Utils.parseDouble(shop.min_amount)) {
                ToastUtil.show(tvTips.getText().toString());
            } else {
                startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra(SHOP_ID, shopId)
                        .putExtra(ConfirmOrderActivity.ZITI, id == R.id.tv_ziti));
            }
        } else if (id == R.id.ll_bottom) {
            // The bottom bar and tv_selected open the same cart sheet with different row adapters
            // over the same shop items.
            SelectDetailAdapter adapter = new SelectDetailAdapter(this);
            adapter.setData(SaveCommodityUtils.getShopCommodities(shopId));
            showCartSheet(adapter);
        } else if (id == R.id.tv_selected) {
            ShopCarListAdapter adapter = new ShopCarListAdapter(this, new OrderingPersonBean());
            adapter.setData(SaveCommodityUtils.getShopCommodities(shopId));
            showCartSheet(adapter);
        } else if (id == R.id.tvTips || id == R.id.tv_bottom_tip || id == R.id.iv_coucou) {
            showMinato();
        }
    }

    /**
     * Works as a toggle. If a cart sheet is open, it is closed and the passed adapter is
     * discarded. An empty cart opens nothing.
     */
    private void showCartSheet(RecyclerView.Adapter<?> adapter) {
        if (shopCartLayout.isSheetShowing()) {
            shopCartLayout.dismissSheet();
            sheetAdapter = null;
            return;
        }
        if (SaveCommodityUtils.getShopCartCommCount(shopId) == 0) return;
        View sheet = LayoutInflater.from(this).inflate(R.layout.layout_shop_car_sheet, shopCartLayout, false);
        RecyclerView list = sheet.findViewById(R.id.rv_selected);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        sheetAdapter = adapter;
        // Clearing empties this shop's cart, closes the sheet and posts a refresh, so the bar
        // drops to zero items.
        sheet.findViewById(R.id.tv_clear).setOnClickListener(view -> {
            SaveCommodityUtils.clearShopCart(shopId);
            shopCartLayout.dismissSheet();
            sheetAdapter = null;
            EventBus.getDefault().post(new MessageEvent(REFRESH_COMMODITY));
        });
        shopCartLayout.showWithSheetView(sheet);
    }

    /** 凑单: the shop's goods without specs, to reach the minimum or the next reduction. */
    private void showMinato() {
        ArrayList<Goods> goods = new ArrayList<>();
        for (Goods item : goodsFragment.getGoods()) {
            if (!item.hasSpecification()) goods.add(item);
        }
        View sheet = LayoutInflater.from(this).inflate(R.layout.layout_minato_sheet, minatoLayout, false);
        RecyclerView list = sheet.findViewById(R.id.rv_minato);
        list.setLayoutManager(new LinearLayoutManager(this));
        MinatoAdapter adapter = new MinatoAdapter(this, goods, list);
        list.setAdapter(adapter);
        // Recorded so that later refresh events also notify this sheet's list.
        sheetAdapter = adapter;
        minatoLayout.showWithSheetView(sheet);
    }

    /** The spec choice of a good: one row per specification; add puts the chosen values in the cart. */
    public void showFormatSheet(Goods goods) {
        // The sheet shows the good's name, a list of its specifications with their choices, and
        // the current choice text that the adapter's select listener rewrites.
        View sheet = LayoutInflater.from(this).inflate(R.layout.layout_format_sheet, formatLayout, false);
        ((TextView) sheet.findViewById(R.id.tv_goods_name)).setText(goods.name);
        TextView chosen = sheet.findViewById(R.id.tv_chosen);
        RecyclerView list = sheet.findViewById(R.id.rv_spec);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Item width is the screen width divided by 3.6; for example, 1080 px gives 300.
        GoodsCardGuiGeAdapter adapter = new GoodsCardGuiGeAdapter(this, (int) (Utils.getScreenW(this) / 3.6));
        adapter.setOnSelectListener(map -> chosen.setText(attrName(adapter)));
        adapter.setData(goods.specification);
        list.setAdapter(adapter);
        sheet.findViewById(R.id.tv_add_cart).setOnClickListener(view -> {
            // A false result from addCommodity leaves the sheet open and shows the stock toast.
            // Success closes the sheet and posts a refresh.
            if (SaveCommodityUtils.addCommodity(goods, attrName(adapter), goods.name, "-1")) {
                formatLayout.dismissSheet();
                EventBus.getDefault().post(new MessageEvent(REFRESH_COMMODITY));
            } else {
                ToastUtil.show(getString(R.string.库存不足));
            }
        });
        formatLayout.showWithSheetView(sheet);
    }

    /**
     * Joins the selected value of each specification with commas, for example "Large,Hot". With no
     * selection it returns "", which is also the attribute string that buying again passes.
     */
    private static String attrName(GoodsCardGuiGeAdapter adapter) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < adapter.getValMap().size(); i++) {
            values.add(adapter.getValMap().valueAt(i));
        }
        return TextUtils.join(",", values);
    }

    /**
     * Needs a login. Without one, the login page opens and no request is sent.
     */
    private void collect() {
        if (!Auth.hasLogin()) {
            Utils.goLogin(this);
            return;
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/collect", shopJson(), true,
                new OnRequestSuccess<BaseResponse<ShopDetail>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ShopDetail> data) {
                        // The collected flag is taken from the response, so the icon and the tip
                        // dialog show the server's state rather than a local toggle.
                        shop.is_collect = data.data.is_collect;
                        boolean collected = "1".equals(shop.is_collect);
                        iv_collect.setImageResource(collected ? R.mipmap.navbar_btn_collect_yes : R.mipmap.navbar_btn_collect_no);
                        new CollectTipDialog(ShopActivity.this, collected).show();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /** Lists the shop's red packets; 领取 receives them for the user. */
    private void showRedPackets() {
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/hongbao", shopJson(), true,
                new OnRequestSuccess<BaseResponse<ShopHongBao>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ShopHongBao> data) {
                        BottomSheetDialog dialog = new BottomSheetDialog(ShopActivity.this);
                        dialog.setContentView(R.layout.dialog_red_packet_list);
                        RecyclerView list = dialog.findViewById(R.id.rv_red_packet);
                        list.setLayoutManager(new LinearLayoutManager(ShopActivity.this));
                        list.setAdapter(new RvRedPacketAdapter(ShopActivity.this, "shop", data.data.items));
                        // The receive button posts only the shop id, not a chosen packet, and then
                        // goes through receiveRedPackets.
                        dialog.findViewById(R.id.tv_receive).setOnClickListener(view -> receiveRedPackets(dialog));
                        dialog.show();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /**
     * Without a login, the login page opens and the dialog stays open. On success, the shop row's
     * 领取 label changes to 已领取 and the dialog closes.
     */
    private void receiveRedPackets(BottomSheetDialog dialog) {
        if (!Auth.hasLogin()) {
            Utils.goLogin(this);
            return;
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/hongbao/receive", shopJson(), true,
                new OnRequestSuccess<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Object> data) {
                        ToastUtil.show(data.message);
                        tvHongbaoLingqu.setText(R.string.已领取);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so EventBus stops delivering refresh events to
        // a destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
