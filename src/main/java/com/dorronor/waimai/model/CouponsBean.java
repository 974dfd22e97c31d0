package com.dorronor.waimai.model;

import java.io.Serializable;

/** A shop coupon usable on the order: coupon_amount off from order_amount up, valid until ltime (seconds). */
public class CouponsBean implements Serializable {
    public String coupon_id;
    public String title;
    public String coupon_amount;
    public String order_amount;
    public String ltime;
}
