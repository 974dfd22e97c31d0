/*
 * Robolectric tests of the order list screen and related screens, run against TestBackend, which
 * is started before each test. open builds CommonOrderListActivity with or without a type extra
 * and runs it through setup. assertScreen checks the title and the class of the fragment in
 * fl_content. listRows waits until a fragment's rv_order adapter holds a given count. The checks
 * cover the type-to-fragment choice, the back button, the mall list, MyQianggouActivity's list,
 * and the web page's back handling.
 */
package com.dorronor.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.fragment.Run_OrderFragment;
import com.dorronor.mall.activity.MyQianggouActivity;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.mall.fragment.AllOrderFragment;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.fragment.NewWebFragment;
import com.dorronor.waimai.fragment.TangShiOrderFragment;
import com.dorronor.waimai.fragment.WaimaiOrderWithTitleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs: the order list screen by type, the errand, mall and dine-in lists, the web page. */
@RunWith(RobolectricTestRunner.class)
public class OrderListScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the backend is up before any screen loads its data.
        TestBackend.start();
    }

    /**
     * A null type sends an intent with no type extra, the case the last assertScreen call checks;
     * a number goes through buildIntent.
     */
    private CommonOrderListActivity open(Integer type) {
        Intent intent = type == null ? new Intent(RuntimeEnvironment.getApplication(), CommonOrderListActivity.class)
                : CommonOrderListActivity.buildIntent(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(CommonOrderListActivity.class, intent).setup().get();
    }

    private Fragment content(AppCompatActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    private void assertScreen(Integer type, String title, Class<?> fragmentClass) {
        CommonOrderListActivity activity = open(type);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The container id is taken from another package's R class, while the title view id comes
        // from this app's R.
        assertEquals(fragmentClass, content(activity, com.shzzbrl.shop.R.id.fl_content).getClass());
    }

    /**
     * Waits until the adapter's count equals count exactly and returns count unchanged. It asserts
     * nothing else, so a wrong count is reported only through waitFor.
     */
    private int listRows(Fragment fragment, int count) throws InterruptedException {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_order);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == count);
        return count;
    }

    @Test
    public void eachTypeOpensItsListAndUnknownTypesShowWaimai() {
        // Each known type constant must give its own title and fragment class, and the null case
        // must give the same result as ORDER_TYPE_WAIMAI.
        assertScreen(CommonOrderListActivity.ORDER_TYPE_RUN, "跑腿订单", Run_OrderFragment.class);
        assertScreen(CommonOrderListActivity.ORDER_TYPE_MALL, "商城订单", AllOrderFragment.class);
        assertScreen(CommonOrderListActivity.ORDER_TYPE_TANG_SHI, "堂食订单", TangShiOrderFragment.class);
        assertScreen(CommonOrderListActivity.ORDER_TYPE_WAIMAI, "外卖订单", WaimaiOrderWithTitleFragment.class);
        assertScreen(null, "外卖订单", WaimaiOrderWithTitleFragment.class);

        CommonOrderListActivity activity = open(CommonOrderListActivity.ORDER_TYPE_RUN);
        // Clicking ivBack on a newly opened run-type screen must finish the activity.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherOrderTypesListTheirOrders() throws Exception {
        // Only the mall list's row count is checked, 2 rows from the test backend; the returned
        // value is ignored.
        listRows(content(open(CommonOrderListActivity.ORDER_TYPE_MALL), com.shzzbrl.shop.R.id.fl_content), 2);

        MyQianggouActivity qianggou = Robolectric.buildActivity(MyQianggouActivity.class).setup().get();
        assertEquals("我的抢购", ((TextView) qianggou.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = qianggou.findViewById(R.id.rv_order);
        // MyQianggouActivity's list must reach exactly one row, whose shop title text is then
        // compared in full.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("抢购：电饭煲", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_title)).getText().toString());
    }

    @Test
    public void webPageLoadsTheUrlAndBackGoesBackInHistoryFirst() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                WebActivity.buildIntent(RuntimeEnvironment.getApplication(), "https://example.org/a")).setup().get();
        // The web screen hosts a NewWebFragment in fm_container whose root view is the WebView
        // itself, as the cast requires; it must have loaded the URL passed to buildIntent.
        NewWebFragment fragment = (NewWebFragment) content(activity, R.id.fm_container);
        WebView webView = (WebView) fragment.getView();
        assertEquals("https://example.org/a", shadowOf(webView).getLastLoadedUrl());

        // While history exists, back must call goBack once and keep the activity open; after
        // setCanGoBack(false), the same press must finish it.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
