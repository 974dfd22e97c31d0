/*
 * Walks RechargeActivity through one recharge: an empty amount is refused, then a grid amount and
 * the yzf pay row are picked and submitted. The test then checks the intent that starts the
 * BestPay client and that the backend recorded exactly one recharge with status "0".
 * TestBackend.settle() follows each submit so its request finishes before the checks run.
 */
package com.dorronor.waimai.activity;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job: recharging the balance in RechargeActivity with an amount and a way to pay. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void gridAmountPaidWithYzfGoesToBestPayUnpaid() throws Exception {
        // The class has no @Before, so this test starts the backend itself and keeps the handle to
        // read the recorded recharges.
        BackendServer server = TestBackend.start();
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        activity.findViewById(R.id.chongzhi).performClick();
        TestBackend.settle();
        // Submitting before any amount is chosen only shows a toast and starts nothing.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        GridView grid = activity.findViewById(R.id.gridview);
        // Tapping grid position 1 copies that amount, 100, into the amount field.
        grid.performItemClick(null, 1, 1);
        assertEquals("100", ((EditText) activity.findViewById(R.id.et_recharge)).getText().toString());
        activity.findViewById(R.id.yzflay).performClick();
        idle();
        // Tapping the yzf row marks its icon as selected, which picks BestPay as the way to pay.
        assertTrue(activity.findViewById(R.id.yzfiv).isSelected());
        activity.findViewById(R.id.chongzhi).performClick();
        TestBackend.settle();
        Intent bestPay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.chinatelecom.bestpayclient", bestPay.getPackage());
        // The BestPay intent targets the client's package and carries the backend's recharge
        // number and the amount in its data URI.
        assertEquals("bestpay://pay?orderNo=R1&amount=100", bestPay.getDataString());
        JsonArray recharges = server.state.getAsJsonObject("pay").getAsJsonArray("recharges");
        assertEquals(1, recharges.size());
        // The recharge is recorded once with status "0", because no payment result comes back from
        // the pay app in this test.
        assertEquals("0", recharges.get(0).getAsJsonObject().get("status").getAsString());
    }
}
