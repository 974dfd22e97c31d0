package com.dorronor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.activity.ShopActivity;

/**
 * Opens a link of the server's data: a link naming a shop_id (and maybe a product_id) opens the
 * shop, any other link the web page.
 */
public class JHRoute {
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
            intent = WebActivity.buildIntent(context, link);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
