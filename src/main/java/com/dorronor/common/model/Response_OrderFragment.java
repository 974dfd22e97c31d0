package com.dorronor.common.model;

import java.util.ArrayList;

/** A page of the waimai order list. */
public class Response_OrderFragment {
    public String error;
    public String message;
    public DataBean data;

    public static class DataBean {
        public ArrayList<ShopOrderModel> items;
    }
}
