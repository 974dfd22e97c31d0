/*
 * Lets the user pick a delivery address and returns it as the activity result. Saved addresses are
 * fetched from the member address endpoint into a list, and tapping a row returns that address at
 * once. The search button opens SearchAddressActivity, and an accepted search result is passed
 * straight back as this activity's result. Both paths build the result through buildResult, so
 * callers read the same extra keys either way.
 */
package com.dorronor.waimai.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.waimai.R;

import java.util.List;

/**
 * Picks the delivery address: one of the user's saved addresses, or a place found through
 * SearchAddressActivity. Returns address, cityCode, lng and lat; a saved address also its contact and mobile.
 */
public class ReceivingAddressActivity extends AppCompatActivity {
    private static final int REQUEST_SEARCH = 1;

    /**
     * One saved address as the address list endpoint returns it; lng and lat go into the result
     * unchanged.
     */
    public static class AddressBean {
        public String addr;
        public String contact;
        public String mobile;
        public String city_code;
        public double lng;
        public double lat;
    }

    public static class AddressItems {
        public List<AddressBean> items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search_address).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SearchAddressActivity.class), REQUEST_SEARCH));
        BaseRvAdapter<AddressBean> adapter = new BaseRvAdapter<AddressBean>(this) {
            @Override
            public int getLayoutResourceId(int viewType) {
                return R.layout.item_home_address;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // A row shows the address as its title, with contact and mobile joined by one
                // space below it.
                AddressBean bean = data.get(position);
                holder.setText(bean.addr, R.id.tv_title).setText(bean.contact + " " + bean.mobile, R.id.tv_sub_title);
                holder.itemView.setOnClickListener(v -> {
                    // Returns the saved address with its contact and mobile added to the shared
                    // extras; a searched place returns only the shared ones.
                    setResult(RESULT_OK, buildResult(bean.addr, bean.city_code, bean.lng, bean.lat)
                            .putExtra("contact", bean.contact).putExtra("mobile", bean.mobile));
                    finish();
                });
            }
        };
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(adapter);
        // Sends an empty body, and only onSuccess is overridden here.
        HttpUtils.postUrlWithBaseResponse(this, "client/member/addr/index", "", false,
                new OnRequestSuccess<BaseResponse<AddressItems>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<AddressItems> data) {
                        adapter.setData(data.data.items);
                    }
                });
    }

    /**
     * Shared with SearchAddressActivity so that both paths return the keys address, cityCode, lng
     * and lat. lng and lat are put as doubles, so readers must use getDoubleExtra.
     */
    static Intent buildResult(String address, String cityCode, double lng, double lat) {
        return new Intent().putExtra("address", address).putExtra("cityCode", cityCode)
                .putExtra("lng", lng).putExtra("lat", lat);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves this screen open for picking a saved address; an accepted one
        // is forwarded unchanged, extras included.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
