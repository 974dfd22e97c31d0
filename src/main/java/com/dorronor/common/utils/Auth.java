package com.dorronor.common.utils;

import android.text.TextUtils;

/** The signed-in state: a stored token. (Placeholder of the shop area; the orders area finishes it.) */
public class Auth {
    public static boolean hasLogin() {
        return !TextUtils.isEmpty(Api.TOKEN);
    }
}
