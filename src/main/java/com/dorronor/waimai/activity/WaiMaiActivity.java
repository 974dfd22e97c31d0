package com.dorronor.waimai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;
import com.dorronor.waimai.home.fragment.NewHomeFragment;

/** The waimai home: the home page built from the "waimai" micropage. */
public class WaiMaiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new NewHomeFragment())
                    .commit();
        }
    }

    public void initialSuccessful() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }
}
