/*
 * Drives the shop list in the home's shop module, and checks each filter, sort, category and tab
 * choice against the number and order of rows the stub backend returns. Before each test the
 * backend starts and the static FilterBean choices are cleared. The privacy flag is stored, and a
 * MainActivity is opened until rvShops exists. Tests tap rows in lists that are measured and laid
 * out by hand so child views exist, then wait for the row count. Two tests build RvFilterAdapter
 * and RvNearbyAdapter on their own RecyclerViews to check row behaviour without the page.
 */
package com.dorronor.waimai.home;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.Api;
import com.dorronor.mall.adapter.RvNearbyAdapter;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.WaiMaiActivity;
import com.dorronor.waimai.home.adapter.RvFilterAdapter;
import com.dorronor.waimai.widget.HomeNestedScrollView;
import com.dorronor.waimai.model.FilterBean;
import com.dorronor.waimai.model.ShopItems;
import com.dorronor.waimai.widget.MaxLineFlowLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * Jobs: the home shop list (WaiMaiShopCategory in the "shop" module): quick filters, sort,
 * category and filter choices reload client/waimai/shop/shoplist from page 1 (the page first
 * scrolls to the list), load-more appends, the "商超便利" tab, and the shop rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {
    /**
     * Backend whose state JSON the detail-row test reads shop data from.
     */
    private BackendServer server;
    private MainActivity activity;
    /**
     * The home's shop list, found in setup, is reassigned when a test switches to the waimai home.
     */
    private RecyclerView rvShops;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // FilterBean is used statically, so earlier tests' choices would leak into this one
        // without the clear.
        FilterBean.clear();
        Hawk.put("showPrivacyProtocol", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the shop module rather than for any module, since the list view is what every
        // test needs.
        TestBackend.waitFor(() -> activity.findViewById(R.id.rvShops) != null);
        rvShops = activity.findViewById(R.id.rvShops);
    }

    private int count() {
        return rvShops.getAdapter().getItemCount();
    }

    /**
     * Measures the list exactly at 320 by 2000 and lays it out so the first row's view exists,
     * then reads that row's title.
     */
    private String firstTitle() {
        rvShops.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rvShops.layout(0, 0, 320, 2000);
        return ((TextView) rvShops.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void quickFilterEntriesBecomeRequestKeysAndReload() throws Exception {
        // The unfiltered first page has 10 shops.
        assertEquals(10, count());
        RecyclerView quick = activity.findViewById(R.id.rvThreeMenu);
        // Measure and layout create the quick filter row views so they can be tapped.
        quick.measure(0, 0);
        quick.layout(0, 0, 320, 200);
        quick.getChildAt(1).performClick(); // 新店开业: features is_new
        // The quick filter is stored in FilterBean under the features key.
        assertEquals("is_new", FilterBean.getData().get("features"));
        // The reload with is_new returns two shops, the burger shop first.
        TestBackend.waitFor(() -> count() == 2);
        assertEquals("汉堡工坊", firstTitle());
    }

    @Test
    public void loadMoreAppendsAndANewSortReplacesFromPageOne() throws Exception {
        // The list's direct parent is the refresh layout that drives load-more.
        SmartRefreshLayout srl = (SmartRefreshLayout) rvShops.getParent();
        // A load-more that fails gives its page back: the next one asks for page 2 again.
        String base = Api.BASE_URL;
        // Port 0 picks a free port, and the socket closes at the end of the try. BASE_URL then
        // points to a port nothing listens on, so the load-more fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            Api.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        srl.autoLoadMore();
        // Waits until the failure has been logged under the error tag.
        TestBackend.waitFor(() -> !ShadowLog.getLogsForTag("error").isEmpty());
        Api.BASE_URL = base;
        srl.autoLoadMore();
        // The retried page 2 adds two rows to the first ten, giving 12.
        TestBackend.waitFor(() -> count() == 12);

        activity.findViewById(R.id.llSort).performClick();
        // Opens the sort popup and gets its laid-out list.
        RecyclerView sorts = findPopupList(R.id.rv_sort);
        sorts.getChildAt(2).performClick(); // 评分最高: score
        sorts.getChildAt(2).performClick(); // a second tap before the list is laid out again is ignored
        TextView tvSort = activity.findViewById(R.id.tvSort);
        assertEquals("评分最高", tvSort.getText().toString());
        // The sort title turns orange (#FD9106) once a sort is chosen.
        assertEquals(Color.parseColor("#FD9106"), tvSort.getCurrentTextColor());
        // A new sort replaces the list, so the count falls back to the first page's 10.
        TestBackend.waitFor(() -> count() == 10);
        assertEquals("汉堡工坊", firstTitle()); // unsorted, 川味小厨 comes first

        // A quick filter after a load-more starts again from page 1.
        srl.autoLoadMore();
        TestBackend.waitFor(() -> count() == 12);
        RecyclerView quick = activity.findViewById(R.id.rvThreeMenu);
        quick.measure(0, 0);
        quick.layout(0, 0, 320, 200);
        quick.getChildAt(1).performClick(); // 新店开业: features is_new
        // The filter reload replaces the 12 rows with the two is_new shops.
        TestBackend.waitFor(() -> count() == 2);
    }

    @Test
    public void tabWithADeliveryFilterListsOnlyThoseShops() throws Exception {
        TextView tab = activity.findViewById(R.id.tv_tab_1);
        // This tab's title comes with a delivery fee filter, which the served data maps to three
        // shops.
        assertEquals("减配送费", tab.getText().toString()); // pei_filter free_pei
        tab.performClick();
        TestBackend.waitFor(() -> count() == 3);
    }

    @Test
    public void filterRowsReportTheGroupsChosenValues() {
        // An adapter for the features group, with titles and request values in matching order.
        RvFilterAdapter filter = new RvFilterAdapter(activity, false, "features");
        filter.setTitle(Arrays.asList("新店开业", "在线支付"));
        filter.setData(Arrays.asList("is_new", "online_pay"));
        List<String> reported = new ArrayList<>();
        // Collects each reported string in the order the clicks produce them.
        filter.setListener(reported::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(filter);
        // Laid out again after the first click, so the second tap reaches a rebound row.
        TestBackend.layout(list);
        list.getChildAt(0).performClick();
        TestBackend.layout(list);
        list.getChildAt(1).performClick();
        // Each report joins all chosen values with "-": the first tap gives is_new, the second
        // gives is_new-online_pay.
        assertEquals(Arrays.asList("is_new", "is_new-online_pay"), reported);
    }

    /** The list of the popup just shown (the XPopup stand-in shows it in a PopupWindow). */
    private RecyclerView findPopupList(int id) {
        // Runs posted work so the popup is shown before it is looked up. The latest PopupWindow's
        // content is then searched for the list, which is laid out at 320 by 600 so rows exist.
        idle();
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 320, 600);
        return list;
    }

    @Test
    public void categoryPickSetsColourAndResetsForAll() throws Exception {
        activity.findViewById(R.id.llCategory).performClick();
        RecyclerView cates = findPopupList(R.id.rv_primary_list);
        // Categories arrive asynchronously, so the list is waited on until it holds four entries.
        TestBackend.waitFor(() -> cates.getAdapter().getItemCount() == 4);
        // Laid out again because the items arrived after the first layout in findPopupList.
        cates.measure(0, 0);
        cates.layout(0, 0, 320, 600);
        cates.getChildAt(3).performClick(); // 商超便利: cate 3
        TextView tvCategory = activity.findViewById(R.id.tvCategory);
        // A chosen category turns the title orange (#FD9106).
        assertEquals(Color.parseColor("#FD9106"), tvCategory.getCurrentTextColor());
        // Category 3 lists four shops.
        TestBackend.waitFor(() -> count() == 4);
        // Laid out once more so the tap reaches current rows.
        cates.measure(0, 0);
        cates.layout(0, 0, 320, 600);
        cates.getChildAt(0).performClick(); // 全部: cate "0"
        // Choosing 全部 brings the grey (#333333) back.
        assertEquals(Color.parseColor("#333333"), tvCategory.getCurrentTextColor());
        // All shops again: the first page's 10.
        TestBackend.waitFor(() -> count() == 10);
    }

    @Test
    public void rowsShowPlaceholderCollapseActivitiesAndOpenTheShop() throws Exception {
        RvNearbyAdapter adapter = (RvNearbyAdapter) rvShops.getAdapter();
        // 川味小厨 has one activity, 便利蜂 (4th) four.
        rvShops.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rvShops.layout(0, 0, 320, 6000);
        View fourth = rvShops.getChildAt(3);
        // Only a row with more activities than fit shows the count toggle; the single-activity
        // first row keeps it INVISIBLE.
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.rl_activity_count).getVisibility());
        ViewGroup activities = fourth.findViewById(R.id.ll_activity);
        assertTrue(activities.getChildAt(0) instanceof MaxLineFlowLayout);
        assertEquals(View.INVISIBLE, rvShops.getChildAt(0).findViewById(R.id.rl_activity_count).getVisibility());
        // The first tap on a collapsed row's toggle opens it.
        fourth.findViewById(R.id.rl_activity_count).performClick();
        ImageView arrow = fourth.findViewById(R.id.iv_nearby_arrow);
        // The arrow switches to the up image once the row is open.
        assertEquals(R.mipmap.ic_nearby_arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // Tapping a row opens ShopActivity with that shop's id.
        rvShops.getChildAt(0).findViewById(R.id.cl_item).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra(ShopActivity.SHOP_ID));

        adapter.clear();
        // After clear the adapter still reports one row, with view type 0x13, the placeholder the
        // test name refers to.
        assertEquals(1, adapter.getItemCount());
        assertEquals(0x13, adapter.getItemViewType(0));
    }

    @Test
    public void detailPageRowsListEveryActivityAndOpenOnTheFirstTap() {
        // The served shops are parsed from server.state with Gson, the same data the home list
        // receives.
        List<ShopItems> shops = Arrays.asList(new Gson().fromJson(
                server.state.getAsJsonObject("home").get("shops"), ShopItems[].class));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter in detail mode, fed directly without the home page.
        RvNearbyAdapter detail = new RvNearbyAdapter(activity, "detail");
        list.setAdapter(detail);
        detail.addItemDataList(shops);
        TestBackend.layout(list);
        detail.notifyDataSetChanged(); // bound again, the rows keep the detail layout
        TestBackend.layout(list);
        View row = list.getLayoutManager().findViewByPosition(3); // 便利蜂: four activities, quick refund
        ViewGroup activities = row.findViewById(R.id.ll_activity);
        assertEquals(4, activities.getChildCount());
        // The fourth activity is hidden while the row is collapsed.
        assertEquals(View.GONE, activities.getChildAt(3).getVisibility());
        // The toggle label counts every activity, four for this shop.
        assertEquals("4个活动", ((TextView) row.findViewById(R.id.tv_activity_count)).getText().toString());
        // Quick refund makes the features block visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_features).getVisibility());
        row.findViewById(R.id.rl_activity_count).performClick();
        // A single tap expands the row and shows the hidden activity.
        assertEquals(View.VISIBLE, activities.getChildAt(3).getVisibility());
    }

    @Test
    public void filterConfirmReportsTheValuesAndTheTitleColourFollowsFilterBean() throws Exception {
        HomeNestedScrollView page = activity.findViewById(R.id.nsvMain);
        // The shop module is the list's grandparent, above the refresh layout.
        View shopModule = (View) rvShops.getParent().getParent();
        assertTrue(shopModule.getTop() > 0);
        // The page stops intercepting scrolls at the module's top.
        assertEquals(shopModule.getTop(), page.getInterceptHeight());

        activity.findViewById(R.id.llFilter).performClick();
        // Tapping the filter scrolls the page to the list before the popup opens.
        assertTrue(page.getScrollY() > 0); // the page scrolls up to the list first
        RecyclerView features = findPopupList(R.id.rv_features);
        features.getChildAt(0).performClick(); // 新店开业: is_new
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirm applies is_new: the title turns orange and two shops remain.
        popup.findViewById(R.id.tv_confirm).performClick();
        TextView tvFilter = activity.findViewById(R.id.tvFilter);
        assertEquals(Color.parseColor("#FD9106"), tvFilter.getCurrentTextColor());
        TestBackend.waitFor(() -> count() == 2);

        // The content view from the first opening is clicked again here.
        activity.findViewById(R.id.llFilter).performClick();
        // Reset drops is_new, and only a maximum price of 12 is entered.
        popup.findViewById(R.id.tv_reset).performClick();
        ((EditText) popup.findViewById(R.id.et_max_price)).setText("12");
        popup.findViewById(R.id.tv_confirm).performClick();
        // With only the price set, the filter title is grey again.
        assertEquals(Color.parseColor("#333333"), tvFilter.getCurrentTextColor());
        // The price filter also leaves two shops, now with 川味小厨 first.
        TestBackend.waitFor(() -> count() == 2 && firstTitle().equals("川味小厨"));
    }

    @Test
    public void superMarketTabShowsRowsWithProducts() throws Exception {
        // The waimai home's shop module has its own tab set and is checked on its own list.
        WaiMaiActivity waimai = Robolectric.buildActivity(WaiMaiActivity.class).setup().get();
        TestBackend.waitFor(() -> waimai.findViewById(R.id.rvShops) != null);
        rvShops = waimai.findViewById(R.id.rvShops);
        TextView tab = waimai.findViewById(R.id.tv_tab_1);
        assertEquals("商超便利", tab.getText().toString());
        tab.performClick();
        // The supermarket tab lists four shops.
        TestBackend.waitFor(() -> count() == 4);
        // Runs posted work so the rows' product lists are filled before layout.
        idle();
        rvShops.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rvShops.layout(0, 0, 320, 6000);
        View row = rvShops.getChildAt(3); // 生鲜超市 has products
        RecyclerView products = row.findViewById(R.id.rv_products);
        assertEquals(View.VISIBLE, products.getVisibility());
        assertTrue(products.getAdapter().getItemCount() > 0);

        // Its row bound again for 粥铺, which has none, shows none.
        ((RecyclerView.Adapter) rvShops.getAdapter()).bindViewHolder(rvShops.getChildViewHolder(row), 0);
        idle();
        // A product list with no adapter counts as empty, the same as an adapter with no items.
        assertEquals(0, products.getAdapter() == null ? 0 : products.getAdapter().getItemCount());
    }
}
