package com.dorronor.common.utils;

import android.text.TextUtils;

/** Sign-in state (placeholder: the orders area finishes it). */
public class Auth {

    public static boolean hasLogin() {
        return !TextUtils.isEmpty(Api.TOKEN);
    }
}
