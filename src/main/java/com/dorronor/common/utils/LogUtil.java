/*
 * Writes info and debug messages to the Android log under one fixed tag.
 */
package com.dorronor.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "waimai";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
