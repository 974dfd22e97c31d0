package com.dorronor.waimai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.common.utils.Api;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Test helper: the backend stand-in on 127.0.0.1, reset to its seed data, as the app's server. */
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
