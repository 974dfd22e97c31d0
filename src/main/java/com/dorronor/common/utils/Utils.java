package com.dorronor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    private static long lastClickTime;

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A colour such as "#FF725C" or "FF725C"; black when it can't be read. */
    public static int parseColor(String color) {
        return CommonUtilsKt.parseColor(color, "#", Color.BLACK);
    }

    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** True when called again within half a second of the last accepted call. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static void LoadUrlImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void LoadRoundPicture(Context context, String url, ImageView view) {
        LoadRoundPicture(context, url, 8, view);
    }

    public static void LoadRoundPicture(Context context, String url, int radius, ImageView view) {
        Glide.with(context).load(url).transform(new RoundedCorners(radius)).into(view);
    }

    public static void LoadCircslPicture(Context context, String url, ImageView view) {
        Glide.with(context).load(url).transform(new CircleCrop()).into(view);
    }

    /** Dials the platform's phone number. */
    public static void platformPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Sign-in is not rebuilt here (plain stand-in): the token is a stored setting, so going to
     * sign-in only tells the user to sign in.
     */
    public static Intent getLoginIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("waimai://login"));
    }

    public static void goLogin(Context context) {
        ToastUtil.show("请先登录");
    }

    /** Error "101" means the session expired: the stored token is dropped and sign-in follows. */
    public static void exit(Activity activity, String error) {
        if ("101".equals(error)) {
            Api.TOKEN = "";
            com.orhanobut.hawk.Hawk.delete("token");
            goLogin(activity);
        }
    }

    public static void saveCrashInfo2File(Throwable e) {
        Log.e("waimai", "crash", e);
    }
}
