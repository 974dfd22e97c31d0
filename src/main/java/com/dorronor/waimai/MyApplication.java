package com.dorronor.waimai;

import android.app.Application;
import android.content.Context;

import com.dorronor.common.utils.Api;
import com.orhanobut.hawk.Hawk;

public class MyApplication extends Application {
    /** The map the order details use: Api.GAODE or Api.GOOGLE. */
    public static String MAP = Api.GAODE;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Hawk.init(this).build();
        // Sign-in is not rebuilt: the token is a stored setting.
        Api.TOKEN = Hawk.get("token", "");
    }

    public static Context getContext() {
        return context;
    }
}
