/*
 * Models one keyword search's answer as a list of shop items. Each item holds its delivery
 * figures, activities (huodong) and matching products. Fields are private and read through
 * getters. The only values with setters are expand on a shop item, and product_id, title, photo
 * and price on a product. expand holds a view state rather than shop data, so a list can keep each
 * shop's open or closed state on the item itself.
 */
package com.dorronor.waimai.model;

import java.util.List;

/**
 * A keyword search's answer: the matching shops, each with its matching products.
 */
public class SearchDataBean {
    /**
     * items is null until filled; getItems hands out this same list, not a copy, so changes made
     * through it reach this bean.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String shop_id;
        private String title;
        private String logo;
        private String tips_label;
        private String orders;
        private String pei_time;
        private String yyst;
        private String avg_score;
        private String juli_label;
        private String min_amount;
        private String freight;
        private List<HuodongBean> huodong;
        private List<ProductsBean> products;
        /**
         * Starts false for each newly built ItemsBean, so isExpand reports false until
         * setExpand(true) is called on this item.
         */
        private boolean expand;

        public String getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getTips_label() {
            return tips_label;
        }

        public String getOrders() {
            return orders;
        }

        public String getPei_time() {
            return pei_time;
        }

        public String getYyst() {
            return yyst;
        }

        public String getAvg_score() {
            return avg_score;
        }

        public String getJuli_label() {
            return juli_label;
        }

        public String getMin_amount() {
            return min_amount;
        }

        public String getFreight() {
            return freight;
        }

        public List<HuodongBean> getHuodong() {
            return huodong;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        /**
         * Holds only an activity title; unlike the home list's HuodongBean in ShopItems, it has no
         * word or colour.
         */
        public static class HuodongBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        /**
         * A matching product; it has its own shop_id field alongside product_id.
         */
        public static class ProductsBean {
            private String shop_id;
            private String product_id;
            private String title;
            private String photo;
            private String good;
            private String sales;
            private String price;

            public String getShop_id() {
                return shop_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPhoto() {
                return photo;
            }

            public String getGood() {
                return good;
            }

            public String getSales() {
                return sales;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Setters exist only for product_id, title, photo and price, so a ProductsBean built
             * in code leaves shop_id, good and sales null.
             */
            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
