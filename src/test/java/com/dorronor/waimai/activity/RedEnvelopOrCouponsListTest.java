/*
 * Opens RedEnvelopOrCouponsListActivity from its two intent builders using beans made in the test,
 * with no backend involved. The id passed with the list decides which row shows the selected mark.
 * A tap on a row returns that row's bean with RESULT_OK, and the close button returns
 * RESULT_CANCELED; both finish the screen.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.model.CouponsBean;
import com.dorronor.waimai.model.HongbaoBean;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job: picking a red envelope or a coupon for the order in RedEnvelopOrCouponsListActivity. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopOrCouponsListTest {

    /**
     * Only the id and the amount vary. The minimum of 25 shows up in the condition line, and ltime
     * is a timestamp that the row formats into its validity line.
     */
    private static HongbaoBean hongbao(String id, String amount) {
        HongbaoBean h = new HongbaoBean();
        h.hongbao_id = id;
        h.title = "店铺红包";
        h.amount = amount;
        h.min_amount = "25";
        h.ltime = "1899979200";
        return h;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout that follows gives the list
        // a size, so rows exist without any window.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void tapReturnsTheTappedRedEnvelopeAndMarksTheSelectedOne() {
        Intent intent = RedEnvelopOrCouponsListActivity.buildRedEnvelopIntent(RuntimeEnvironment.getApplication(),
                Arrays.asList(hongbao("1", "3"), hongbao("2", "5")), "2");
        Activity activity = Robolectric.buildActivity(RedEnvelopOrCouponsListActivity.class, intent).setup().get();
        assertEquals("使用红包", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView rv = list(activity);
        View first = rv.getChildAt(0);
        assertEquals("¥3", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("满25元可用", ((TextView) first.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals("有效期至2030.03.17", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_select).getVisibility());

        // Tapping the first row returns that row's envelope, even though another one was marked as
        // selected.
        first.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picked envelope comes back as a Serializable extra under the red-envelope result
        // key.
        HongbaoBean picked = (HongbaoBean) shadow.getResultIntent()
                .getSerializableExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_RED_ENVELOPE);
        assertEquals("1", picked.hongbao_id);
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void closeReturnsCanceledFromTheCouponList() {
        CouponsBean c = new CouponsBean();
        c.coupon_id = "7";
        c.title = "店铺优惠券";
        c.coupon_amount = "3";
        c.order_amount = "20";
        c.ltime = "1900000000";
        Intent intent = RedEnvelopOrCouponsListActivity.buildCouponsIntent(RuntimeEnvironment.getApplication(),
                Collections.singletonList(c), "7");
        Activity activity = Robolectric.buildActivity(RedEnvelopOrCouponsListActivity.class, intent).setup().get();
        assertEquals("使用优惠券", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, list(activity).getChildAt(0).findViewById(R.id.iv_select).getVisibility());

        activity.findViewById(R.id.iv_close).performClick();
        // Closing returns RESULT_CANCELED with no coupon and still finishes the screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }
}
