/*
 * Builds one cart card per shop, each with a nested product list and a price summary. On every
 * bind it creates a new ShopCarProductAdapter and keeps that shop's expand state in selectedMap,
 * keyed by shop id, so the state survives rebinding. Product taps, single-product deletes,
 * whole-shop deletes and row taps are all routed to one OnShopItemClickListener, together with the
 * shop's position. A static tempPosition tracks the last row whose nested list was slid, so that
 * row is rebound when sliding starts elsewhere. Totals are filled in later by an asynchronous
 * ShopCarOperator callback.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorronor.common.model.ShopDetail;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.widget.RecycleViewBaseAdapter;
import com.dorronor.common.widget.SuperViewHolder;
import com.dorronor.waimai.R;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.litepal.Shop;
import com.dorronor.waimai.litepal.ShopCarOperator;
import com.dorronor.waimai.model.OrderingPersonBean;
import com.dorronor.waimai.model.ShopCarInfoBean;
import com.dorronor.waimai.widget.MySlideRecyclerView;

import java.util.HashMap;
import java.util.List;

public class ShopCarAdapter extends RecycleViewBaseAdapter<ShopCarInfoBean> {

    private static final String TAG = "ShopCarAdapter";
    private OnShopItemClickListener clickListener;
    /**
     * Static, so it is shared by every instance of this adapter and keeps its value when a new
     * adapter is created.
     */
    private static int tempPosition;//上一个被滑动的项的位置
    /**
     * These view fields are reassigned on every bind, so they always point at the most recently
     * bound row and are used only within that bind.
     */
    private MySlideRecyclerView rvShopCarItem;
    private ImageView ivDelete;
    private TextView tvCommNum;
    private TextView tvShopName;

    /**
     * Expanded state per shop id; a shop with no entry counts as collapsed.
     */
    private HashMap<String, Boolean> selectedMap = new HashMap<>();

    public ShopCarAdapter(Context context) {
        super(context);
    }

    public void setOnShopItemClickListener(OnShopItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ShopCarInfoBean item = mDataList.get(position);
        Shop shop = item.getShop();
        List<Commodity> products = item.getProducts();
        // A new nested adapter is created on each bind, so any per-row state lives in selectedMap
        // rather than in the adapter.
        ShopCarProductAdapter adapter = new ShopCarProductAdapter(mContext, shop.getShop_id());
        adapter.setOnItemClickListener((productPosition, data) -> {
            if (clickListener != null) {
                clickListener.goShop(data.getShop_id(), data.getCommodity_id(), position);
            }
        });
        Boolean expanded = selectedMap.get(shop.getShop_id());
        adapter.setExpand(expanded == null ? false : expanded);
        adapter.clearData();
        adapter.addData(products);
        adapter.setChangeListener(selectedMap::put);


        adapter.setOnProductDeleteListener(new ShopCarProductAdapter.OnProductDeleteListener() {
            @Override
            public void onPdDelete(Commodity pdInfo) {
                if (pdInfo != null&&clickListener!=null) {
                    clickListener.deleteOneComm(pdInfo,position);
                }
            }
        });

        tvShopName = holder.getView(R.id.tv_shop_name);
        tvCommNum = holder.getView(R.id.tv_comm_num);
        ivDelete = holder.getView(R.id.iv_delete);
        rvShopCarItem = holder.getView(R.id.rv_shop_car_item);

        rvShopCarItem.setNestedScrollingEnabled(true);
        rvShopCarItem.setFocusable(false);
        rvShopCarItem.setAdapter(adapter);
        rvShopCarItem.setLayoutManager(new LinearLayoutManager(mContext));
        rvShopCarItem.setOnFingerSldingListener(new MySlideRecyclerView.OnFingerSldingListener() {
            @Override
            public void onFingerSliding() {
                // When a slide starts in a different shop row, the previously slid row is rebound
                // so it is redrawn from its data; tempPosition then records this row for the next
                // comparison.
                if (tempPosition != position) {   //手指滑动的和 当前点击删除的 位置是否相同
                    Log.d(TAG, "onFingerSliding: 被刷新的删除状态的位置  " + position);
                    notifyItemChanged(tempPosition);
                }
                tempPosition = position;
                Log.d(TAG, "onFingerSliding: 其他店铺中的item 在删除状态 " + position);
            }
        });

        // The header shows the sum of each commodity's count, not the number of commodities; for
        // example, counts 2 and 3 display as 5 items, and a null product list shows 0.
        int commCount = 0;
        if (products != null) {
            for (Commodity commodity : products) {
                commCount += commodity.getCount();
            }
        }
        tvCommNum.setText("共" + (commCount) + "件");
        tvShopName.setText(shop.getShop_name());
        ivDelete.setOnClickListener(v -> {
            clickListener.deteleComm(item, position);

        });

        // Tapping the card outside the product list opens the shop with an empty product id.
        holder.itemView.setOnClickListener(v -> clickListener.goShop(item.getShop().getShop_id(), "", position));
        ShopDetail detail = new ShopDetail();
        detail.shop_id = item.getShop().getShop_id();
        // Only the shop id is filled in; the callback writes straight into this holder's views
        // when the totals arrive.
        ShopCarOperator.getInstance().getShopCarInfo(detail, new OrderingPersonBean(), shopCarInfo -> {
            ((TextView) holder.getView(R.id.tv_price_discount)).setText(NumberFormatUtils.getNumberFormat().format((shopCarInfo.getOriginTotalPrice() - shopCarInfo.getShopCarTotalAmount())));
            ((TextView) holder.getView(R.id.tv_delivery_fee)).setText("" + shopCarInfo.getShopCarTotalPackagePrice());

            // Payable = total amount + packaging − discount; for example, a total of 40, packaging
            // of 2 and a discount of 5 give 37, while the discount line shows origin minus total,
            // e.g. 50 − 40 = 10.
            double payable = shopCarInfo.getShopCarTotalAmount() + shopCarInfo.getShopCarTotalPackagePrice() - shopCarInfo.getDiscountAmount();
            ((TextView) holder.getView(R.id.tv_price_all)).setText(NumberFormatUtils.getNumberFormat().format(payable));
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_shop_car_item;
    }


    public interface OnShopItemClickListener {
        void goShop(String shopId, String productId, int position);

        void deteleComm(ShopCarInfoBean shop, int position);

        void deleteOneComm(Commodity commodity,int position);
    }
}
