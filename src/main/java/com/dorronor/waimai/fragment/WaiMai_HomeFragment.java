package com.dorronor.waimai.fragment;

import androidx.fragment.app.Fragment;

/** The waimai home's messages: REFRESH_SHOPITEM is posted when the cart's contents change. */
public class WaiMai_HomeFragment extends Fragment {
    public static final String REFRESH_SHOPITEM = "refresh_shopitem";
}
