/*
 * Holds one order-list row with every value as a string, so status and amounts are compared or
 * parsed by the reader. products groups the order's lines into ProductBean bags. Only a few fields
 * have getters; all fields are public.
 */
package com.dorronor.common.model;

import java.util.ArrayList;

/**
 * A row of the waimai order list. order_status: -1 cancelled, 0 unpaid, 1 paid awaiting the shop,
 * 2 on the way, 8 done, 9 refunding.
 */
public class ShopOrderModel {
    public String order_id;
    public String shop_id;
    public String shop_title;
    public String shop_logo;
    /**
     * Compare it as a string, e.g. "8".equals(order_status); it stays null when not filled.
     */
    public String order_status;
    public String order_status_label;
    public String amount;
    public String dateline;
    public String pay_ltime;
    public String phone;
    public String comment_id;
    public String pei_type;
    public String refund_url;
    public String time;
    public String spend_number;
    public String jifen_total;
    public String default_shop_score;
    public String default_peisong_score;
    public ArrayList<OrderdetailModel.ProductBean> products;

    public String getOrder_id() {
        return order_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getPei_type() {
        return pei_type;
    }

    public String getRefund_url() {
        return refund_url;
    }

    public String getAmount() {
        return amount;
    }
}
