/*
 * Loads one product's detail from the server by the id in PRODUCT_ID, copies it into a Goods and
 * shows it. The user can then add it to or take it from the saved cart. The + and - buttons call
 * change, which edits storage through SaveCommodityUtils and posts two events. One is this class's
 * REFRESH_COMMODITY, which this screen handles by rereading its count; the other is
 * ShopActivity's, which ShopCartActivity handles by reloading its list. goods stays null until the
 * request succeeds, so change and the event handler do nothing before then.
 */
package com.dorronor.waimai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.common.model.Data_WaiMai_ShopDetail;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A product (PRODUCT_ID): picture, name, price, intro and its count in the cart with + and -;
 * a product with specs is added with the first value of each.
 */
public class ShopDetailActivity extends AppCompatActivity {
    public static final String PRODUCT_ID = "product_id";
    /**
     * Message this screen listens for to reread its count; it is a different string from
     * ShopActivity.REFRESH_COMMODITY.
     */
    public static final String REFRESH_COMMODITY = "refresh_commodity_detail";
    /**
     * Null until the detail request succeeds.
     */
    private Goods goods;
    private TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        EventBus.getDefault().register(this);
        tvCount = findViewById(com.shzzbrl.shop.R.id.count);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(com.shzzbrl.shop.R.id.tvAdd).setOnClickListener(v -> change(true));
        findViewById(com.shzzbrl.shop.R.id.tvMinus).setOnClickListener(v -> change(false));
        // If building the body fails, the stack trace is printed and the request is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("product_id", getIntent().getStringExtra(PRODUCT_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success the detail is shown through fill; on failure the exception message is toasted
        // and goods stays null.
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/product/detail", object.toString(), true,
                new OnRequestSuccess<BaseResponse<Data_WaiMai_ShopDetail>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_WaiMai_ShopDetail> data) {
                        fill(data.data.detail);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /**
     * Copies the fields the cart needs into a new Goods; the detail's title becomes the name. It
     * then shows the photo, the name, the price (parsed to a double and formatted by
     * NumberFormatUtils) and the intro. Last, it shows how many of this product are already in the
     * cart.
     */
    private void fill(Data_WaiMai_ShopDetail.DetailEntity detail) {
        goods = new Goods();
        goods.product_id = detail.product_id;
        goods.shop_id = detail.shop_id;
        goods.shop_name = detail.shop_name;
        goods.name = detail.title;
        goods.photo = detail.photo;
        goods.price = detail.price;
        goods.package_price = detail.package_price;
        goods.sale_sku = detail.sale_sku;
        goods.specification = detail.specification;
        Utils.LoadUrlImage(this, detail.photo, findViewById(R.id.iv_photo));
        ((TextView) findViewById(com.shzzbrl.shop.R.id.tvName)).setText(detail.title);
        ((TextView) findViewById(R.id.tvCost)).setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(detail.price)));
        ((TextView) findViewById(R.id.tv_intro)).setText(detail.intro);
        refreshCount();
    }

    private void change(boolean add) {
        if (goods == null) return;
        if (add) {
            // Builds the attribute string from the first value of each spec, joined by commas.
            // Specs with values ["L","M"] and ["Hot","Cold"] give "L,Hot". Specs with null or
            // empty values are skipped, and a product with no specs gets "".
            StringBuilder attr = new StringBuilder();
            if (goods.hasSpecification()) {
                for (Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity spec : goods.specification) {
                    if (spec.val != null && spec.val.length > 0) {
                        // A comma goes only before the second and later values, so the string
                        // never starts with one.
                        attr.append(attr.length() == 0 ? "" : ",").append(spec.val[0]);
                    }
                }
            }
            // When addCommodity returns false, the out-of-stock toast is shown and no event is
            // posted, so no count changes.
            if (!SaveCommodityUtils.addCommodity(goods, attr.toString(), goods.name, "-1")) {
                ToastUtil.show(getString(R.string.库存不足));
                return;
            }
        } else if (!SaveCommodityUtils.minusCommodity(goods, goods.name, "-1")) {
            return;
        }
        // Both events are needed: the first updates this screen's count, and the second lets the
        // shop and cart screens reload.
        EventBus.getDefault().post(new MessageEvent(REFRESH_COMMODITY));
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
    }

    /**
     * Reads the count by shop id and product id. Minus is hidden at zero, and INVISIBLE keeps its
     * space so the layout does not shift.
     */
    private void refreshCount() {
        int num = SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.product_id);
        tvCount.setText(String.valueOf(num));
        findViewById(com.shzzbrl.shop.R.id.tvMinus).setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The goods check covers events that arrive before the detail has loaded, because
        // refreshCount reads goods.
        if (REFRESH_COMMODITY.equals(event.getMessage()) && goods != null) {
            refreshCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
