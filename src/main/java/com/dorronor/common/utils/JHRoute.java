package com.dorronor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.activity.ShopActivity;

/**
 * Opens a link of the server's data: a link naming a shop_id (and maybe a product_id) opens the
 * shop, any other link the web page.
 */
public class JHRoute {
    /** WebActivity (com.dorronor.mall.activity) and its "url" extra; the orders area joins that screen. */
    static final String WEB_ACTIVITY = "com.dorronor.mall.activity.WebActivity";

    public static void route(String link) {
        route(MyApplication.getContext(), link);
    }

    public static void route(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        String shopId = uri.isHierarchical() ? uri.getQueryParameter("shop_id") : null;
        Intent intent;
        if (!TextUtils.isEmpty(shopId)) {
            intent = ShopActivity.buildSelectProductIntent(context, shopId, uri.getQueryParameter("product_id"));
        } else {
            intent = new Intent().setClassName(context, WEB_ACTIVITY).putExtra("url", link);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
