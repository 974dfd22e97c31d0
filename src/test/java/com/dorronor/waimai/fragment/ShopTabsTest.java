/*
 * Tests that run ShopActivity for shop "1" against a local BackendServer started by TestBackend,
 * and reach the evaluation and details tab fragments once the loaded shop has added them. The
 * evaluation tests count comment rows after choosing a category and the content-only filter, and
 * report a comment through a BottomChoiceDialog that needs a token. The details test checks the
 * bound shop fields and what tapping the phone and address rows does. CallPhoneDialog is also
 * tried on its own. Results are checked in the views, in Robolectric's latest toast and dialog,
 * and in the state JSON the backend keeps.
 */
package com.dorronor.waimai.fragment;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.Api;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.dialog.CallPhoneDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Jobs: the shop page's evaluations tab (categories, content toggle, report) and details tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabsTest {
    /**
     * Its state JSON holds what requests changed, such as the reports added to a comment.
     */
    private BackendServer backend;
    private ShopActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra(ShopActivity.SHOP_ID, "1")).setup().get();
    }

    /** The tab's page, once the loaded shop shows the pager. */
    private <T extends Fragment> T page(Class<T> type) throws Exception {
        // The pager adds the tab fragments only after the shop has loaded, so this polls until one
        // of the type is found.
        TestBackend.waitFor(() -> find(type) != null);
        return find(type);
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The comment rows shown, below the list's one header. */
    private static int comments(ShopEvaluationFragment f) {
        // One header sits above the comments, so an adapter count of 11 means 10 comments.
        return f.rvComment.getAdapter().getItemCount() - 1;
    }

    @Test
    public void categoryAndContentToggleReloadTheFirstPage() throws Exception {
        ShopEvaluationFragment f = page(ShopEvaluationFragment.class);
        TestBackend.waitFor(() -> comments(f) == 10);
        assertEquals("3.4", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        LinearLayout content = activity.findViewById(R.id.ll_content);
        RecyclerView types = activity.findViewById(R.id.rcv_allTypeHead);
        // Measuring and laying out makes the layout manager create child views; findViewByPosition
        // returns null for positions not laid out.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 200);
        types.getLayoutManager().findViewByPosition(1).performClick(); // 好评: 4 or 5 stars, 13 of them
        TestBackend.settle();
        // Still 10 after choosing the good category: its 13 comments fill the first page of 10.
        assertEquals(10, comments(f));

        content.performClick();
        // Good comments with content, back on page 1.
        TestBackend.waitFor(() -> comments(f) == 8);
        // The filter's icon shows as selected while only comments with content are listed.
        assertTrue(content.findViewById(R.id.iv_content).isSelected());
    }

    @Test
    public void reportNeedsLoginThenReaches() throws Exception {
        ShopEvaluationFragment f = page(ShopEvaluationFragment.class);
        TestBackend.waitFor(() -> comments(f) == 10);
        f.rvComment.measure(0, 0);
        f.rvComment.layout(0, 0, 1000, 3000);
        // Position 0 is the header, so position 1 is the first comment.
        View report = f.rvComment.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_report);
        // With no token, picking a reason only shows the login toast and sends nothing.
        Api.TOKEN = "";
        report.performClick();
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.actionContainer);
        items.getChildAt(0).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        Api.TOKEN = "test-token";
        report.performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.actionContainer)).getChildAt(1).performClick();
        TestBackend.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend records each report as token and reason joined by a colon.
        assertEquals("test-token:色情低俗", backend.state.getAsJsonObject("shop").getAsJsonArray("comments")
                .get(0).getAsJsonObject().getAsJsonArray("reports").get(0).getAsString());
    }

    @Test
    public void detailsTabShowsTheShopAndItsRowsAct() throws Exception {
        ShopDetailsFragment f = page(ShopDetailsFragment.class);
        // The phone text is filled when the details have loaded.
        TestBackend.waitFor(() -> f.tvShopPhone.getText().length() > 0);
        assertEquals("02088886666", f.tvShopPhone.getText().toString());
        assertEquals("09:00-21:00", f.tvYyPeitime.getText().toString());
        // Three discount views and two real-scene images come from the backend's shop data.
        assertEquals(3, f.allYouhui.getChildCount());
        assertEquals(2, f.rvRealScene.getAdapter().getItemCount());
        f.llShopPhone.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);
        f.llShopAddress.performClick();
        idle();
        // Tapping the address shows it in a toast.
        assertEquals("天河路1号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callPhoneDialogHidesMissingNumbersAndDials() {
        // Numbers are given in order and the second is null, so the staff row is hidden while the
        // csd row dials the third number and dismisses.
        CallPhoneDialog dialog = new CallPhoneDialog(activity, "123", null, "456");
        dialog.show();
        idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_call_staff).getVisibility());
        dialog.findViewById(R.id.tv_call_csd).performClick();
        idle();
        assertEquals("tel:456", shadowOf(activity).getNextStartedActivity().getData().toString());
        assertFalse(dialog.isShowing());
    }
}
