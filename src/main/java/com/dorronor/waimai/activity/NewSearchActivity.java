/*
 * Search screen for shops around the stored coordinates. On start it requests hot shops and
 * products and hands the full lists to two cycling adapters. The change button pages both adapters
 * together. A search posts the trimmed keyword with page 1 and, on success, gives the keyword to
 * the result adapter, fills it, and swaps the hot section for the result list. Every item click
 * goes to openShop, which opens the plain shop page or, when a product id is given, the shop with
 * that product selected.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.RecommendProductCycleAdapter;
import com.dorronor.waimai.adapter.RecommendShopCycleAdapter;
import com.dorronor.waimai.adapter.SearchAdapter;
import com.dorronor.waimai.model.HotSearchData;
import com.dorronor.waimai.model.SearchDataBean;
import com.google.gson.JsonObject;

/**
 * Shop search: hot shops and products, five at a time, until a keyword is searched; then the
 * shops matching it with their products. A shop or product opens the shop page.
 */
public class NewSearchActivity extends AppCompatActivity {
    private EditText etSearch;
    private View llHot;
    private RecyclerView rvResult;
    private RecommendShopCycleAdapter shopAdapter;
    private RecommendProductCycleAdapter productAdapter;
    private SearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        etSearch = findViewById(R.id.et_search);
        llHot = findViewById(R.id.ll_hot);
        rvResult = findViewById(R.id.rv_result);
        shopAdapter = new RecommendShopCycleAdapter(this);
        shopAdapter.setOnItemClickListener((position, item) -> openShop(item.shop_id, null));
        productAdapter = new RecommendProductCycleAdapter(this);
        productAdapter.setOnItemClickListener((position, item) -> openShop(item.shop_id, item.product_id));
        searchAdapter = new SearchAdapter(this);
        // The color is given as a hex string without a leading '#'; SearchAdapter decides how to
        // use it.
        searchAdapter.setColor("FF725C");
        // A tap on a whole result row opens its shop; the sub-listener below handles a product
        // inside a row and also passes the product id.
        searchAdapter.setOnItemClickListener((position, item) -> openShop(item.getShop_id(), null));
        searchAdapter.setSubListener((position, item) -> openShop(item.getShop_id(), item.getProduct_id()));
        setList(findViewById(R.id.rv_hot_shop), shopAdapter);
        setList(findViewById(R.id.rv_hot_product), productAdapter);
        setList(rvResult, searchAdapter);
        // Both cycle adapters move to their next page together; the paging state lives inside the
        // adapters.
        findViewById(R.id.tv_change).setOnClickListener(v -> {
            shopAdapter.nextPage();
            productAdapter.nextPage();
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Hot data is requested once, when the screen is created.
        requestHot();
    }

    private void setList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a fresh object on each call, so search() can add keyword and page without touching
     * the hot request's parameters.
     */
    private JsonObject location() {
        JsonObject params = new JsonObject();
        params.addProperty("lng", Api.LON);
        params.addProperty("lat", Api.LAT);
        return params;
    }

    private void requestHot() {
        // Only success is handled here; both hot lists stay empty until it arrives.
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/search/hot", location().toString(), false,
                new OnRequestSuccess<BaseResponse<HotSearchData>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<HotSearchData> response) {
                        shopAdapter.setTotalData(response.getData().shops);
                        productAdapter.setTotalData(response.getData().products);
                        // Both adapters are refreshed explicitly once both total lists have been
                        // set.
                        shopAdapter.notifyDataSetChanged();
                        productAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // An empty or whitespace-only keyword shows a toast and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(getString(R.string.请输入搜索内容));
            return;
        }
        JsonObject params = location();
        params.addProperty("keyword", keyword);
        // Only the first page of results is requested.
        params.addProperty("page", 1);
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/search/index", params.toString(), true,
                new OnRequestSuccess<BaseResponse<SearchDataBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<SearchDataBean> response) {
                        // The captured keyword is the one that was sent, even if the text field
                        // has changed since.
                        searchAdapter.setKeyWodrds(keyword);
                        searchAdapter.setData(response.getData().getItems());
                        // After the first successful search the hot section stays hidden; nothing
                        // on this screen shows it again.
                        llHot.setVisibility(View.GONE);
                        rvResult.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    private void openShop(String shopId, String productId) {
        // A null productId gives the plain shop intent; otherwise ShopActivity builds the intent
        // that selects that product.
        startActivity(productId == null ? new Intent(this, ShopActivity.class).putExtra(ShopActivity.SHOP_ID, shopId)
                : ShopActivity.buildSelectProductIntent(this, shopId, productId));
    }
}
