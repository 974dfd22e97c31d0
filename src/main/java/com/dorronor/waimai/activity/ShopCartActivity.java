package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The cart screen (placeholder: the shop area finishes it). */
public class ShopCartActivity extends AppCompatActivity {
}
