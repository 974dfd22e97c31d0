/*
 * Extends the list row with the detail fields, so a detail answer also carries the row's id,
 * status and products. Fees, discounts, rider and progress log sit in nested beans and lists;
 * ProductBean's fields are private with getters only, unlike the public fields elsewhere.
 */
package com.dorronor.common.model;

import java.util.ArrayList;

/** An order's details: the list row's fields and the fees, delivery and progress. */
public class OrderdetailModel extends ShopOrderModel {
    public String freight;
    public String package_price;
    /**
     * Each YouhuiBean is a discount title with its amount as a string.
     */
    public ArrayList<YouhuiBean> youhui;
    public String pei_label;
    public String pei_time;
    public String addr;
    public String contact;
    public String mobile;
    public String pay_type;
    public String intro;
    public StaffBean staff;
    /**
     * Each LogBean pairs a time with its progress text.
     */
    public ArrayList<LogBean> logs;
    public String hongbao_url;

    /** A product group (bag) of an order. */
    public static class ProductBean {
        private String title;
        private ArrayList<ProductModle> product;

        public String getTitle() {
            return title;
        }

        public ArrayList<ProductModle> getProduct() {
            return product;
        }
    }

    public static class YouhuiBean {
        public String title;
        public String amount;
    }

    public static class StaffBean {
        public String name;
        public String mobile;
    }

    public static class LogBean {
        public String time;
        public String text;
    }
}
