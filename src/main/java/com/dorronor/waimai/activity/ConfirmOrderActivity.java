package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Confirms the order of a shop's cart (SHOP_ID; ZITI for self-pickup). */
public class ConfirmOrderActivity extends AppCompatActivity {
    public static final String ZITI = "ziti";
}
