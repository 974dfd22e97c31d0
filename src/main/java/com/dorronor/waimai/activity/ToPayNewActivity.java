package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The pay screen. Placeholder: the shop area (payment) finishes it. */
public class ToPayNewActivity extends AppCompatActivity {
    public static final String MONEY = "money";
    public static final String ORDER_ID = "order_id";
    public static final String FROM = "from";
    public static final String TO_WAIMAI = "to_waimai";
}
