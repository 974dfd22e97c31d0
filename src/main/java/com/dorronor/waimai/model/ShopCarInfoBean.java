package com.dorronor.waimai.model;

import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.litepal.Shop;

import java.util.List;

/** One shop's row of the cart screen: the shop and its saved products. */
public class ShopCarInfoBean {
    private final Shop shop;
    private final List<Commodity> products;

    public ShopCarInfoBean(Shop shop, List<Commodity> products) {
        this.shop = shop;
        this.products = products;
    }

    public Shop getShop() {
        return shop;
    }

    public List<Commodity> getProducts() {
        return products;
    }
}
