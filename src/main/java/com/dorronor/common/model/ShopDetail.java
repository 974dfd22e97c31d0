package com.dorronor.common.model;

import java.util.List;

/** A shop as the shop page, its details tab and the cart totals read it. */
public class ShopDetail {
    public String shop_id;
    public String title;
    public String logo;
    public String banner;
    /** "1" open, else closed. */
    public String yy_status;
    public String avg_score;
    public String min_amount;
    public String freight;
    public String pei_time;
    public String pei_type;
    public String notice;
    public String phone;
    public String kefu_phone;
    public String addr;
    public String lat;
    public String lng;
    public String yy_peitime;
    public String is_collect;
    public String hongbao_amount;
    public String hongbao_count;
    public String coupon_amount;
    public String coupon_count;
    public List<String> huodong;
    /** Full-reduction rules: spend order_amount, save youhui_amount. */
    public List<Manjian> manjian;
    public List<String> zizhi;
    public List<String> shijing;

    public static class Manjian {
        public String order_amount;
        public String youhui_amount;
    }
}
