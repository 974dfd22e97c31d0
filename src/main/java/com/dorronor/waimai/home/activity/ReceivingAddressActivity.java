package com.dorronor.waimai.home.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The address picker (answers "address", "lat", "lng"). Placeholder: the home area finishes it. */
public class ReceivingAddressActivity extends AppCompatActivity {
}
