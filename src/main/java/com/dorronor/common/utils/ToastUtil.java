/*
 * Shows a short toast of the given text through the application-wide context.
 */
package com.dorronor.common.utils;

import android.widget.Toast;

import com.dorronor.waimai.MyApplication;

public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
