package com.dorronor.waimai.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Screen base: initView sets up the views, then initData fills them. */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();
}
