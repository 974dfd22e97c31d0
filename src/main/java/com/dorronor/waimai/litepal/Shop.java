package com.dorronor.waimai.litepal;

/** A shop that has goods in the saved cart. */
public class Shop {
    private String shop_id;
    private String shop_name;

    public Shop(String shop_id, String shop_name) {
        this.shop_id = shop_id;
        this.shop_name = shop_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
