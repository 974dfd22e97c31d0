package com.dorronor.common.utils;

/** The cart store. Placeholder: the shop area (cart) finishes it. */
public class SaveCommodityUtils {
    public static void clearShopCart(String shopId) {
    }
}
