package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Shows an order's evaluation. */
public class LookMerchantEvaluationActivity extends AppCompatActivity {
}
