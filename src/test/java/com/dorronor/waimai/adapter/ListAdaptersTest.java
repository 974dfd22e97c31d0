/*
 * Robolectric tests that bind rows of four RecyclerView adapters inside a bare AppCompatActivity
 * and check the views and clicks the rows produce. Each test parses loosely quoted JSON into model
 * arrays with Gson, binds chosen positions through the static bind helper, and reads texts and
 * visibilities from the bound rows. Item click listeners write the reported item into the shared
 * clicked field, which is then compared with the adapter's data. The mine functions test switches
 * Api.TOKEN between empty and set and reads each started intent from the application shadow, one
 * click at a time.
 */
package com.dorronor.waimai.adapter;

import static com.dorronor.waimai.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.Api;
import com.dorronor.mall.adapter.PintuanInfoAdapter;
import com.dorronor.mall.model.PintuanInfoBean;
import com.dorronor.mall.widget.CountdownView;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.DiancanTipActivity;
import com.dorronor.waimai.mine.adapter.RvNewMineFunctionAdapter;
import com.dorronor.waimai.model.LiveListDataBean.DataBean.LiveItemBean;
import com.dorronor.waimai.model.MessageBean;
import com.dorronor.waimai.model.MineFunctionBean;
import com.dorronor.waimai.widget.MyLiveListTagView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Jobs: the messages list, the live replay list, the mine functions and the group-buy info. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private AppCompatActivity activity;
    /**
     * Written by the item click listener a test installs; each test compares it with
     * adapter.getData() at the clicked position, so the listener must pass the bound item itself.
     */
    private Object clicked;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Creates a fresh holder under a new FrameLayout for the view type of that position, so
     * adapters with several row types get the matching layout, then binds it. Each call gives a
     * new holder; a rebind of one holder (as in the live and group-buy tests) has to call
     * bindViewHolder directly.
     */
    public static <VH extends RecyclerView.ViewHolder> VH bind(RecyclerView.Adapter<VH> adapter, int position, Context context) {
        VH holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Gson fills an array of the given type and Arrays.asList wraps it as a fixed-size list backed
     * by that array; the test JSON uses bare keys and single quotes, which Gson's fromJson on a
     * string accepts.
     */
    private static <T> List<T> parse(String json, Class<T[]> type) {
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesShowUnreadDotAndTimeFromSeconds() {
        MessageAdapter adapter = new MessageAdapter(activity);
        adapter.setData(parse("[{title:'t',content:'c',is_read:'1',dateline:'86400'},{is_read:'0',dateline:'x'},{}]",
                MessageBean[].class));
        adapter.setOnItemClickListener((position, item) -> clicked = item);
        View read = bind(adapter, 0, activity).itemView;
        assertEquals("t", text(read, R.id.tvTitle));
        assertEquals("c", text(read, R.id.tvMessage));
        assertEquals(View.GONE, read.findViewById(R.id.vPoint).getVisibility());
        // The expected time is 86400 seconds times 1000 = 86400000 ms, formatted in the JVM's
        // default zone, so the assertion holds wherever the test runs.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(86400000L), text(read, R.id.tvTime));
        View unread = bind(adapter, 1, activity).itemView;
        assertEquals(View.VISIBLE, unread.findViewById(R.id.vPoint).getVisibility());
        // A dateline that is not a number leaves the time empty instead of failing the bind.
        assertEquals("", text(unread, R.id.tvTime));
        assertEquals(View.VISIBLE, bind(adapter, 2, activity).itemView.findViewById(R.id.vPoint).getVisibility());
        read.performClick();
        assertEquals(adapter.getData().get(0), clicked);
    }

    @Test
    public void liveRowsShowTheirStatusAndGoodsExpand() {
        LiveReplayListAdapter adapter = new LiveReplayListAdapter(activity);
        String goods = "{title:'g',price:'9.50'}";
        adapter.setData(parse("[{name:'a',status:'0',startTime:'0',endTime:'12',products:[" + goods + "," + goods + ","
                + goods + "," + goods + "]},{status:'1',startTime:'0',products:[" + goods + "]},{status:'2',startTime:'0'}]",
                LiveItemBean[].class));
        adapter.setOnItemClickListener((position, item) -> clicked = item);

        View living = bind(adapter, 0, activity).itemView;
        MyLiveListTagView tag = living.findViewById(R.id.mLiveTagView);
        assertEquals(MyLiveListTagView.TagStatus.LIVING, tag.getCurrentStatus());
        // endTime "12" of the living row appears as the viewer count in the tag's text.
        assertEquals("12人围观", tag.getDescText());
        assertEquals(View.GONE, tag.getChildAt(1).getVisibility());
        TextView showGoods = living.findViewById(R.id.tv_showGoods);
        RecyclerView.Adapter<?> goodsAdapter = ((RecyclerView) living.findViewById(R.id.rv_goods)).getAdapter();
        assertEquals(View.VISIBLE, showGoods.getVisibility());
        assertEquals(3, goodsAdapter.getItemCount());
        // The price string "9.50" is shown as "9.5".
        assertEquals("9.5", text(bind(goodsAdapter, 0, activity).itemView, R.id.tv_product_price));
        showGoods.performClick();
        assertEquals("收起", showGoods.getText().toString());
        assertEquals(4, goodsAdapter.getItemCount());
        living.findViewById(R.id.iv_liveMainImage).performClick();
        assertEquals(adapter.getData().get(0), clicked);

        View notStarted = bind(adapter, 1, activity).itemView;
        tag = notStarted.findViewById(R.id.mLiveTagView);
        assertEquals(MyLiveListTagView.TagStatus.NOSTART, tag.getCurrentStatus());
        // startTime "0" is taken as seconds, so 0 ms formatted as "MM.dd HH:mm" in the default
        // zone, followed by the start suffix.
        assertEquals(new java.text.SimpleDateFormat("MM.dd HH:mm").format(0L) + "开始", tag.getDescText());
        assertEquals(View.VISIBLE, tag.getChildAt(1).getVisibility());
        // One product gives a goods title but no expand toggle; the replay row with no products
        // hides the title too.
        assertEquals(View.GONE, notStarted.findViewById(R.id.tv_showGoods).getVisibility());
        assertEquals(View.VISIBLE, notStarted.findViewById(R.id.rl_goodsTitle).getVisibility());

        var replayHolder = bind(adapter, 2, activity);
        View replay = replayHolder.itemView;
        assertEquals(MyLiveListTagView.TagStatus.REPLAY, ((MyLiveListTagView) replay.findViewById(R.id.mLiveTagView)).getCurrentStatus());
        assertEquals(View.GONE, replay.findViewById(R.id.rl_goodsTitle).getVisibility());

        // The row without goods, recycled for the one with four, shows their title again; its
        // toggle opens its own goods although another row is open.
        adapter.bindViewHolder(replayHolder, 0);
        assertEquals(View.VISIBLE, replay.findViewById(R.id.rl_goodsTitle).getVisibility());
        TextView toggle = replay.findViewById(R.id.tv_showGoods);
        toggle.performClick();
        assertEquals("收起", toggle.getText().toString());
        assertEquals(4, ((RecyclerView) replay.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
    }

    @Test
    public void mineFunctionsDialThenAskLoginThenOpenByType() {
        List<MineFunctionBean.Functions> functions = parse("[{title:'客服',phone:'10086'},{title:'提醒',type:'order_reminder'},"
                + "{title:'券',type:'web',link:'waimai://coupon'}]", MineFunctionBean.Functions[].class);
        RvNewMineFunctionAdapter adapter = new RvNewMineFunctionAdapter(activity, functions);
        View phone = bind(adapter, 0, activity).itemView;
        View reminder = bind(adapter, 1, activity).itemView;
        View link = bind(adapter, 2, activity).itemView;
        assertEquals("提醒", text(reminder, R.id.tvTitle));

        Api.TOKEN = "";
        // With Api.TOKEN empty, the dial entry still starts ACTION_DIAL while the reminder entry
        // starts the login URI instead of its screen.
        phone.findViewById(R.id.rlItem).performClick();
        Intent intent = next();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
        reminder.findViewById(R.id.rlItem).performClick();
        assertEquals("waimai://login", next().getDataString());

        Api.TOKEN = "token";
        phone.findViewById(R.id.rlItem).performClick();
        assertEquals(Intent.ACTION_DIAL, next().getAction());
        reminder.findViewById(R.id.rlItem).performClick();
        assertEquals(DiancanTipActivity.class.getName(), next().getComponent().getClassName());
        link.findViewById(R.id.rlItem).performClick();
        Intent web = next();
        assertEquals(com.dorronor.mall.activity.WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("waimai://coupon", web.getStringExtra("url"));
        // Each click above started exactly one activity, so the queue is now empty.
        assertNull(next());

        DiancanTipActivity tip = Robolectric.buildActivity(DiancanTipActivity.class).setup().get();
        ((ViewGroup) tip.findViewById(R.id.title_bar)).getChildAt(1).performClick();
        assertEquals(true, tip.isFinishing());
    }

    private Intent next() {
        // Pops the oldest started intent not yet read, or null when none is left; reading them in
        // order pairs each click with its intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void groupBuyShowsMembersLackAndCountdown() {
        PintuanInfoAdapter adapter = new PintuanInfoAdapter(activity);
        // End time in seconds, one hour ahead, as the backend sends end_time.
        long end = System.currentTimeMillis() / 1000 + 3600;
        adapter.setData(parse("[{face:['a','b'],number:'5',count:'3',end_time:'" + end + "'}]",
                PintuanInfoBean.PintuanGroupInfo[].class));
        adapter.setOnItemClickListener((position, item) -> clicked = item);
        var holder = bind(adapter, 0, activity);
        adapter.bindViewHolder(holder, 0); // bound again when recycled
        View row = holder.itemView;
        // Still two avatars after the second bind, so binding replaces the member images rather
        // than adding to them.
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.milImages)).getChildCount());
        assertEquals("还差2人成团", text(row, R.id.tvTip));
        CountdownView countdown = row.findViewById(R.id.cvCountdown);
        // end_time in seconds becomes the countdown deadline in milliseconds.
        assertEquals(end * 1000, countdown.getDeadline());
        idle();
        // After idle runs the queued main-thread work, the remaining time is still above 3500 s of
        // the 3600 s set, so the countdown runs from the deadline and does not restart from zero.
        assertEquals(true, countdown.getRemainTime() > 3500 * 1000);
        row.findViewById(R.id.btJoinTeam).performClick();
        assertEquals(adapter.getData().get(0), clicked);
    }
}
