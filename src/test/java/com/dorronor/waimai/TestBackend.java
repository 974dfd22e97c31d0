package com.dorronor.waimai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.common.utils.Api;
import com.dorronor.waimai.model.Goods;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Test helpers: the backend stand-in on 127.0.0.1, reset to its seed data, as the app's server;
 * the main looper, taps, layout and goods for the saved cart.
 */
public final class TestBackend {
    private static BackendServer server;

    public static BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        server.reset();
        Api.BASE_URL = server.baseUrl();
        Api.TOKEN = "test-token";
        return server;
    }

    /** Waits until every request the app sent has been answered and its callback has run. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher dispatcher = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** The message a MultipleStatusView shows in place of its content ("" while the content shows). */
    public static String status(ViewGroup statusView) {
        View last = statusView.getChildAt(statusView.getChildCount() - 1);
        return last instanceof TextView && last.getVisibility() == View.VISIBLE ? ((TextView) last).getText().toString() : "";
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and runs what the tap posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Measures and lays the view out on a 1080 x 4000 screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** A shop's goods as the shop page hands them to the saved cart. */
    public static Goods goods(String shopId, String productId, String price, int stock) {
        Goods goods = new Goods();
        goods.shop_id = shopId;
        goods.shop_name = "店" + shopId;
        goods.product_id = productId;
        goods.name = "品" + productId;
        goods.price = price;
        goods.package_price = "1";
        goods.sale_sku = stock;
        return goods;
    }
}
