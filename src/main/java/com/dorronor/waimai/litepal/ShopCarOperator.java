package com.dorronor.waimai.litepal;

import io.reactivex.Observable;

/** The saved cart (placeholder: the shop area finishes it). */
public class ShopCarOperator {
    private static final ShopCarOperator INSTANCE = new ShopCarOperator();

    public static ShopCarOperator getInstance() {
        return INSTANCE;
    }

    public Observable<Integer> getShopcarCommodityCount() {
        return Observable.just(0);
    }
}
