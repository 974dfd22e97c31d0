package com.dorronor.common.utils;

import android.content.Context;

public class Utils {

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
