package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shop page. Opened with SHOP_ID; ORDER_AGAIN carries the products of an order to buy again.
 * (Its screen is finished by the shop page's issue.)
 */
public class ShopActivity extends AppCompatActivity {
    public static final String SHOP_ID = "shop_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String ORDER_AGAIN = "order_again";
    public static final String REFRESH_COMMODITY = "refresh_commodity";

    public static Intent buildSelectProductIntent(Context context, String shopId, String productId) {
        return new Intent(context, ShopActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra(PRODUCT_ID, productId);
    }
}
