package com.dorronor.waimai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;

/**
 * The waimai home: MainActivity's home page, built from the "waimai" micropage (NewHomeFragment
 * tells the two hosts apart).
 */
public class WaiMaiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.showHome(this, savedInstanceState);
    }

    public void initialSuccessful() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }
}
