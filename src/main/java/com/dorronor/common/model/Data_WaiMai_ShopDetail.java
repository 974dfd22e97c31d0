/*
 * Wraps one product's detail under detail; prices are strings, while sale_sku is an int.
 */
package com.dorronor.common.model;

import java.util.List;

/** A product's detail: the product page and the spec choice read it. */
public class Data_WaiMai_ShopDetail {
    public DetailEntity detail;

    public static class DetailEntity {
        public String product_id;
        public String shop_id;
        public String shop_name;
        public String title;
        public String photo;
        public String price;
        public String package_price;
        public int sale_sku;
        public String intro;
        /**
         * Each SpecificationEntity pairs a spec name with its array of option values.
         */
        public List<SpecificationEntity> specification;

        public static class SpecificationEntity {
            public String key;
            public String[] val;
        }
    }
}
