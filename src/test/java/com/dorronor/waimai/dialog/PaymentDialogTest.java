/*
 * Tests of PaymentDialog, built for order "42" with an amount, a balance and a callback that
 * receives the request JSON and the pay code. When the balance covers the amount only one method
 * can be selected and the balance starts selected; when it is below the amount the balance
 * combines with one external method, Alipay by default, and that method's tip shows what is left
 * to pay. A zero balance disables the balance row, and the friend-pay row appears with the Hawk
 * flag "wxFriend" set to "1". Confirm calls back and dismisses only when the selection is valid.
 */
package com.dorronor.waimai.dialog;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: choosing how to pay an order in PaymentDialog, and the selection rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PaymentDialogTest {
    private AppCompatActivity activity;
    private PaymentDialog dialog;
    /**
     * Filled by the callback; param stays null when confirm refuses, which is how a refused
     * confirm is detected.
     */
    private String param;
    private String payCode;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Builds and shows a new dialog each time; amounts are doubles but shown without a trailing
     * ".0", so 50 appears as "50".
     */
    private void open(double amount, double balance) {
        dialog = new PaymentDialog(activity, "42", amount, balance, (p, c) -> {
            param = p;
            payCode = c;
        });
        dialog.show();
        idle();
    }

    private View view(int id) {
        return dialog.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void confirm() {
        view(R.id.btConfirm).performClick();
    }

    @Test
    public void singleModePaysFromBalance() throws Exception {
        // Balance 80 covers 50, so the dialog opens in single mode with the balance selected.
        open(50, 80);
        assertTrue(view(R.id.ivMoney).isSelected());
        assertFalse(view(R.id.ivAli).isSelected());
        assertEquals("应支付金额：50", text(R.id.tvTitle));
        assertEquals("80", text(R.id.tvMoneyTip));

        confirm();
        JSONObject json = new JSONObject(param);
        assertEquals("42", json.getString("order_id"));
        assertEquals("money", json.getString("code"));
        // A balance-only payment sends no use_money key; only the combined mode adds it.
        assertFalse(json.has("use_money"));
        assertEquals("money", payCode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleModeTapSelectsExactlyOneMethod() throws Exception {
        open(50, 80);
        view(R.id.clWechat).performClick();
        assertFalse(view(R.id.ivMoney).isSelected());
        assertTrue(view(R.id.ivWechat).isSelected());
        // Moving the selection to WeChat clears the balance tip and puts the full amount on the
        // WeChat row.
        assertEquals("", text(R.id.tvMoneyTip));
        assertEquals("支付50元", text(R.id.tvWechatTip));

        confirm();
        assertEquals("wxpay", new JSONObject(param).getString("code"));
    }

    @Test
    public void combinedModeAppliesBalanceBesideOneExternalMethod() throws Exception {
        // Balance 30 is below 50, so the dialog opens in combined mode with the balance and Alipay
        // both selected.
        open(50, 30);
        assertTrue(view(R.id.ivMoney).isSelected());
        assertTrue(view(R.id.ivAli).isSelected());
        // The Alipay tip shows amount minus balance: 50 − 30 = 20.
        assertEquals("还需支付20元", text(R.id.tvAliTip));

        confirm();
        JSONObject json = new JSONObject(param);
        assertEquals("alipay", json.getString("code"));
        // use_money is 1 while the balance is applied and 0 once it is toggled off.
        assertEquals(1, json.getInt("use_money"));
    }

    @Test
    public void combinedModeBalanceToggleKeepsOneExternalMethod() throws Exception {
        open(50, 30);
        // Turning the balance off keeps Alipay selected and its tip returns to the full 50.
        view(R.id.clMoney).performClick();
        assertFalse(view(R.id.ivMoney).isSelected());
        assertTrue(view(R.id.ivAli).isSelected());
        assertEquals("支付50元", text(R.id.tvAliTip));

        // Two taps on the same method leave it selected, so a tap selects rather than toggles, and
        // the previous external method is cleared.
        view(R.id.clCmb).performClick();
        view(R.id.clCmb).performClick();
        assertTrue(view(R.id.ivCmb).isSelected());
        assertFalse(view(R.id.ivAli).isSelected());

        confirm();
        JSONObject json = new JSONObject(param);
        assertEquals("cmbpay", json.getString("code"));
        assertEquals(0, json.getInt("use_money"));
    }

    @Test
    public void zeroBalanceDisablesTheBalanceRow() {
        // With no balance the row is disabled and unselected, and Alipay is selected alone.
        open(50, 0);
        assertFalse(view(R.id.ivMoney).isSelected());
        assertFalse(view(R.id.clMoney).isEnabled());
        assertTrue(view(R.id.ivAli).isSelected());
    }

    @Test
    public void friendShownByFlagAndClearsTheBalance() throws Exception {
        // The flag is stored with Hawk before the dialog is opened; the hidden case deletes it
        // first.
        Hawk.put("wxFriend", "1");
        open(50, 30);
        assertEquals(View.VISIBLE, view(R.id.clWechatFriend).getVisibility());
        // Friend pay stands alone: choosing it clears both the balance and Alipay.
        view(R.id.clWechatFriend).performClick();
        assertTrue(view(R.id.ivWechatFriend).isSelected());
        assertFalse(view(R.id.ivMoney).isSelected());
        assertFalse(view(R.id.ivAli).isSelected());

        confirm();
        assertEquals("friend", new JSONObject(param).getString("code"));
    }

    @Test
    public void friendHiddenWithoutFlag() {
        Hawk.delete("wxFriend");
        open(50, 30);
        assertEquals(View.GONE, view(R.id.clWechatFriend).getVisibility());
    }

    @Test
    public void confirmRefusedUnlessExactlyOneMethod() {
        open(50, 80);
        // setSelected bypasses the click handler and leaves two methods selected, so confirm must
        // send nothing and keep the dialog open.
        view(R.id.ivAli).setSelected(true);
        confirm();
        assertNull(param);
        assertTrue(dialog.isShowing());
    }
}
