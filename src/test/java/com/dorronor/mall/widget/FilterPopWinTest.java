/*
 * Checks the mall filter popups inside a bare activity. FilterPopWin is fed titles and data values
 * for three single-choice lists, shown on the content view and tapped row by row, and its
 * listener's report is read back after the clear and sure buttons. FilterPopWin2 is checked for
 * its hidden category list and a preset category. Both listeners join the three reported values
 * with '|' into the shared field reported, so an empty pick shows as an empty segment.
 */
package com.dorronor.mall.widget;

import static com.dorronor.waimai.TestBackend.click;
import static com.dorronor.waimai.TestBackend.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job: the mall filters FilterPopWin and FilterPopWin2 with their single-choice lists. */
@RunWith(RobolectricTestRunner.class)
public class FilterPopWinTest {
    private AppCompatActivity activity;
    /**
     * Last listener report, as category|type|yuyue; written by the listener of whichever popup the
     * test built.
     */
    private String reported;

    @Before
    public void setUp() {
        // A bare activity is enough to give the popups a context and an anchor view.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Returns the row at a position of one of the popup's lists. The root is measured and laid out
     * first so the list has children to return, and the child index matches the position while
     * every row fits the 4000-pixel-high layout.
     */
    private View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        layout(root);
        return list.getChildAt(position);
    }

    @Test
    public void popWinReportsPicksOnSureAndEmptiesOnClear() {
        FilterPopWin popWin = new FilterPopWin(activity);
        popWin.setFilterCateTitle(Arrays.asList("全部", "水果"));
        popWin.setFilterCateData(Arrays.asList("", "fruit"));
        popWin.setFilterTypeTitle(Arrays.asList("实物", "服务"));
        popWin.setFilterTypeData(Arrays.asList("1", "2"));
        popWin.setFilterYuyueTitle(Arrays.asList("是", "否"));
        popWin.setFilterYuyueData(Arrays.asList("1", "0"));
        // The listener stores the three values it is given, in order, joined by '|'.
        popWin.setListener((category, type, yuyue) -> reported = category + "|" + type + "|" + yuyue);
        View root = popWin.getContentView();
        View anchor = activity.findViewById(android.R.id.content);
        popWin.show(anchor);
        assertTrue(popWin.isShowing());
        // The category list starts on its first row; the others on none.
        assertTrue(row(root, R.id.rvProductsCate, 0).isSelected());
        assertFalse(row(root, R.id.rvProductType, 0).isSelected());

        // Row 1 of the category list is the second title, 水果.
        View fruit = row(root, R.id.rvProductsCate, 1);
        fruit.performClick();
        fruit.performClick(); // a second tap before the list is laid out again is ignored
        row(root, R.id.rvProductType, 1).performClick();
        assertTrue(row(root, R.id.rvProductType, 1).isSelected());
        // Selecting a category row moved the selection off row 0, so each list keeps a single
        // pick.
        assertFalse(row(root, R.id.rvProductsCate, 0).isSelected());
        // Clear reports the emptied choices at once, giving '||', and leaves the popup open.
        click(root.findViewById(R.id.tv_clear));
        assertEquals("||", reported);
        assertFalse(row(root, R.id.rvProductType, 1).isSelected());
        assertTrue(popWin.isShowing());

        // After the clear, picking only the second yuyue row, whose data is '0', gives '||0' on
        // sure, which also dismisses the popup.
        row(root, R.id.rvNeedYuyue, 1).performClick();
        click(root.findViewById(R.id.tv_sure));
        assertEquals("||0", reported);
        assertFalse(popWin.isShowing());
    }

    @Test
    public void popWin2HidesCategoriesUntilAskedAndReportsThePreselected() {
        FilterPopWin2 popWin = new FilterPopWin2(activity);
        // FilterPopWin2 answers findViewById itself, so its lists are looked up on it directly;
        // the category list starts hidden.
        assertEquals(View.GONE, popWin.findViewById(R.id.rvProductsCate).getVisibility());
        popWin.setIsShowCate(true);
        assertEquals(View.VISIBLE, popWin.findViewById(R.id.tvProductsCate).getVisibility());
        popWin.setFilterCateTitle(Arrays.asList("全部", "水果", "蔬菜"));
        popWin.setFilterCateData(Arrays.asList("", "fruit", "veg"));
        // The selection is given by data value: 'veg' is index 2 in the data list, so row 2 is
        // selected and row 0 is not.
        popWin.setSelectedCate("veg");
        popWin.setListener((category, type, yuyue) -> reported = category + "|" + type + "|" + yuyue);
        assertTrue(row(popWin, R.id.rvProductsCate, 2).isSelected());
        assertFalse(row(popWin, R.id.rvProductsCate, 0).isSelected());
        click(popWin.findViewById(R.id.tv_sure));
        assertEquals("veg||", reported);
    }
}
