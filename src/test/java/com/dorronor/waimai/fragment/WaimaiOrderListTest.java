/*
 * Tests that open CommonOrderListActivity for waimai orders, take the WaimaiOrderWithTitleFragment
 * it holds and run against a local BackendServer whose state keeps the orders under orders.waimai.
 * setUp waits for the first page of 10 rows; the helpers lay the list out so rows exist, tap
 * action views found by their tag, confirm the latest tip dialog and wait for toasts or row
 * counts. Row actions are checked through the order fields in the server state, and screens
 * through the intents read from the activity shadow. Tests change the static Api.TOKEN,
 * Api.BASE_URL and MyApplication.MAP; BASE_URL and MAP are put back within the test that changes
 * them.
 */
package com.dorronor.waimai.fragment;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.activity.CommonOrderListActivity;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.RefreshEvent;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.activity.LookMerchantEvaluationActivity;
import com.dorronor.waimai.activity.MerchantEvaluationActivity;
import com.dorronor.waimai.activity.OrderDetailsActivity;
import com.dorronor.waimai.activity.OrderDetailsGMSActivity;
import com.dorronor.waimai.activity.SearchOrderActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ToPayNewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;

import stubs.backend.BackendServer;

/** Jobs: the waimai order list (tabs, paging, pull to refresh, empty and error views, sign-in) and its row actions. */
@RunWith(RobolectricTestRunner.class)
public class WaimaiOrderListTest {
    private BackendServer server;
    private CommonOrderListActivity activity;
    private WaimaiOrderWithTitleFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        activity = Robolectric.buildActivity(CommonOrderListActivity.class,
                CommonOrderListActivity.buildIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        CommonOrderListActivity.ORDER_TYPE_WAIMAI)).setup().get();
        fragment = (WaimaiOrderWithTitleFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.shzzbrl.shop.R.id.fl_content);
        // The first page of the backend's waimai orders holds 10 rows.
        waitRows(10);
    }

    private int rows() {
        // The whole adapter count; unlike the evaluation list there is no header to subtract.
        return fragment.orderReclcleView.getAdapter().getItemCount();
    }

    private void waitRows(int count) throws InterruptedException {
        // Both conditions are needed: after an action the reload returns 10 rows again, so the
        // count alone could be met while a load is still in progress.
        TestBackend.waitFor(() -> !fragment.isFresh && rows() == count);
    }

    private JsonObject order(String id) {
        // Linear search by order_id; null when the order has been deleted, which the slide delete
        // step relies on.
        for (com.google.gson.JsonElement e : server.state.getAsJsonObject("orders").getAsJsonArray("waimai")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String status(String id) {
        return order(id).get("order_status").getAsString();
    }

    /** Lays the list out tall enough to hold every row and returns the row at position. */
    private View row(int position) {
        RecyclerView list = fragment.orderReclcleView;
        // An exact 1080 by 40000 size lays out every row, so findViewByPosition finds any of them
        // and the last row is on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String label(int position) {
        return ((android.widget.TextView) row(position).findViewById(R.id.tv_order_status)).getText().toString();
    }

    private void tap(int position, String tag) {
        // Action buttons are found by tag strings, and idle runs the posted work so a dialog or
        // request starts before the next step.
        row(position).findViewWithTag(tag).performClick();
        idle();
    }

    private void waitToast(String text) throws InterruptedException {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void confirmDialog() {
        // The action must have opened a showing tip dialog; tip_positive is its confirm button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tip_positive).performClick();
    }

    @Test
    public void tabsSendTheirStatusAndPagesReplaceOrAppend() throws Exception {
        // Page one gives 10 rows; reaching the end at idle scroll appends page two's 2 rows for
        // 12; the empty third page leaves 12 and stops paging.
        assertEquals("待支付", label(0));
        // Lays the rows out again so the last row is laid out when the idle scroll state is
        // reported.
        row(0);
        fragment.orderReclcleView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitRows(12);
        row(0);
        fragment.orderReclcleView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitRows(12);
        // The empty third page set no-more: another scroll to the end asks for nothing.
        fragment.orderReclcleView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertFalse(fragment.isFresh);

        // Each tab loads its own status and replaces the list: 6 rows, then 1 refund row, then the
        // first 10 again.
        fragment.toolbarTab.getTabAt(1).select();
        waitRows(6);
        fragment.toolbarTab.getTabAt(2).select();
        waitRows(1);
        assertEquals("退款中", label(0));
        fragment.toolbarTab.getTabAt(0).select();
        waitRows(10);
    }

    @Test
    public void emptyFirstPageShowsEmptyViewAndErrorsShowRetry() throws Exception {
        // Replacing the stored orders with an empty array makes the first page empty.
        server.state.getAsJsonObject("orders").add("waimai", new JsonArray());
        fragment.orderReclcleView.refresh();
        TestBackend.waitFor(() -> "暂无数据".equals(TestBackend.status(fragment.statusview)));

        // A failed request shows the error view; its retry loads again.
        server.reset();
        String base = Api.BASE_URL;
        // Port 0 gives a free port; the socket closes when the try block ends, so requests to that
        // port are refused and the load fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            Api.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        fragment.orderReclcleView.refresh();
        TestBackend.waitFor(() -> "加载失败，点击重试".equals(TestBackend.status(fragment.statusview)));
        // Put back after the failure is seen, so the retry reaches the backend.
        Api.BASE_URL = base;
        // The error view is the last child of the status view.
        View errorView = fragment.statusview.getChildAt(fragment.statusview.getChildCount() - 1);
        Thread.sleep(600);
        errorView.performClick();
        // After reset the retry loads 10 rows and the status view shows no text.
        waitRows(10);
        assertEquals("", TestBackend.status(fragment.statusview));

        // A non-"0" answer (the session is gone) shows the message and the error view.
        Api.TOKEN = "";
        fragment.orderReclcleView.refresh();
        TestBackend.waitFor(() -> "加载失败，点击重试".equals(TestBackend.status(fragment.statusview)));
        // The server's message is shown in a toast beside the error view.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingTheListDownAtItsTopReloadsIt() throws Exception {
        // An empty list proves the reload happened: the status view then shows the empty text.
        server.state.getAsJsonObject("orders").add("waimai", new JsonArray());
        RecyclerView list = fragment.orderReclcleView;
        row(0);
        // Drags down 300 pixels with the list at its top, which starts a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
        TestBackend.waitFor(() -> "暂无数据".equals(TestBackend.status(fragment.statusview)));
    }

    @Test
    public void withoutTokenShowingTheListGoesToSignIn() {
        Api.TOKEN = "";
        // Showing the fragment again without a token toasts the login prompt.
        fragment.onHiddenChanged(false);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewMadeAgainForTheSameFragmentLoadsTheList() throws Exception {
        // Detaching and attaching destroys and rebuilds the fragment's view, which must load the
        // list again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitRows(10);
    }

    @Test
    public void rowActionsPostAndRefresh() throws Exception {
        // CancleOrder2 (unpaid) cancels at once, without a dialog.
        tap(0, "CancleOrder2");
        assertNull(ShadowDialog.getLatestDialog());
        TestBackend.waitFor(() -> status("1001").equals("-1"));
        waitRows(10);

        tap(1, "CancleOrder");
        confirmDialog();
        TestBackend.waitFor(() -> status("1002").equals("-1"));
        waitRows(10);

        tap(2, "reminder");
        confirmDialog();
        waitToast("催单成功");
        waitRows(10);

        tap(2, "confirm");
        confirmDialog();
        waitToast("已确认收货");
        // Confirming receipt sets order_status "8".
        assertEquals("8", status("1003"));
        waitRows(10);

        tap(5, "kefu");
        confirmDialog();
        waitToast("申请成功耐心等待！");
        // The service request sets the order's kefu field to "1".
        assertEquals("1", order("1006").get("kefu").getAsString());
        waitRows(10);

        // Slide delete of a cancelled order.
        row(6).performLongClick();
        // The long press reveals the row's delete view.
        View delete = row(6).findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitToast("删除成功");
        assertNull(order("1007"));
        // Still 10 rows after the delete, since the first page fills from the remaining orders.
        waitRows(10);
    }

    @Test
    public void refundReturnsPostPayback() throws Exception {
        tap(1, "refundorder");
        // Refund opens the reason screen for order "1002"; its result comes back with request code
        // 18.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("1002", started.getStringExtra("orderId"));

        fragment.onActivityResult(18, Activity.RESULT_OK, new Intent().putExtra("orderId", "1002"));
        // A result without a reason only toasts and leaves the status at "1".
        assertEquals("理由不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status("1002"));

        fragment.onActivityResult(18, Activity.RESULT_OK,
                new Intent().putExtra("orderId", "1002").putExtra("reason", "不想要了"));
        // With a reason the order moves to status "9" and keeps the reason.
        TestBackend.waitFor(() -> status("1002").equals("9"));
        assertEquals("不想要了", order("1002").get("refund_reason").getAsString());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        tap(5, "refund_detail");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The url extra is URL-encoded, so it is decoded before the text is searched.
        assertTrue(java.net.URLDecoder.decode(intent.getStringExtra("url"), "UTF-8").contains("订单 1006：退款中"));

        // A payment this list did not start opens no details; one it started opens its order's.
        EventBus.getDefault().post(new RefreshEvent("weixin_pay_success"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(0, "topay");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), intent.getComponent().getClassName());
        // The pay screen gets the order's 30.0 total, its id and the waimai source.
        assertEquals(30.0, intent.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0.001);
        assertEquals("1001", intent.getStringExtra(ToPayNewActivity.ORDER_ID));
        assertEquals(ToPayNewActivity.TO_WAIMAI, intent.getStringExtra(ToPayNewActivity.FROM));
        // The countdown end is the order's seconds value plus 15 minutes, in milliseconds:
        // (1700000000 + 900) * 1000 = 1700000900000.
        assertEquals((1700000000L + 15 * 60) * 1000, intent.getLongExtra("countdownTime", 0));
        EventBus.getDefault().post(new RefreshEvent("weixin_pay_success"));
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getStringExtra(OrderDetailsActivity.ORDER_ID));

        // Again with one group drops the swap-buy (huangou) product; two groups are refused.
        tap(8, "again");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra(ShopActivity.SHOP_ID));
        ArrayList<?> products = (ArrayList<?>) intent.getSerializableExtra(ShopActivity.ORDER_AGAIN);
        assertEquals(1, products.size());
        assertEquals("31", ((ProductModle) products.get(0)).getProduct_id());
        // One item is put in shop "1"'s cart first, so the refused reorder can be seen to leave
        // the cart as it was.
        com.dorronor.waimai.model.Goods saved = TestBackend.goods("1", "101", "18", 5);
        SaveCommodityUtils.addCommodity(saved, "", saved.name, "-1");
        tap(9, "again");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("程序出错", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SaveCommodityUtils.getShopCartCommCount("1")); // the refused reorder keeps the cart

        // The shop title of row 3 opens that order's shop, "1".
        row(3).findViewById(R.id.tv_shop_title).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra(ShopActivity.SHOP_ID));

        tap(9, "toevaluate");
        // The evaluate screen starts only after a request completes, so this polls with peek,
        // which leaves the intent in the queue for the next read.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MerchantEvaluationActivity.OrderInfoBean bean = (MerchantEvaluationActivity.OrderInfoBean)
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("model");
        assertEquals("1010", bean.order_id);
        assertEquals(2, bean.products.size());

        tap(4, "lookevaluate");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookMerchantEvaluationActivity.class.getName(), intent.getComponent().getClassName());
        // Row 4's comment_id "1" is passed to the evaluation view.
        assertEquals("1", intent.getStringExtra("comment_id"));

        row(2).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1003", intent.getStringExtra(OrderDetailsActivity.ORDER_ID));

        // With the Google map the Google variant of the details opens.
        MyApplication.MAP = Api.GOOGLE;
        try {
            row(2).performClick();
        } finally {
            // Restored in finally so a failed click cannot leave the Google map set.
            MyApplication.MAP = Api.GAODE;
        }
        assertEquals(OrderDetailsGMSActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The search icon opens the order search screen.
        fragment.mIvSearch.performClick();
        assertEquals(SearchOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
