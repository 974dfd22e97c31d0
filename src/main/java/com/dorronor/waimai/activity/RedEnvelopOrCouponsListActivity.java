/*
 * Shows either a list of red-envelope items or a list of coupons, and returns the one the user
 * taps to the caller. A caller builds the launch intent with buildRedEnvelopIntent or
 * buildCouponsIntent. initView picks the mode by whether the red-envelope list extra is present,
 * fills the matching adapter with the list and the preselected id, and sets the title. Tapping an
 * item puts it in the result with RESULT_OK and closes the screen; the close icon finishes without
 * setting a result.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.CouponsAdapter;
import com.dorronor.waimai.adapter.RedEnvelopAdapter;
import com.dorronor.waimai.model.CouponsBean;
import com.dorronor.waimai.model.HongbaoBean;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopOrCouponsListActivity extends BaseActivity {

    /**
     * These are the launch extra keys. initView tests only the red-envelope list key to choose a
     * mode, so the coupons branch runs for any intent that lacks it.
     */
    private static final String INTENT_PARAM_RED_ENVELOPES = "redEnvelops";
    private static final String INTENT_PARAM_COUPONS = "coupons";
    private static final String INTENT_PARAM_RED_ENVELOPE_ID = "redEnvelopId";
    private static final String INTENT_PARAM_COUPONS_ID = "couponsId";

    /**
     * The caller reads these keys from the result intent. RESULT_PARAM_COUPONS shares its value
     * with INTENT_PARAM_COUPONS, but the two are used in separate intents.
     */
    public static final String RESULT_PARAM_COUPONS = "coupons";
    public static final String RESULT_PARAM_RED_ENVELOPE = "redEnvelop";

    public static final int VIEW_MODE_SELECT = 18;
    public static final int VIEW_MODE_HISTORY = 19;

    private static final String INTENT_PARAM_VIEW_MODE = "viewMode";
    @BindView(R.id.iv_close)
    ImageView backIv;
    @BindView(com.shzzbrl.shop.R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * dataList is copied into an ArrayList because putExtra needs a Serializable value; the copy
     * also detaches the extra from the caller's list. The selected id is passed through as given.
     */
    public static Intent buildRedEnvelopIntent(Context context, List<HongbaoBean> dataList, String selectdRedEnvolpe) {
        Intent intent = new Intent(context, RedEnvelopOrCouponsListActivity.class);
        intent.putExtra(INTENT_PARAM_RED_ENVELOPES, new ArrayList<>(dataList));
        intent.putExtra(INTENT_PARAM_RED_ENVELOPE_ID, selectdRedEnvolpe);
        return intent;
    }

    /**
     * Works like buildRedEnvelopIntent but for coupons. The two builders use different keys, and
     * initView reads only one list per launch.
     */
    public static Intent buildCouponsIntent(Context context, List<CouponsBean> data, String selectedCoupons) {
        Intent intent = new Intent(context, RedEnvelopOrCouponsListActivity.class);
        intent.putExtra(INTENT_PARAM_COUPONS, new ArrayList<>(data));
        intent.putExtra(INTENT_PARAM_COUPONS_ID, selectedCoupons);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_red_envelop_or_coupons_list);
        // The window fills the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        // Finishing here leaves the result unset, so the caller gets RESULT_CANCELED.
        backIv.setOnClickListener(v -> {
            finish();
        });
        Intent launchIntent = getIntent();
        BaseRvAdapter adapter;
        if (launchIntent.hasExtra(INTENT_PARAM_RED_ENVELOPES)) {
            String selectdRedEnvolpe = launchIntent.getStringExtra(INTENT_PARAM_RED_ENVELOPE_ID);
            // This unchecked cast holds because buildRedEnvelopIntent stored the list as an
            // ArrayList.
            ArrayList<HongbaoBean> hongbaoBeans = (ArrayList<HongbaoBean>) launchIntent.getSerializableExtra(INTENT_PARAM_RED_ENVELOPES);
            RedEnvelopAdapter redEnvelopAdapter = new RedEnvelopAdapter(this);
            redEnvelopAdapter.setSlelcetdRedEnvelopId(selectdRedEnvolpe);
            redEnvelopAdapter.addData(hongbaoBeans);
            // The tapped item is the whole result, and position is ignored. setResult runs before
            // finish so the result reaches the caller.
            redEnvelopAdapter.setOnItemClickListener((position, item) -> {
                Intent intent = new Intent();
                intent.putExtra(RESULT_PARAM_RED_ENVELOPE, item);
                setResult(RESULT_OK, intent);
                finish();
            });
            adapter = redEnvelopAdapter;
            titleTv.setText(R.string.使用红包);
        } else {
            String selectdCouponsId = launchIntent.getStringExtra(INTENT_PARAM_COUPONS_ID);
            ArrayList<CouponsBean> couponsBeans = (ArrayList<CouponsBean>) launchIntent.getSerializableExtra(INTENT_PARAM_COUPONS);
            CouponsAdapter couponsAdapter = new CouponsAdapter(this);

            couponsAdapter.setSlelcetdCouponsId(selectdCouponsId);
            couponsAdapter.addData(couponsBeans);
            couponsAdapter.setOnItemClickListener((position, item) -> {
                Intent intent = new Intent();
                intent.putExtra(RESULT_PARAM_COUPONS, item);
                setResult(RESULT_OK, intent);
                finish();
            });
            adapter = couponsAdapter;
            titleTv.setText(R.string.使用优惠券);
        }
        // Both adapters are held through the shared BaseRvAdapter type, so one list setup serves
        // both modes.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this transition replaces the default one. The 0 gives the
        // screen being revealed no animation, and the named animation plays as this one leaves.
        // Item taps and the close icon both call finish, so both exits use it.
        overridePendingTransition(0, R.anim.guige_exit_out_anim);

    }
}
