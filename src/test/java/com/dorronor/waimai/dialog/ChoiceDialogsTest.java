/*
 * Robolectric tests for two dialogs shown over a bare AppCompatActivity. BottomChoiceDialog builds
 * one row per ActionItem, reports the tapped item's type through OnChoiceListener and stays open
 * until its cancel view is tapped. ComplainDialog takes four fifths of the screen width, sends a
 * fixed type string for each of its two buttons and dismisses after a tap even without a listener.
 * Both listeners write the shared chosen field, and idle runs the queued main-thread work after
 * each show and click.
 */
package com.dorronor.waimai.dialog;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;
import com.dorronor.waimai.model.ActionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Jobs: picking a value in BottomChoiceDialog, a complaint in ComplainDialog. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogsTest {
    private AppCompatActivity activity;
    private String chosen;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void bottomChoiceListsRowsAndReportsTheTappedType() {
        ArrayList<ActionItem> items = new ArrayList<>();
        // A non-zero string resource id wins over the given text, so this row shows the resource
        // and not "ignored"; with id 0 the text is used, and a null text shows empty.
        items.add(new ActionItem(R.string.收藏成功, "ignored", R.color.color_333333, "a"));
        items.add(new ActionItem(0, "立即送出", R.color.color_FF725C, "b"));
        items.add(new ActionItem(0, null, R.color.color_333333, "c"));
        BottomChoiceDialog dialog = new BottomChoiceDialog(activity, items);
        dialog.setOnChoiceListener(new BottomChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(String type) {
                chosen = type;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        idle();

        LinearLayout container = dialog.findViewById(R.id.actionContainer);
        // Rows sit at indices 0, 2 and 4, so the container holds one extra child between each pair
        // of rows: 3 rows + 2 = 5 children.
        assertEquals(5, container.getChildCount());
        assertEquals("收藏成功", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals("立即送出", ((TextView) container.getChildAt(2)).getText().toString());
        assertEquals("", ((TextView) container.getChildAt(4)).getText().toString());

        container.getChildAt(2).performClick();
        assertEquals("b", chosen);
        // Choosing a row reports its type but leaves the dialog open; only the cancel view closes
        // it.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    private ComplainDialog openComplain() {
        // A new dialog for each use, since each complaint tap dismisses the previous one; its
        // listener writes chosen.
        ComplainDialog dialog = new ComplainDialog(activity);
        dialog.setOnCallPhoneListener(select -> chosen = select);
        dialog.show();
        idle();
        return dialog;
    }

    @Test
    public void complainRowsSendTheirTypesAndDismiss() {
        ComplainDialog dialog = openComplain();
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // Integer arithmetic, so a 1080-pixel screen gives 1080 * 4 / 5 = 864.
        assertEquals(screen * 4 / 5, dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.tv_call_staff).performClick();
        idle();
        // The staff button sends "compainshop" and the csd button "compainstaff", spelled as the
        // dialog sends them.
        assertEquals("compainshop", chosen);
        assertFalse(dialog.isShowing());

        dialog = openComplain();
        dialog.findViewById(R.id.tv_call_csd).performClick();
        idle();
        assertEquals("compainstaff", chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void complainDismissesWithoutListener() {
        // With no listener set, a tap must not fail, must leave chosen null and must still
        // dismiss.
        ComplainDialog dialog = new ComplainDialog(activity);
        dialog.show();
        idle();
        dialog.findViewById(R.id.tv_call_csd).performClick();
        idle();
        assertNull(chosen);
        assertFalse(dialog.isShowing());
    }
}
