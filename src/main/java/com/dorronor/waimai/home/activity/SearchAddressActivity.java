/*
 * Searches places by typed text within a city and returns the one the user picks. The city comes
 * from the "city" extra and is shown in a text view. Each text change starts a new asynchronous
 * POI query for the current text and that city, and onPoiSearched, as the search listener,
 * replaces the list with the results. Tapping a row returns the place through
 * ReceivingAddressActivity.buildResult, using its title as the address, and closes the screen.
 */
package com.dorronor.waimai.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.waimai.R;

/** Finds a place by name in the city (AMap POI search); a picked place is returned. */
public class SearchAddressActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search_address)
    RecyclerView rvSearchAddress;

    private BaseRvAdapter<PoiItem> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);
        String city = getIntent().getStringExtra("city");
        // A missing extra shows as an empty city, and every query then gets that same empty text
        // as its city.
        tvCityName.setText(city == null ? "" : city);
        rvSearchAddress.setLayoutManager(new LinearLayoutManager(this));
        // Made here: the adapter needs the activity's services, which exist from onCreate on.
        mAdapter = new BaseRvAdapter<PoiItem>(this) {
            @Override
            public int getLayoutResourceId(int viewType) {
                return R.layout.item_home_address;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                PoiItem item = data.get(position);
                // The place's title is the row's first line and its snippet the second.
                holder.setText(item.getTitle(), R.id.tv_title).setText(item.getSnippet(), R.id.tv_sub_title);
                holder.itemView.setOnClickListener(v -> {
                    // The result carries the place's own city code and coordinates, with the
                    // longitude passed before the latitude as buildResult expects.
                    setResult(RESULT_OK, ReceivingAddressActivity.buildResult(item.getTitle(), item.getCityCode(),
                            item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude()));
                    finish();
                });
            }
        };
        rvSearchAddress.setAdapter(mAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box clears the list without starting a query.
                if (s.length() == 0) {
                    mAdapter.clear();
                    return;
                }
                // A new PoiSearch is made for every text change, with an empty category. Replies
                // come back through onPoiSearched, and whichever reply arrives last fills the
                // list.
                PoiSearch search = new PoiSearch(SearchAddressActivity.this,
                        new PoiSearch.Query(s.toString(), "", tvCityName.getText().toString()));
                search.setOnPoiSearchListener(SearchAddressActivity.this);
                search.searchPOIAsyn();
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // A null result hands null to setData. The result code is not checked, so the list shows
        // whatever pois a result carries.
        mAdapter.setData(result == null ? null : result.getPois());
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }
}
