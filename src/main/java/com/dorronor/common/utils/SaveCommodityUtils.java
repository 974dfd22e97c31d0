package com.dorronor.common.utils;

/** The saved cart's counts (placeholder: the shop area finishes it). */
public class SaveCommodityUtils {
    public static int getShopCartCommCount(String shopId) {
        return 0;
    }
}
