/*
 * Drives MainActivity and WaiMaiActivity under Robolectric against a stub backend and checks the
 * home screen that its JSON state produces. Before each test a backend is started and the privacy
 * flag is stored. Each test then opens a home and waits until the module container has children.
 * It then taps views, answers dialogs or calls fragment callbacks directly. Results are read from
 * views, started intents, the global Api coordinates or server.state. Tests edit server.state
 * before a home opens to change what it is served, and read it afterwards (hongbao_given) to see
 * which requests arrived.
 */
package com.dorronor.waimai.home;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.dorronor.common.dialog.PrivacyProtocolDialog;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ShopCartActivity;
import com.dorronor.waimai.activity.WaiMaiActivity;
import com.dorronor.waimai.dialog.HuoDongDialog;
import com.dorronor.waimai.dialog.RedPacketDialog;
import com.dorronor.waimai.home.activity.ReceivingAddressActivity;
import com.dorronor.waimai.home.activity.SearchAddressActivity;
import com.dorronor.waimai.home.fragment.NewHomeFragment;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.widget.PermissionNotifyDialog;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import stubs.backend.BackendServer;

/**
 * Jobs: the home modules (client/index/index and the waimai micropage), the popups after loading
 * (red packet once per city, then the activity popup), the floating red package, the barrage, the
 * update check, the cart button, location (permission explanation, failure and success) and the manual address
 * with its search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Backend for the current test; its state JSON is both what the app is served and where it
     * records grants, so tests edit and inspect it in place.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Reassigned before every test, so each test works with the server that
        // TestBackend.start() returned for it.
        server = TestBackend.start();
        // Stored as false so the home starts without the privacy dialog; HomeStartTest leaves the
        // flag unset to cover first run.
        Hawk.put("showPrivacyProtocol", false);
    }

    /**
     * Builds the activity through create, start and resume with setup(). It then blocks until
     * llModule holds at least one child, which means the first module response has been rendered.
     * Without this wait, assertions would run before the network load had filled the page.
     */
    private <T extends Activity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        ViewGroup modules = activity.findViewById(R.id.llModule);
        TestBackend.waitFor(() -> modules.getChildCount() > 0);
        return activity;
    }

    @Test
    public void modulesShowInServerOrderAndUnknownOnesAreIgnored() throws Exception {
        MainActivity activity = open(MainActivity.class);
        ViewGroup modules = activity.findViewById(R.id.llModule);
        // banner, cate, waimai_product, sactivity, gonggao, shop: header, background, fixbox,
        // barrage and the unknown module add no view.
        assertEquals(6, modules.getChildCount());
        // The shop module carries the shop list RecyclerView that ShopListTest drives.
        assertNotNull(modules.findViewById(R.id.rvShops));
        assertEquals("搜索商家或商品", ((TextView) activity.findViewById(R.id.tv_search)).getText().toString());
        assertNotNull(activity.findViewById(R.id.rl_search_box));
        // The loading spinner is hidden once the modules are built.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        // The privacy flag is stored, so the dialog is skipped.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyProtocolDialog);
    }

    @Test
    public void cartButtonShowsTheCartCountAndOpensTheCart() throws Exception {
        // The same goods is added three times, so the home should show a count of 3.
        Goods goods = TestBackend.goods("1", "101", "18", 5);
        for (int i = 0; i < 3; i++) {
            SaveCommodityUtils.addCommodity(goods, "", goods.name, "-1");
        }
        MainActivity activity = open(MainActivity.class);
        TextView count = activity.findViewById(R.id.tv_commodity_count);
        // The count is filled in asynchronously, so the text is waited for instead of asserted at
        // once.
        TestBackend.waitFor(() -> "3".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_shop_car).getVisibility());
        activity.findViewById(R.id.fb_shop_car).performClick();
        // getNextStartedActivity consumes the started intent, so later checks on this activity
        // start from an empty queue.
        assertEquals(ShopCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // One more added on the shop page reaches the home's count.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra(ShopActivity.SHOP_ID, "1")).setup().get();
        // Waits until the shop page has rendered its add button, whose id comes from the shop
        // module's R class.
        TestBackend.waitFor(() -> shop.findViewById(com.shzzbrl.shop.R.id.tvAdd) != null);
        shop.findViewById(com.shzzbrl.shop.R.id.tvAdd).performClick();
        // 3 from before plus the one add gives 4 on the home's still-attached count view.
        TestBackend.waitFor(() -> "4".equals(count.getText().toString()));
    }

    @Test
    public void waimaiHomeLoadsTheMicropageWithItsHeaderLayout() throws Exception {
        // The waimai home shows the short rl_search_bar header instead of MainActivity's
        // rl_search_box.
        WaiMaiActivity activity = open(WaiMaiActivity.class);
        View bar = activity.findViewById(R.id.rl_search_bar);
        assertNotNull(bar);
        assertNull(activity.findViewById(R.id.rl_search_box));

        // The short search bar grows with the scroll, within the header.
        NewHomeFragment home = (NewHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        NestedScrollView page = activity.findViewById(R.id.nsvMain);
        View root = bar.getRootView();
        // Layout is forced so that toolBarLayout has a real height; otherwise half would be 0 and
        // the scroll would do nothing.
        TestBackend.layout(root);
        int half = activity.findViewById(R.id.toolBarLayout).getHeight() / 2;
        // Scrolls from 0 to half the toolbar height, which widens the bar part way.
        home.onScrollChange(page, 0, half, 0, 0);
        TestBackend.layout(root);
        int width = bar.getLayoutParams().width;
        home.onScrollChange(page, 0, half, 0, half); // the same scroll again keeps the width
        TestBackend.layout(root);
        assertEquals(width, bar.getLayoutParams().width);
        // Scrolls twenty times further than before; however far the page goes, the bar is not
        // wider than its parent.
        home.onScrollChange(page, 0, half * 20, 0, half);
        assertTrue(bar.getLayoutParams().width <= ((View) bar.getParent()).getWidth());
    }

    /** Picks an address in the city on the home's address screen. */
    private void pickAddress(MainActivity activity, String cityCode) {
        // Tapping the address opens the picker for a result. The result below carries an address
        // and a city code, the way a chosen address arrives.
        activity.findViewById(R.id.tv_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", "中山路100号").putExtra("cityCode", cityCode));
    }

    @Test
    public void redPacketComesOnceThenTheActivityPopupFollowsItsClosing() throws Exception {
        // City 0571 has no red packet yet, so choosing it triggers the red packet request.
        pickAddress(open(MainActivity.class), "0571");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        RedPacketDialog redPacket = (RedPacketDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = redPacket.findViewById(R.id.rv_list);
        // The served red packet holds two entries.
        assertEquals(2, list.getAdapter().getItemCount());
        // Only closing the red packet lets the activity popup appear, which fixes their order.
        redPacket.findViewById(R.id.iv_close).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HuoDongDialog);
        // The server recorded exactly one grant for the city.
        assertEquals(1, server.state.getAsJsonObject("home").getAsJsonArray("hongbao_given").size());
    }

    @Test
    public void floatingRedPackageRedirectsOrHidesWhenClosed() throws Exception {
        MainActivity activity = open(MainActivity.class);
        // The fixbox module in the index modules makes the floating red package visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_hongbao).getVisibility());
        activity.findViewById(R.id.iv_home_hongbao).performClick();
        // The redirect opens ShopActivity for shop 1.
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra(ShopActivity.SHOP_ID));

        // Looks for the fixbox module among the served index modules. A deep copy goes into the
        // waimai micropage, and only afterwards is open set to "0" on the original.
        for (com.google.gson.JsonElement module : server.state.getAsJsonObject("home").getAsJsonObject("index").getAsJsonArray("modules")) {
            JsonObject object = module.getAsJsonObject();
            if ("fixbox".equals(object.get("module").getAsString())) {
                // The takeaway home redirects the same way.
                server.state.getAsJsonObject("home").getAsJsonObject("micropages").getAsJsonObject("waimai")
                        .getAsJsonArray("modules").add(object.deepCopy());
                WaiMaiActivity waimai = open(WaiMaiActivity.class);
                waimai.findViewById(R.id.iv_home_hongbao).performClick();
                assertEquals("1", shadowOf(waimai).getNextStartedActivity().getStringExtra(ShopActivity.SHOP_ID));
                // The copy already added to the waimai micropage keeps its old open value; only
                // the index module is switched off for the next MainActivity.
                object.addProperty("open", "0");
            }
        }
        MainActivity second = open(MainActivity.class);
        // With open "0" the floating button stays hidden.
        assertEquals(View.GONE, second.findViewById(R.id.fb_hongbao).getVisibility());
    }

    @Test
    public void manualAddressReloadsWithItsCoordinates() throws Exception {
        MainActivity activity = open(MainActivity.class);
        activity.findViewById(R.id.tv_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ReceivingAddressActivity.class.getName(), pick.getComponent().getClassName());

        ViewGroup modules = activity.findViewById(R.id.llModule);
        // Emptied so that the wait below can only pass once the home has reloaded.
        modules.removeAllViews();
        Intent result = new Intent().putExtra("address", "中山路100号").putExtra("cityCode", "0571")
                .putExtra("lng", 120.16).putExtra("lat", 30.27);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        // The result's lng and lat are written to the global Api fields, together with the
        // address.
        assertEquals(120.16, Api.LON, 0.001);
        assertEquals(30.27, Api.LAT, 0.001);
        assertEquals("中山路100号", Api.address);
        TestBackend.waitFor(() -> modules.getChildCount() > 0);
        // The address line now shows the picked street.
        assertTrue(((TextView) activity.findViewById(R.id.tv_address)).getText().toString().contains("中山路"));
    }

    private NewHomeFragment fragment(MainActivity activity) {
        // Takes the first fragment and casts it, so it relies on the home fragment being first in
        // the manager.
        return (NewHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void locationFailureShowsTheNoticeAndSuccessReloadsWithItsCoordinates() throws Exception {
        MainActivity activity = open(MainActivity.class);
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        // The failed location is handed straight to the fragment's listener, with no location
        // service involved.
        fragment(activity).onLocationChanged(failed);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.location_failed).getVisibility());

        ViewGroup modules = activity.findViewById(R.id.llModule);
        // Cleared so that the later wait proves a reload with the new coordinates.
        modules.removeAllViews();
        AMapLocation found = new AMapLocation("gps");
        found.setErrorCode(0);
        found.setLongitude(120.2);
        found.setLatitude(30.3);
        found.setCityCode("0571");
        // A fix with coordinates and a city code updates Api.LON and Api.LAT, hides the failure
        // notice and reloads the modules.
        fragment(activity).onLocationChanged(found);
        assertEquals(120.2, Api.LON, 0.001);
        assertEquals(30.3, Api.LAT, 0.001);
        assertEquals(View.GONE, activity.findViewById(R.id.location_failed).getVisibility());
        TestBackend.waitFor(() -> modules.getChildCount() > 0);

        // A place search that fails brings no result: the address shows the placeholder.
        fragment(activity).onPoiSearched(null, 1804);
        // With no place result the address keeps its placeholder text.
        assertEquals("正在定位...", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void permissionExplanationOffersManualAddressOrAsksForThePermission() throws Exception {
        MainActivity activity = open(MainActivity.class);
        PermissionNotifyDialog dialog = null;
        // Keeps the last PermissionNotifyDialog among all dialogs shown since start, because other
        // dialogs may have been shown after it.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof PermissionNotifyDialog) {
                dialog = (PermissionNotifyDialog) shown;
            }
        }
        assertEquals("手动定位", ((TextView) dialog.findViewById(R.id.tv_negative)).getText().toString());
        // The negative button opens ReceivingAddressActivity for a manual address.
        dialog.findViewById(R.id.tv_negative).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ReceivingAddressActivity.class.getName(), pick.getComponent().getClassName());

        dialog.findViewById(R.id.tv_positive).performClick();
        // Posted work runs first, so the permission request has been made before it is read.
        idle();
        // The first permission requested is ACCESS_FINE_LOCATION.
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Before the home opens, the served version gets code 2, name 1.1 and a download URL on
        // the stub server. This way the check offers an update and the download stays local.
        JsonObject version = server.state.getAsJsonObject("home").getAsJsonObject("version");
        version.addProperty("version_code", 2);
        version.addProperty("version", "1.1");
        version.addProperty("download", server.baseUrl() + "client/app/version");
        MainActivity activity = open(MainActivity.class);
        // Searches every shown dialog, because the update offer may not be the latest one.
        TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
        AlertDialog offer = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        // The offer's title carries the version name 1.1.
        assertEquals("发现新版本 1.1", ((TextView) offer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button starts the download.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Installing unknown apps is not allowed yet: its settings screen comes first.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // In this task, so the result waits for the user (a new task answers at once, cancelled).
        assertEquals(0, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Once the settings screen answers RESULT_OK, the install intent follows with the APK MIME
        // type.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void barrageShowsOneEveryTenSecondsIsFetchedEveryMinuteAndStopsWithTheHome() throws Exception {
        // The controller is kept so that the activity can be paused, stopped and destroyed at the
        // end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup modules = activity.findViewById(R.id.llModule);
        TestBackend.waitFor(() -> modules.getChildCount() > 0);
        TextView barrage = activity.findViewById(R.id.tvBarrage);
        // The first barrage item shows as soon as the modules are loaded.
        assertEquals("张** 1分钟前下了单›", barrage.getText().toString());
        // Ten seconds later the next item has replaced it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("李** 3分钟前下了单›", barrage.getText().toString());

        // Replaces the served barrage list with a single item; only the next fetch can bring it.
        JsonObject next = new JsonObject();
        next.addProperty("photo", "");
        next.addProperty("title", "赵**");
        next.addProperty("format_time", "刚刚");
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        items.add(next);
        server.state.getAsJsonObject("home").add("barrage", items);
        // The clock also moves with the frames drawn while the home loads, so the minute is
        // checked from well before its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // Forty seconds on, the text is still from the old list, so the new list has not been
        // fetched yet.
        assertEquals("李** 3分钟前下了单›", barrage.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds pass the minute, and the fetch shows the new single item.
        TestBackend.waitFor(() -> barrage.getText().toString().startsWith("赵**"));

        // Once the home is gone its minute timer is too: nothing is left to run.
        controller.pause().stop().destroy();
        // Lets pending background work finish, so the looper check below is not disturbed by late
        // callbacks.
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        // A ZERO next task time means the main looper has nothing left scheduled, timers included.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void redPackageIsRequestedOncePerCity() throws Exception {
        MainActivity activity = open(MainActivity.class);
        pickAddress(activity, "0571");
        // A live reference into server.state, so it sees every grant the server records.
        com.google.gson.JsonArray given = server.state.getAsJsonObject("home").getAsJsonArray("hongbao_given");
        TestBackend.waitFor(() -> given.size() == 1);
        // Emptied so that any further request for the same city would show up as a new entry.
        given.remove(0);
        ViewGroup modules = activity.findViewById(R.id.llModule);
        modules.removeAllViews();
        // Reloads the home while the city is still 0571.
        fragment(activity).refreshData();
        TestBackend.waitFor(() -> modules.getChildCount() > 0);
        TestBackend.settle();
        // Still empty after the reload settles: the same city was not asked again.
        assertEquals(0, given.size());

        // A different city, 0572, brings a new request.
        pickAddress(activity, "0572");
        TestBackend.waitFor(() -> given.size() == 1);
    }

    @Test
    public void addressSearchReturnsThePickedPlace() throws Exception {
        // The city extra is shown in the screen's header.
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class,
                new Intent().putExtra("city", "杭州")).setup().get();
        assertEquals("杭州", ((TextView) search.findViewById(R.id.tv_city_name)).getText().toString());
        ArrayList<PoiItem> pois = new ArrayList<>();
        // LatLonPoint takes latitude first, so this place lies at 30.25 north and 120.15 east.
        PoiItem poi = new PoiItem("B1", new LatLonPoint(30.25, 120.15), "西湖文化广场", "下城区");
        poi.setCityCode("0571");
        pois.add(poi);
        // The result is handed straight to the activity's search listener, with no search service
        // involved.
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, pois), 1000);
        RecyclerView results = search.findViewById(R.id.rv_search_address);
        // Measure and layout create the row views so that the first row can be tapped.
        results.measure(0, 0);
        results.layout(0, 0, 320, 600);
        // Tapping a row sets an OK result and finishes the screen.
        results.getChildAt(0).performClick();
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("西湖文化广场", result.getStringExtra("address"));
        assertEquals("0571", result.getStringExtra("cityCode"));
        // The lng extra is the POI's longitude, 120.15.
        assertEquals(120.15, result.getDoubleExtra("lng", 0), 0.001);
        assertTrue(search.isFinishing());
    }
}
