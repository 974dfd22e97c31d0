package com.dorronor.waimai.activity;

/** The order details with the Gaode map. */
public class OrderDetailsActivity extends OrderDetailsGMSActivity {
    public static final String ORDER_ID = "order_id";
}
