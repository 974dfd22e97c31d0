package com.dorronor.waimai.fragment;

import androidx.fragment.app.Fragment;

import com.dorronor.waimai.activity.ShopActivity;

/** The waimai home's messages: REFRESH_SHOPITEM is the cart adapters' message that the cart changed. */
public class WaiMai_HomeFragment extends Fragment {
    public static final String REFRESH_SHOPITEM = ShopActivity.REFRESH_COMMODITY;
}
