/*
 * Opens ShopActivity against the stub backend with a shop id, treating a non-empty shop name as
 * the sign that loading is done, then checks the header, tabs, dialogs, header clicks and the
 * goods tab's cart. goodsList digs the goods list out of the SearchForGoodsFragment, because the
 * page's own content_view serves another purpose. The backend state is read to confirm that
 * collecting a shop was really undone on the server.
 */
package com.dorronor.waimai.activity;

import static com.dorronor.waimai.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.dialog.CallPhoneDialog;
import com.dorronor.waimai.dialog.CollectTipDialog;
import com.dorronor.waimai.dialog.DaYangDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Jobs: the shop page (header, tabs, clicks) and the shop's goods on its goods tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    /**
     * Gives tests access to the backend's JSON state, for example each shop's users_collect list.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private ShopActivity open(Intent intent) throws Exception {
        // The name field is filled only after the asynchronous shop load, so it serves as the
        // ready signal for the tests.
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> activity.tvShopName.getText().length() > 0);
        return activity;
    }

    private ShopActivity open(String shopId) throws Exception {
        return open(new Intent().putExtra(ShopActivity.SHOP_ID, shopId));
    }

    /** The goods tab's list (the page's own content_view is the animation layer). */
    static RecyclerView goodsList(ShopActivity activity) {
        // This returns null until the goods fragment has been added and has a view, so callers
        // poll it through waitFor. The list's id comes from the com.shzzbrl.shop resources.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dorronor.waimai.fragment.SearchForGoodsFragment && f.getView() != null) {
                return f.getView().findViewById(com.shzzbrl.shop.R.id.content_view);
            }
        }
        return null;
    }

    @Test
    public void loadsTheShopIntoItsHeaderAndTabs() throws Exception {
        ShopActivity activity = open("1");
        assertEquals("川味小厨", activity.tvShopName.getText().toString());
        assertEquals("营业中", activity.tvShopStatus.getText().toString());
        assertEquals(3, activity.mMaxLineActivitys.getChildCount());
        assertEquals("3个活动", activity.tvActivityCount.getText().toString());
        assertEquals(View.VISIBLE, activity.clRedPacket.getVisibility());
        assertEquals(3, activity.toolbarTab.getTabCount());
        assertEquals("评价", activity.toolbarTab.getTabAt(1).getText().toString());
        // The static flag reports the app bar as expanded right after opening.
        assertFalse(ShopActivity.isAppBarLayoutClose());
        // An open shop shows no closed-shop dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DaYangDialog);
        // With an empty cart, the bottom tip shows how much is still missing before the minimum
        // order.
        assertEquals("差¥20起送", activity.tvTips.getText().toString());
    }

    @Test
    public void closedShopShowsTheClosedDialog() throws Exception {
        // Shop 2 is closed, so opening it shows DaYangDialog, and tapping its image dismisses it.
        open("2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DaYangDialog);
        click(dialog.findViewById(R.id.iv_dayang));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void collectTogglesBothWaysThroughTheBackend() throws Exception {
        ShopActivity activity = open("1");
        click(activity.iv_collect);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CollectTipDialog);
        assertEquals("收藏成功", text(ShadowDialog.getLatestDialog()));
        // The first dialog is dismissed, so the next getLatestDialog() refers to the dialog raised
        // by the second tap.
        ShadowDialog.getLatestDialog().dismiss();
        click(activity.iv_collect);
        TestBackend.waitFor(() -> "取消收藏".equals(text(ShadowDialog.getLatestDialog())));
        // Index 0 of the backend's shops is taken to be shop 1, and its users_collect list is
        // empty again after the second tap.
        assertEquals(0, backend.state.getAsJsonObject("shop").getAsJsonArray("shops").get(0)
                .getAsJsonObject().getAsJsonArray("users_collect").size());
    }

    private static String text(Dialog dialog) {
        android.widget.TextView text = dialog.findViewById(R.id.tv_text);
        // Returning null for a dialog without tv_text lets the waitFor above call "取消收藏".equals on
        // any latest dialog without a NullPointerException.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void collectNeedsLogin() throws Exception {
        ShopActivity activity = open("1");
        // Clearing the static token makes the screen treat the user as logged out, so collecting
        // only shows a toast.
        Api.TOKEN = "";
        click(activity.iv_collect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerClicksOpenTheirScreens() throws Exception {
        ShopActivity activity = open("1");
        click(activity.iv_search);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InStoreSearchActivity.class.getName(), next.getComponent().getClassName());
        // The in-store search receives the same shop id.
        assertEquals("1", next.getStringExtra(ShopActivity.SHOP_ID));

        click(activity.iv_service);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);

        click(activity.clRedPacket);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_red_packet) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The red-packet sheet lists two packets, loaded before its RecyclerView appears.
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.rv_red_packet)).getAdapter().getItemCount());
        click(sheet.findViewById(R.id.tv_receive));
        TestBackend.waitFor(() -> "已领取".equals(activity.tvHongbaoLingqu.getText().toString()));
        // Receiving both packets changes the header label and reports the count in a toast.
        assertEquals("领取成功2个红包", ShadowToast.getTextOfLatestToast());

        click(activity.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsTabAddsToTheCartAndSubmitOpensConfirmOrder() throws Exception {
        ShopActivity activity = open("1");
        // The goods tab loads asynchronously, so the test polls for the fragment's list holding
        // three goods.
        TestBackend.waitFor(() -> goodsList(activity) != null && goodsList(activity).getAdapter().getItemCount() == 3);
        RecyclerView goods = goodsList(activity);
        // The list is measured and laid out by hand so findViewByPosition returns real rows.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 2000);

        click(activity.tvSubmit);
        // Submitting an empty cart shows a toast and starts nothing.
        assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());

        View row = goods.getLayoutManager().findViewByPosition(0);
        click(row.findViewById(com.shzzbrl.shop.R.id.tvAdd));
        click(row.findViewById(com.shzzbrl.shop.R.id.tvAdd));
        // The cart counts are stored per shop and product, and two taps on good 101 give a count
        // of 2.
        assertEquals(2, SaveCommodityUtils.getGoodsNum("1", "101"));
        assertEquals("2", activity.tvCount.getText().toString());
        // The bottom bar shows the current cost, the cost before discount and the amount taken
        // off. These figures come from the shop's data and are only asserted here, not computed.
        assertEquals("¥31", activity.tvCost.getText().toString());
        assertEquals("¥44", activity.tvOldCost.getText().toString());
        assertEquals("已减5元", activity.tvBottomTip.getText().toString());

        click(activity.tvSubmit);
        // With goods in the cart, submitting opens ConfirmOrderActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());

        // The spec good opens the spec choice instead.
        click(goods.getLayoutManager().findViewByPosition(2).findViewById(com.shzzbrl.shop.R.id.tvAdd));
        assertTrue(activity.formatLayout.isSheetShowing());
    }

    @Test
    public void selectProductIntentOpensTheProduct() throws Exception {
        // This intent names shop 1 and product 102. Once the shop loads, the screen goes straight
        // on to that product's detail page.
        ShopActivity activity = open(ShopActivity.buildSelectProductIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "1", "102"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra(ShopDetailActivity.PRODUCT_ID));
    }
}
