package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.common.utils.JHRoute;
import com.dorronor.waimai.R;
import com.dorronor.waimai.home.fragment.NewHomeFragment;

/**
 * The launcher: shows the home page (NewHomeFragment) behind a loading view until the page reports
 * that it is initialised.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHome(this, savedInstanceState);
    }

    /** Puts the home page into the activity's container (MainActivity's and WaiMaiActivity's body). */
    static void showHome(AppCompatActivity activity, Bundle savedInstanceState) {
        activity.setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new NewHomeFragment())
                    .commit();
        }
    }

    /** The home page loaded (or found no position): the loading view goes. */
    public void initialSuccessful() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }

    /**
     * Opens a server action from either home host: "shop" opens the shop named by actionBinds,
     * others the link.
     */
    public static void redirectTo(Context context, String action, String actionBinds, String actionUrl) {
        if ("shop".equals(action) && !TextUtils.isEmpty(actionBinds)) {
            context.startActivity(new Intent(context, ShopActivity.class).putExtra(ShopActivity.SHOP_ID, actionBinds));
        } else {
            JHRoute.route(context, actionUrl);
        }
    }
}
