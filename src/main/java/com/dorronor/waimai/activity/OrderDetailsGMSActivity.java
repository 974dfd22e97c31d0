package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The order details with the Google map. */
public class OrderDetailsGMSActivity extends AppCompatActivity {
}
