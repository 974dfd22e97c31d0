/*
 * Converts dp to pixels and reads screen metrics from the context's resources.
 */
package com.dorronor.waimai.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarSize(Context context) {
        // Looks up the system status_bar_height dimension by name; a missing resource gives id 0
        // and so a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static DisplayMetrics getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
