/*
 * Sends the typed keyword to the order search endpoint and shows the matching orders in a
 * RecyclerView, using a multiple-status view for the empty and error states. The activity is its
 * own HTTP callback: onSuccess parses the JSON with Gson and fills the adapter, and onErrorAnimate
 * shows the error state. Tapping a row opens the order details page for the current map setting.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.model.Response_OrderFragment;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.WaiMaiOrderAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Finds the user's waimai orders by a keyword; a row opens its details. */
public class SearchOrderActivity extends AppCompatActivity implements OnRequestSuccessCallback {
    private EditText etSearch;
    private MultipleStatusView statusView;
    private WaiMaiOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        etSearch = findViewById(R.id.et_search);
        statusView = findViewById(R.id.multiplestatusview);
        RecyclerView list = findViewById(R.id.rv_order);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the order list adapter but, after normal binding, hides each row's button bar and
        // removes its long-click listener.
        adapter = new WaiMaiOrderAdapter(this) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The order actions live in the order list: search rows only open the details.
                holder.getView(R.id.ll_buttons).setVisibility(View.GONE);
                holder.itemView.setOnLongClickListener(null);
            }
        };
        // Only the "all" tag opens details. When MyApplication.MAP equals Api.GOOGLE, the Google
        // Maps details page is used; otherwise the default one is.
        adapter.setOnClickListener((tag, position) -> {
            if ("all".equals(tag)) {
                Intent intent = new Intent(this, Api.GOOGLE.equals(MyApplication.MAP)
                        ? OrderDetailsGMSActivity.class : OrderDetailsActivity.class);
                startActivity(intent.putExtra(OrderDetailsActivity.ORDER_ID, adapter.getData().get(position).order_id));
            }
        });
        list.setAdapter(adapter);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        JsonObject json = new JsonObject();
        json.addProperty("keyword", etSearch.getText().toString().trim());
        // Passes this activity as the callback, so the result arrives in onSuccess or
        // onErrorAnimate below.
        HttpUtils.postUrl(this, "client/waimai/order/search", json.toString(), true, this);
    }

    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onSuccess(String tag, String json) {
        Response_OrderFragment response = new Gson().fromJson(json, Response_OrderFragment.class);
        // An error value other than "0" means the server refused, so its message is shown and the
        // list is left as it was.
        if (!"0".equals(response.error)) {
            ToastUtil.show(response.message);
            return;
        }
        adapter.setData(response.data.items);
        // The status view follows the item count after setData: zero items show the empty state,
        // and any other count shows the list.
        if (adapter.getItemCount() == 0) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    public void onErrorAnimate() {
        statusView.showError();
    }
}
