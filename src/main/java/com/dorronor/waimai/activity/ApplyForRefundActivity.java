package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Asks for a refund's reason and returns it with the order id. */
public class ApplyForRefundActivity extends AppCompatActivity {

    public static Intent buildIntent(Context context, String orderId, String phone) {
        return new Intent(context, ApplyForRefundActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("phone", phone);
    }
}
