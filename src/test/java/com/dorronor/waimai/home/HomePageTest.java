package com.dorronor.waimai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.dialog.PrivacyProtocolDialog;
import com.dorronor.common.utils.Api;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.WaiMaiActivity;
import com.dorronor.waimai.dialog.HuoDongDialog;
import com.dorronor.waimai.dialog.RedPacketDialog;
import com.dorronor.waimai.home.activity.ReceivingAddressActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * Jobs: the home modules (client/index/index and the waimai micropage), the popups after loading
 * (red packet, then the activity popup), the floating red package, location failure and the
 * manual address.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        Hawk.put("showPrivacyProtocol", false);
    }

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
        assertNotNull(modules.findViewById(R.id.rvShops));
        assertEquals("搜索商家或商品", ((TextView) activity.findViewById(R.id.tv_search)).getText().toString());
        assertNotNull(activity.findViewById(R.id.rl_search_box));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        // The privacy flag is stored, so the dialog is skipped.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyProtocolDialog);
    }

    @Test
    public void waimaiHomeLoadsTheMicropageWithItsHeaderLayout() throws Exception {
        WaiMaiActivity activity = open(WaiMaiActivity.class);
        assertNotNull(activity.findViewById(R.id.rl_search_bar));
        assertNull(activity.findViewById(R.id.rl_search_box));
    }

    @Test
    public void redPacketComesOnceThenTheActivityPopupFollowsItsClosing() throws Exception {
        Api.CITY_ID = "1";
        open(MainActivity.class);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        RedPacketDialog redPacket = (RedPacketDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = redPacket.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        redPacket.findViewById(R.id.iv_close).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HuoDongDialog);
        assertEquals(1, server.state.getAsJsonObject("home").getAsJsonArray("hongbao_given").size());
    }

    @Test
    public void floatingRedPackageRedirectsOrHidesWhenClosed() throws Exception {
        MainActivity activity = open(MainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_hongbao).getVisibility());
        activity.findViewById(R.id.iv_home_hongbao).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra(ShopActivity.SHOP_ID));

        for (com.google.gson.JsonElement module : server.state.getAsJsonObject("home").getAsJsonObject("index").getAsJsonArray("modules")) {
            JsonObject object = module.getAsJsonObject();
            if ("fixbox".equals(object.get("module").getAsString())) {
                object.addProperty("open", "0");
            }
        }
        MainActivity second = open(MainActivity.class);
        assertEquals(View.GONE, second.findViewById(R.id.fb_hongbao).getVisibility());
    }

    @Test
    public void manualAddressReloadsWithItsCoordinates() throws Exception {
        MainActivity activity = open(MainActivity.class);
        activity.findViewById(R.id.tv_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ReceivingAddressActivity.class.getName(), pick.getComponent().getClassName());

        ViewGroup modules = activity.findViewById(R.id.llModule);
        modules.removeAllViews();
        Intent result = new Intent().putExtra("address", "中山路100号").putExtra("cityCode", "0571")
                .putExtra("lng", 120.16).putExtra("lat", 30.27);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(120.16, Api.LON, 0.001);
        assertEquals(30.27, Api.LAT, 0.001);
        assertEquals("中山路100号", Api.address);
        TestBackend.waitFor(() -> modules.getChildCount() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tv_address)).getText().toString().contains("中山路"));
    }
}
