package com.dorronor.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorronor.waimai.MyApplication;

/** Opens the app's links (placeholder: the home area finishes it). */
public class JHRoute {

    public static void route(String link) {
        if (!TextUtils.isEmpty(link)) {
            MyApplication.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
