package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Finds the user's waimai orders by a keyword. */
public class SearchOrderActivity extends AppCompatActivity {
}
