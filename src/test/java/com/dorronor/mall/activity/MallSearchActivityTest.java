/*
 * Drives the mall goods search screen against the test backend. A keyword typed into the search
 * box and a tap on the search button fill the result list, which is checked through one bound row.
 * A keyword with no matches then empties the same list and shows a toast.
 */
package com.dorronor.mall.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.adapter.ListAdaptersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: the mall's goods search in MallSearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class MallSearchActivityTest {

    @Test
    public void keywordSearchListsTheMatchingGoods() throws Exception {
        // Resets the backend to its seed data and points the app's API at it before the activity
        // is built, so the activity's requests reach it.
        TestBackend.start();
        MallSearchActivity activity = Robolectric.buildActivity(MallSearchActivity.class,
                MallSearchActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.rv_result)).getAdapter();
        EditText search = activity.findViewById(R.id.et_search);

        search.setText("杯");
        activity.findViewById(R.id.tv_search).performClick();
        // Results arrive on other threads, so waitFor keeps running the main looper until the
        // adapter holds the two matches, failing after ten seconds.
        TestBackend.waitFor(() -> adapter.getItemCount() == 2);
        RecyclerView.ViewHolder row = ListAdaptersTest.bind(adapter, 1, activity);
        // Position 1 is the second match; its title and first label are checked.
        assertEquals("保温杯", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("39", ((TextView) row.itemView.findViewById(R.id.tv_label_1)).getText().toString());

        search.setText("火锅");
        activity.findViewById(R.id.tv_search).performClick();
        // Waiting for zero rows also shows that the earlier results were replaced, not appended
        // to.
        TestBackend.waitFor(() -> adapter.getItemCount() == 0);
        assertEquals("暂无搜索结果", ShadowToast.getTextOfLatestToast());
    }
}
