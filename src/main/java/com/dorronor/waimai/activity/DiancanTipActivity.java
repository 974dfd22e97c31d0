/*
 * Shows a fixed tip layout with a title bar whose listener finishes the activity, returning to
 * whatever screen opened it; nothing is loaded or kept.
 */
package com.dorronor.waimai.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;
import com.hjq.bar.TitleBar;

/**
 * Explains order reminders (the mine page's order_reminder function).
 */
public class DiancanTipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diancan_tip);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(view -> finish());
    }
}
