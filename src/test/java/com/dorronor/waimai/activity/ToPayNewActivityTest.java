/*
 * Pays order 1001 in ToPayNewActivity against the stub backend and checks the outcome in several
 * places: the order status and member balance in the server state, toasts, whether the screen
 * finishes, and the message of any RefreshEvent posted on EventBus. open starts the screen with a
 * 30.0 amount and a deadline ten minutes ahead, then waits for its payment dialog. choose taps a
 * pay row and confirms. The CMB tests feed bank results back either through an activity result or
 * by calling onResp directly. The last test uses a PayActivity subclass whose data loading throws.
 */
package com.dorronor.waimai.activity;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.dorronor.common.model.RefreshEvent;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cmbapi.CMBResponse;
import cn.iwgang.countdownview.CountdownView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job: paying an order in ToPayNewActivity through PaymentDialog, DealWithPayOrder and WaiMaiPay. */
@RunWith(RobolectricTestRunner.class)
public class ToPayNewActivityTest {
    private BackendServer server;
    /**
     * Holds the last RefreshEvent message. JUnit builds a new instance for each test, so it starts
     * as null and stays null if nothing is posted.
     */
    private String posted;

    /**
     * The subscription uses EventBus's default posting thread mode, so posted is set on the thread
     * that posts the event.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        posted = event.getmMsg();
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The default EventBus is shared across the process, so each test instance registers here
        // and unregisters in tearDown. Otherwise old instances would keep receiving later tests'
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private ToPayNewActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToPayNewActivity.class)
                .putExtra(ToPayNewActivity.MONEY, 30.0).putExtra(ToPayNewActivity.ORDER_ID, "1001")
                .putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI)
                .putExtra("countdownTime", System.currentTimeMillis() + 600000);
        ToPayNewActivity activity = Robolectric.buildActivity(ToPayNewActivity.class, intent).setup().get();
        // The payment dialog appears after the screen loads, and choose always acts on the latest
        // dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void choose(int row) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passing 0 means keep the preselected row and only confirm. That works because generated
        // resource ids are never 0.
        if (row != 0) dialog.findViewById(row).performClick();
        dialog.findViewById(R.id.btConfirm).performClick();
        TestBackend.settle();
    }

    private JsonObject order1001() {
        for (JsonElement e : server.state.getAsJsonObject("orders").getAsJsonArray("waimai")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals("1001")) return e.getAsJsonObject();
        }
        // Failing the test outright makes a missing order visible at once, with no null passed
        // along.
        throw new AssertionError();
    }

    private String balance() {
        return server.state.getAsJsonObject("pay").getAsJsonObject("member").get("money").getAsString();
    }

    private void setBalance(String money) {
        server.state.getAsJsonObject("pay").getAsJsonObject("member").addProperty("money", money);
    }

    @Test
    public void balancePaysTheOrderAndPostsTheRefresh() throws Exception {
        // A balance of 50 covers the 30 order, so paying leaves 50 - 30 = 20 and sets the order
        // status to "1".
        setBalance("50");
        ToPayNewActivity activity = open();
        assertEquals("¥30", ((android.widget.TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(((CountdownView) activity.findViewById(R.id.countdown)).getRemainTime() > 500000);
        choose(0);
        assertEquals("1", order1001().get("order_status").getAsString());
        assertEquals("20", balance());
        // The balance path posts the same success message as the other ways to pay, and the screen
        // then finishes.
        assertEquals("weixin_pay_success", posted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void balanceShortIsRefusedAndAlipayStandInAnswersUnpaid() throws Exception {
        setBalance("50");
        ToPayNewActivity activity = open();
        // The balance shown drops before paying: the server refuses.
        setBalance("10");
        choose(0);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // After the refusal, the pay button brings the payment dialog back for a second try.
        activity.findViewById(R.id.tv_pay).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        choose(R.id.clAli);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // The Alipay path here ends unpaid: the order keeps status "0", the balance is unchanged
        // and the screen stays open.
        assertEquals("0", order1001().get("order_status").getAsString());
        assertEquals("10", balance());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cmbWithoutTheBankAppOpensTheH5PageAndOnlyItsResultPays() throws Exception {
        ToPayNewActivity activity = open();
        choose(R.id.clCmb);
        // Without the bank app installed, choosing CMB opens the bank's H5 page through an
        // ACTION_VIEW intent instead.
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, h5.getAction());
        String url = h5.getDataString();
        assertTrue(url, url.startsWith("http://paytest.cmburl.cn:801/netpayment/BaseHttp.dll?H5PayJsonSDK&jsonRequestData="));
        // The request JSON sits URL-encoded in the query, so it is decoded before checking that it
        // names the order.
        assertTrue(url, Uri.decode(url).contains("\"orderNo\":\"1001\""));
        // The screen stays open until the H5 page returns a result.
        assertFalse(activity.isFinishing());

        // Only a result whose data URI carries respCode=0 counts as paid. It posts the success
        // message and finishes the screen.
        shadowOf(activity).receiveResult(h5, Activity.RESULT_OK, new Intent().setData(Uri.parse("cmb://pay?respCode=0")));
        idle();
        assertEquals("weixin_pay_success", posted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cmbResultCodesOtherThanPaidCloseWithTheirMessage() throws Exception {
        // Toasts and codes are matched by index: 8 means cancelled, 9 means a network error, and
        // any other code, here 5, is reported as a failure with the code appended.
        String[] toasts = {"支付取消", "网络异常", "支付失败，CmbResponseCode :5"};
        int[] codes = {8, 9, 5};
        for (int i = 0; i < codes.length; i++) {
            // A new screen is opened for each code, because every one of them finishes the screen.
            ToPayNewActivity activity = open();
            CMBResponse resp = new CMBResponse();
            resp.respCode = codes[i];
            activity.onResp(resp);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
        // None of these codes posts a RefreshEvent.
        assertEquals(null, posted);
    }

    /** A pay screen whose data loading fails. */
    public static class FailingPayActivity extends PayActivity {
        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
            throw new IllegalStateException("bad data");
        }
    }

    @Test
    public void initDataFailureToastsAndStaysOpen() {
        Activity activity = Robolectric.buildActivity(FailingPayActivity.class).setup().get();
        // The exception is turned into a server-error toast, and the screen is left open.
        assertEquals("服务器出现异常", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
