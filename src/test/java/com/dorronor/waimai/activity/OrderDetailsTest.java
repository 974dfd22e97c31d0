/*
 * Exercises OrderDetailsActivity, ApplyForRefundActivity and SearchOrderActivity against the stub
 * backend, whose JSON state the tests read and change directly. order(id) looks up an entry in
 * state.orders.waimai. open builds the details screen for an order id and waits until its status
 * label shows the expected text. The tests then tap views and wait for either a label or the
 * server state to change. The refund test hands the refund screen's result intent to the details
 * screen the way a returning activity would.
 */
package com.dorronor.waimai.activity;

import static com.dorronor.waimai.TestBackend.idle;
import static com.dorronor.waimai.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.backend.BackendServer;

/** Jobs: order details with their actions, the refund request, the order search. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    /**
     * Gives direct access to the backend's mutable JSON state, so tests can change an order before
     * a screen loads it and check what was written after an action.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    private JsonObject order(String id) {
        // This is a linear scan by order_id. It returns null when nothing matches, so a caller
        // that chains a getter on the result fails with a NullPointerException.
        for (JsonElement e : server.state.getAsJsonObject("orders").getAsJsonArray("waimai")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The status label is filled only once the asynchronous load finishes, so waiting for it makes
     * the other fields safe to assert.
     */
    private OrderDetailsActivity open(String orderId, String label) throws InterruptedException {
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDER_ID, orderId)).setup().get();
        waitLabel(activity, label);
        return activity;
    }

    private void waitLabel(OrderDetailsActivity activity, String label) throws InterruptedException {
        TestBackend.waitFor(() -> label.equals(activity.tvOrderStatus.getText().toString()));
    }

    @Test
    public void detailsShowTheOrderAndRunItsActions() throws Exception {
        // The order is edited on the server before the screen opens, so the first load already
        // includes the delivery time.
        order("1001").addProperty("pei_time", "12:30");
        OrderDetailsActivity activity = open("1001", "待支付");
        assertEquals("川味小厨", activity.tvShopName.getText().toString());
        assertEquals(2, activity.llAllcomm.getChildCount());
        assertEquals("¥3", activity.tvDeliveryPrices.getText().toString());
        assertEquals(1, activity.mYouhuiListview.getAdapter().getCount());
        assertEquals("已优惠¥5.0", activity.tvYouhui.getText().toString());
        assertEquals("¥30", activity.tvTotalPrice.getText().toString());
        assertEquals("少放辣", activity.tvOrderNote.getText().toString());
        assertEquals("12:30", activity.tvDeliveryTime.getText().toString());
        // An unpaid order shows the pay countdown and the second action button, and hides the
        // confirm-receipt button and the courier block.
        assertEquals(View.VISIBLE, activity.countdownView.getVisibility());
        assertEquals(View.VISIBLE, activity.stvTwo.getVisibility());
        assertEquals(View.GONE, activity.STvFive.getVisibility());
        assertEquals(View.GONE, activity.rlStaffInfo.getVisibility());

        // A swipe refresh reloads the order from the server.
        order("1001").addProperty("intro", "多放葱");
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection and called directly instead of faking a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.mSwipeRefreshLayout)).onRefresh();
        // The new note shows only after a second fetch, which proves that the refresh reloaded
        // from the server.
        TestBackend.waitFor(() -> activity.tvOrderNote.getText().toString().equals("多放葱"));

        click(activity.tvOrderStatus);
        // Tapping the status label shows the description layout, which holds one child for this
        // order.
        assertEquals(View.VISIBLE, activity.mLayOrderDescription.getVisibility());
        assertEquals(1, activity.mLayOrderDescription.getChildCount());

        click(activity.ivCall);
        Dialog call = ShadowDialog.getLatestDialog();
        // The call dialog shows the shop's phone number, and its positive button starts a dial
        // intent.
        assertEquals("0571-88880001", ((TextView) call.findViewById(R.id.tip_message)).getText().toString());
        click(call.findViewById(R.id.tip_positive));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        click(activity.ivComplain);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call_staff));
        // The complaint is checked on the server state, not in the UI, so the test polls until the
        // order gains a complaints array.
        TestBackend.waitFor(() -> order("1001").has("complaints"));
        assertEquals("compainshop", order("1001").getAsJsonArray("complaints").get(0).getAsString());

        click(activity.llShopName);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra(ShopActivity.SHOP_ID));

        // Unpaid: cancel goes through at once and the order reloads.
        click(activity.stvOne);
        // For an unpaid order, cancelling needs no confirmation dialog, and the screen reloads to
        // the cancelled state.
        waitLabel(activity, "已取消");
        assertEquals(View.VISIBLE, activity.mTvagain.getVisibility());
        // A cancelled order hides the pay countdown and shows the order-again view.
        assertEquals(View.GONE, activity.countdownView.getVisibility());
    }

    @Test
    public void deliveringOrderShowsStaffAndConfirmsReceipt() throws Exception {
        // Order 1003 is being delivered, so the courier block is shown with the courier's name.
        OrderDetailsActivity activity = open("1003", "配送中");
        assertEquals(View.VISIBLE, activity.rlStaffInfo.getVisibility());
        assertEquals("李师傅", activity.tvStaff.getText().toString());
        click(activity.STvFive);
        // Confirming receipt goes through a dialog, and the order becomes completed only after its
        // positive button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_positive));
        waitLabel(activity, "已完成");
        // Once the order is completed, the evaluation button appears, and it opens
        // MerchantEvaluationActivity.
        assertEquals(View.VISIBLE, activity.mStvSix.getVisibility());

        click(activity.mStvSix);
        assertEquals(MerchantEvaluationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refundRequestReturnsTheReasonAndDetailsPostIt() throws Exception {
        Intent intent = ApplyForRefundActivity.buildIntent(RuntimeEnvironment.getApplication(), "1002", "1");
        ApplyForRefundActivity refund = Robolectric.buildActivity(ApplyForRefundActivity.class, intent).setup().get();
        RadioGroup reasons = refund.findViewById(R.id.rg_reason);
        // The refund reasons arrive asynchronously as radio buttons, four of them here.
        TestBackend.waitFor(() -> reasons.getChildCount() == 4);

        // Submitting with no reason checked is refused: the screen stays open and shows a toast.
        refund.findViewById(R.id.tv_submit).performClick();
        assertFalse(refund.isFinishing());
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        refund.findViewById(R.id.tv_submit).performClick();
        // A valid submit finishes the refund screen with RESULT_OK. The order id and the reason
        // text travel back as extras and are not posted by this screen.
        assertTrue(refund.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        Intent result = shadowOf(refund).getResultIntent();
        assertEquals("1002", result.getStringExtra("orderId"));
        assertEquals("不想要了", result.getStringExtra("reason"));

        OrderDetailsActivity activity = open("1002", "待接单");
        // The refund button starts the refund screen for a result, and its request carries the
        // order id.
        click(activity.stvThree);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("1002", request.getStringExtra("orderId"));
        // Handing the earlier result intent back to the details screen makes it post the reason,
        // after which the order reloads as a refund in progress.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        waitLabel(activity, "退款中");
        // The reason reaches the server only through the details screen, after it receives the
        // result.
        assertEquals("不想要了", order("1002").get("refund_reason").getAsString());
    }

    @Test
    public void searchListsMatchingOrdersAndOpensDetails() throws Exception {
        SearchOrderActivity activity = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_search)).setText("粥铺");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_order);
        // Searching by shop name lists four orders, and the first row is order 1002.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        idle();
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra(OrderDetailsActivity.ORDER_ID));

        ((TextView) activity.findViewById(R.id.et_search)).setText("没有这家");
        activity.findViewById(R.id.tv_search).performClick();
        // A search with no match leaves the adapter empty, with no empty-result row, unlike the
        // shop search.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
