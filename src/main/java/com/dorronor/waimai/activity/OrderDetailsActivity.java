package com.dorronor.waimai.activity;

/** The order details with the Gaode map: the same screen, opened when MyApplication.MAP is Api.GAODE. */
public class OrderDetailsActivity extends OrderDetailsGMSActivity {
}
