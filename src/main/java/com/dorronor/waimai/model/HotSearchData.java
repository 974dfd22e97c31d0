/*
 * Holds the hot-search answer as two public lists, one of shops and one of products. A product row
 * carries its own shop_id next to product_id, and has both price and oldprice.
 */
package com.dorronor.waimai.model;

import java.util.List;

/**
 * Hot searches shown before a keyword is searched: shops and products.
 */
public class HotSearchData {
    public List<ShopInfo> shops;
    public List<ProductInfo> products;

    public static class ShopInfo {
        public String shop_id;
        public String logo;
        public String title;
        public String pei_time;
        public String juli_label;
    }

    public static class ProductInfo {
        public String shop_id;
        public String product_id;
        public String photo;
        public String title;
        public String price;
        public String oldprice;
    }
}
