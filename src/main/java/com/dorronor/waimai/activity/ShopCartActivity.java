/*
 * Shows the cart saved through SaveCommodityUtils, one row per shop, and keeps it in step with
 * other screens through EventBus. onCreate registers for events, wires the list and calls refresh.
 * Deletions change storage and then post REFRESH_COMMODITY. This screen's own handler catches that
 * event and reloads the list, so the list is redrawn by the event and not by the delete call.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.ShopCarAdapter;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.model.MessageEvent;
import com.dorronor.waimai.model.ShopCarInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The saved cart, one row per shop; a shop or a product opens the shop page. */
public class ShopCartActivity extends AppCompatActivity implements ShopCarAdapter.OnShopItemClickListener {
    private ShopCarAdapter adapter;
    private MultipleStatusView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        // Registered before the first refresh, so any REFRESH_COMMODITY posted while this screen
        // is alive reloads the list.
        EventBus.getDefault().register(this);
        statusView = findViewById(R.id.statusview);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_shop_car);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopCarAdapter(this);
        adapter.setOnShopItemClickListener(this);
        list.setAdapter(adapter);
        refresh();
    }

    /**
     * Reloads the whole list from storage, then shows the empty state when there are no rows and
     * the content otherwise. Runs on create and on every REFRESH_COMMODITY event.
     */
    private void refresh() {
        adapter.setDataList(SaveCommodityUtils.getShopCarList());
        if (adapter.getItemCount() == 0) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    public void goShop(String shopId, String productId, int position) {
        // An empty or null productId opens the shop alone; otherwise ShopActivity builds an intent
        // that also selects that product.
        startActivity(TextUtils.isEmpty(productId)
                ? new Intent(this, ShopActivity.class).putExtra(ShopActivity.SHOP_ID, shopId)
                : ShopActivity.buildSelectProductIntent(this, shopId, productId));
    }

    @Override
    public void deteleComm(ShopCarInfoBean shop, int position) {
        // Clears every saved product of that shop. The list is not touched here; it reloads when
        // the posted event comes back to onMessageEvent.
        SaveCommodityUtils.clearShopCart(shop.getShop().getShop_id());
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
    }

    @Override
    public void deleteOneComm(Commodity commodity, int position) {
        // Removes just this commodity from storage; the redraw again waits for the posted event.
        SaveCommodityUtils.deleteCommodity(commodity);
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
    }

    /**
     * MAIN thread mode makes refresh touch the views on the UI thread, even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (ShopActivity.REFRESH_COMMODITY.equals(event.getMessage())) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the finished activity and keep calling
        // refresh on it.
        EventBus.getDefault().unregister(this);
    }
}
