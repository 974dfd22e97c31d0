/*
 * Fills shop 1's saved cart, opens the order confirmation screen for delivery or self-pickup, and
 * checks its preview of fees and discounts. It then drives the red envelope, address, time and
 * payment choices and checks the order the backend records when it is placed. The backend's state
 * is read through server, and lastOrder takes the newest entry of its waimai orders. Each action
 * that sends requests is followed by settle, so the preview or the order is complete before it is
 * read.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.home.activity.ReceivingAddressActivity;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.HongbaoBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job: confirming a shop's cart in ConfirmOrderActivity and creating the order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    private BackendServer server;
    /**
     * Set by open or by the empty-cart test; the text and click helpers read views from it.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Shop 1's cart lives outside the activity, so it is cleared to keep one test's goods out
        // of the next.
        SaveCommodityUtils.clearShopCart("1");
    }

    /**
     * Each addCommodity call adds one, so the loop adds the same goods times times, with stock 9
     * and the given packing fee.
     */
    private static void add(String productId, String price, String packagePrice, int times) {
        Goods g = TestBackend.goods("1", productId, price, 9);
        g.package_price = packagePrice;
        for (int i = 0; i < times; i++) SaveCommodityUtils.addCommodity(g, "", g.name, "-1");
    }

    private void open(boolean ziti) throws Exception {
        // Cart contents: 2 × 18 + 6 = 42 in goods and 2 × 1 + 0.5 = 2.5 in packing, three items in
        // all.
        add("101", "18", "1", 2);
        add("103", "6", "0.5", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra(ShopActivity.SHOP_ID, "1").putExtra(ConfirmOrderActivity.ZITI, ziti);
        activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // settle waits for every request to answer and its callback to run, so the preview is
        // filled in before it is read.
        TestBackend.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        TestBackend.click(activity.findViewById(id));
    }

    /** Taps the n-th value of the BottomChoiceDialog that is showing. */
    private static String pick(int n) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.actionContainer);
        // Value n sits at child 2n, with one other child between consecutive values.
        TextView row = (TextView) rows.getChildAt(n * 2);
        row.performClick();
        return row.getText().toString();
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.state.getAsJsonObject("orders").getAsJsonArray("waimai");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void previewRedEnvelopeTimeAndToPayCreateTheOrder() throws Exception {
        open(false);
        assertEquals("文一西路 100 号", text(R.id.tv_address));
        assertEquals("共3件", text(R.id.tv_number_products));
        assertEquals("¥2.5", text(R.id.tv_packing_fee));
        assertEquals("¥3", text(R.id.tv_delivery_fee));
        assertEquals("满减优惠 -¥5", text(R.id.tv_youhui));
        assertEquals("1个可用", text(R.id.tv_red));
        assertEquals("1个可用", text(R.id.tv_coupon));
        // 42 in goods + 2.5 packing + 3 delivery - 5 discount = 42.5.
        assertEquals("¥42.5", text(R.id.tv_total));

        click(R.id.ll_red);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedEnvelopOrCouponsListActivity.class.getName(), picker.getComponent().getClassName());
        HongbaoBean chosen = new HongbaoBean();
        chosen.hongbao_id = "11";
        // Returns the envelope as if the picker screen had finished with it; only its id is set,
        // and the preview is fetched again.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_RED_ENVELOPE, chosen));
        TestBackend.settle();
        assertEquals("-¥4", text(R.id.tv_red));
        // The envelope takes 4 off: 42.5 - 4 = 38.5.
        assertEquals("¥38.5", text(R.id.tv_tobePaid));

        click(R.id.ll_service_time);
        // Picks the second time value, which must show in the time row and later reach the order
        // as pei_time.
        String time = pick(1);
        assertEquals(time, text(R.id.tv_service_time));

        click(R.id.tv_toPay);
        TestBackend.settle();
        JsonObject order = lastOrder();
        assertEquals("0", order.get("order_status").getAsString());
        assertEquals("38.5", order.get("amount").getAsString());
        assertEquals(time, order.get("pei_time").getAsString());
        // Placing the order leaves one entry in the backend's pay hongbaos.
        assertEquals(1, server.state.getAsJsonObject("pay").getAsJsonArray("hongbaos").size());
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the new order's id and its amount, then the cart is emptied and the
        // screen finishes.
        assertEquals(order.get("order_id").getAsString(), pay.getStringExtra(ToPayNewActivity.ORDER_ID));
        assertEquals(38.5, pay.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0.001);
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedAddressBringsItsContactToTheOrder() throws Exception {
        open(false);
        click(R.id.cl_address);
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Runs the address list with the very intent the confirmation screen sent, so its result
        // can be fed back.
        ReceivingAddressActivity picker = Robolectric.buildActivity(ReceivingAddressActivity.class, request).setup().get();
        RecyclerView addresses = picker.findViewById(R.id.rv_address);
        TestBackend.waitFor(() -> addresses.getAdapter().getItemCount() == 1);
        // Measured and laid out by hand in a small frame so the one address row exists to tap.
        addresses.measure(0, 0);
        addresses.layout(0, 0, 320, 600);
        addresses.getChildAt(0).performClick();
        // Hands the picker's result intent back to the confirmation screen as its answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("王先生 13800000000", text(R.id.tv_contact));

        click(R.id.tv_toPay);
        TestBackend.settle();
        assertEquals("中山路100号", lastOrder().get("addr").getAsString());
        assertEquals("王先生", lastOrder().get("contact").getAsString());
    }

    @Test
    public void selfPickupPaidOnDeliveryNeedsNoPayScreen() throws Exception {
        open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_shop_address).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_address).getVisibility());
        // Self-pickup drops the 3 delivery fee: 42.5 - 3 = 39.5.
        assertEquals("¥39.5", text(R.id.tv_total));

        click(R.id.ll_payment_method);
        assertEquals("货到付款", pick(1));
        click(R.id.tv_toPay);
        TestBackend.settle();
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // The pay-on-delivery pickup order is stored with status 1 and pei_type 0, and no pay
        // screen starts.
        assertEquals("1", lastOrder().get("order_status").getAsString());
        assertEquals("0", lastOrder().get("pei_type").getAsString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyCartShowsTheErrorAndNoTotal() throws Exception {
        // setUp cleared shop 1's cart and nothing is added, and no ZITI extra is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra(ShopActivity.SHOP_ID, "1");
        activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        TestBackend.settle();
        assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败，点击重试", TestBackend.status(activity.findViewById(R.id.multiplestatusview)));
        // With no preview loaded, the pay button starts nothing.
        click(R.id.tv_toPay);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
