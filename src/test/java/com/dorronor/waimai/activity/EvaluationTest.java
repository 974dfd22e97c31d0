/*
 * Covers the evaluation screens against the backend. MerchantEvaluationActivity is opened with a
 * built order bean, filled in with stars, text, anonymity, a delivery time and a picked photo,
 * then published, and the comment the backend stored is checked. LookMerchantEvaluationActivity
 * loads a seeded comment read-only. AddPhotoAdapter's add slot is checked on its own, without an
 * activity.
 */
package com.dorronor.waimai.activity;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorronor.common.model.ProductModle;
import com.dorronor.mall.adapter.AddPhotoAdapter;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.dialog.BottomChoiceDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer;

/** Jobs: writing an evaluation (with the add-photo slot rules) and looking at one. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * Builds the order bean the screen reads from its 'model' extra: order 1004 with pei_type 1,
     * one product and default scores of 5.
     */
    private MerchantEvaluationActivity openEvaluation() {
        MerchantEvaluationActivity.OrderInfoBean bean = new MerchantEvaluationActivity.OrderInfoBean();
        bean.order_id = "1004";
        bean.shop_title = "老王烧烤";
        bean.pei_type = "1";
        bean.jifen_total = "30";
        bean.default_shop_score = "5";
        bean.default_peisong_score = "5";
        bean.products = new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"product_name\":\"烤鸡翅\"}", ProductModle.class)));
        return Robolectric.buildActivity(MerchantEvaluationActivity.class,
                new Intent().putExtra("model", bean)).setup().get();
    }

    @Test
    public void publishPostsTheEvaluationAndCloses() throws Exception {
        MerchantEvaluationActivity activity = openEvaluation();
        assertEquals("老王烧烤", activity.tvEvaShopName.getText().toString());
        assertEquals(1, activity.rvEvaComm.getAdapter().getItemCount());

        // The staff rating is set to 3 while the shop score keeps its default of 5, as the stored
        // comment shows.
        activity.rbEvaStaff.setStarMark(3);
        activity.etEvaShop.setText("好吃");
        activity.cbHideName.setChecked(true);
        activity.llEvaStaffTime.performClick();
        idle();
        LinearLayout choices = ShadowDialog.getLatestDialog().findViewById(R.id.actionContainer);
        // Child 2 is the dialog's second value, values sitting at even children.
        choices.getChildAt(2).performClick();
        assertEquals("30-45分钟", activity.tvEvaStaffTime.getText().toString());

        activity.ivTakephoto.performClick();
        idle();
        // The take-photo button asks for content through a request for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        // One photo plus the add slot makes two grid items.
        assertEquals(2, activity.rvPhoto.getAdapter().getItemCount());

        activity.tvEvaPublish.performClick();
        idle();
        // Publishing answers on another thread; the screen finishes once the post has answered.
        TestBackend.waitFor(activity::isFinishing);
        // The new comment is read from index 1 of the backend's comments.
        JsonObject comment = server.state.getAsJsonObject("orders").getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("1004", comment.get("order_id").getAsString());
        assertEquals("5", comment.get("score").getAsString());
        assertEquals("3", comment.get("pei_score").getAsString());
        assertEquals("好吃", comment.get("content").getAsString());
        assertEquals("1", comment.get("anonymous").getAsString());
        assertEquals("30-45分钟", comment.get("pei_time").getAsString());
        // The photo is stored as the path of its file uri.
        assertEquals("/sdcard/a.jpg", comment.getAsJsonArray("photos").get(0).getAsString());
    }

    @Test
    public void addSlotPicksAPhotoThatShowsInTheGrid() throws Exception {
        MerchantEvaluationActivity activity = openEvaluation();
        // With no photos, the grid's only child is the add slot.
        activity.rvPhoto.getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File photo = new File(activity.getCacheDir(), "photo.png");
        // Writes a real 8 × 8 PNG so the grid has an image it can decode and show.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The image loads off the main thread, so the test waits until the photo is first with a
        // drawable and the add slot follows it.
        TestBackend.waitFor(() -> activity.rvPhoto.getChildCount() == 2
                && ((ImageView) activity.rvPhoto.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void addPhotoSlotFollowsTheLastPhotoUntilSix() {
        // The adapter is built with a limit of 6 photos.
        AddPhotoAdapter adapter = new AddPhotoAdapter(RuntimeEnvironment.getApplication(), 6);
        adapter.setData(Arrays.asList("a", "b", "c"));
        // Three photos plus the add slot at the end give 4 items, with the add slot at position 3.
        assertEquals(4, adapter.getItemCount());
        assertEquals(AddPhotoAdapter.VIEW_TYPE_ADD, adapter.getItemViewType(3));
        assertEquals(AddPhotoAdapter.VIEW_TYPE_NORMAL, adapter.getItemViewType(2));
        adapter.setData(Arrays.asList("a", "b", "c", "d", "e", "f"));
        // At six photos the limit is reached and the add slot goes, leaving 6 items, the last of
        // them normal.
        assertEquals(6, adapter.getItemCount());
        assertEquals(AddPhotoAdapter.VIEW_TYPE_NORMAL, adapter.getItemViewType(5));
    }

    @Test
    public void lookShowsTheEvaluationReadOnly() throws Exception {
        LookMerchantEvaluationActivity activity = Robolectric.buildActivity(LookMerchantEvaluationActivity.class,
                new Intent().putExtra("comment_id", "1").putExtra("peitype", "1")).setup().get();
        // Waits until the loaded comment text shows.
        TestBackend.waitFor(() -> activity.mContentText.getText().toString().equals("很好吃，送得也快"));
        assertEquals("粥铺", activity.tvEvaShopName.getText().toString());
        assertEquals(5f, activity.rbEvaShop.getStarMark(), 0);
        assertEquals(4f, activity.rbEvaStaff.getStarMark(), 0);
        assertEquals("商家回复：谢谢惠顾", activity.shop_reply.getText().toString());
        assertEquals(2, activity.rvEvaComm.getAdapter().getItemCount());
        // With peitype 1 the staff section shows, the bottom bar is hidden and the shop stars are
        // disabled.
        assertEquals(View.VISIBLE, activity.Staff.getVisibility());
        assertEquals(View.GONE, activity.bottom.getVisibility());
        assertTrue(!activity.rbEvaShop.isEnabled());

        LookMerchantEvaluationActivity pickup = Robolectric.buildActivity(LookMerchantEvaluationActivity.class,
                new Intent().putExtra("comment_id", "1").putExtra("peitype", "0")).setup().get();
        // With peitype 0 the staff section is hidden.
        assertEquals(View.GONE, pickup.Staff.getVisibility());
    }
}
