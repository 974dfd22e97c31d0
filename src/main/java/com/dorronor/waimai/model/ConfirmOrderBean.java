/*
 * Holds the order preview as its fields arrive: the shop, the contact and address, fees and amount
 * as strings, the product lines, the discount rows, and the lists of red envelopes and coupons.
 */
package com.dorronor.waimai.model;

import com.dorronor.common.model.OrderdetailModel;
import com.dorronor.common.model.ProductModle;

import java.util.ArrayList;

/** The order preview: goods, fees, discounts, the usable red envelopes and coupons, the total. */
public class ConfirmOrderBean {
    public ShopBean shop;
    public String contact;
    public String mobile;
    public String addr;
    public String package_price;
    public String freight;
    public String amount;
    public String hongbao_id;
    public String hongbao;
    public String coupon_id;
    public String coupon;
    public ArrayList<ProductModle> products;
    public ArrayList<OrderdetailModel.YouhuiBean> youhui;
    public ArrayList<HongbaoBean> hongbaos;
    public ArrayList<CouponsBean> coupons;
    public ArrayList<String> pei_times;
    public ArrayList<String> daohuo;

    /**
     * The shop's title, address and coordinates; lat and lng are strings here, unlike the doubles
     * used by the address screens.
     */
    public static class ShopBean {
        public String title;
        public String addr;
        public String lat;
        public String lng;
    }
}
