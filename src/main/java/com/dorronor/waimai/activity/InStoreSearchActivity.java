/*
 * Hosts a goods-search fragment for one shop and forwards the typed keyword to it on each search
 * tap. The activity listens on the default EventBus from onCreate to onDestroy. A REFRESH_GOODS
 * message makes the fragment recount its goods, then re-posts ShopActivity.REFRESH_COMMODITY so
 * that other subscribers to that message hear of the change as well.
 */
package com.dorronor.waimai.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;
import com.dorronor.waimai.fragment.SearchForGoodsFragment;
import com.dorronor.waimai.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Search in one shop (SHOP_ID): the goods whose name holds the keyword. */
public class InStoreSearchActivity extends AppCompatActivity {
    public static final String REFRESH_GOODS = "refresh_goods";
    private SearchForGoodsFragment goodsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_store_search);
        EventBus.getDefault().register(this);
        goodsFragment = SearchForGoodsFragment.newInstance(getIntent().getStringExtra(ShopActivity.SHOP_ID), "");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_goods, goodsFragment).commit();
        EditText etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The keyword is trimmed but not checked, so an empty string is passed on to the fragment
        // as is.
        findViewById(R.id.tv_search).setOnClickListener(v -> goodsFragment.search(etSearch.getText().toString().trim()));
    }

    /**
     * MAIN mode delivers on the UI thread, so the fragment is called there whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (REFRESH_GOODS.equals(event.getMessage())) {
            goodsFragment.refreshCount();
            EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep referring to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
