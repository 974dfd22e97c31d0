package com.dorronor.common.utils;

import android.text.TextUtils;

/** The session: signed in while a token is stored. */
public class Auth {
    public static boolean hasLogin() {
        return !TextUtils.isEmpty(Api.TOKEN);
    }
}
