/*
 * Collects an evaluation for the order passed as the Serializable "model" extra and posts it.
 * onCreate fills the shop header, default star marks and products from that bean, and sets up a
 * four-column photo grid limited to six photos. onClick sends the delivery-time row to a bottom
 * choice dialog, the photo button to the system image picker, and the publish button to publish().
 * Picked images return through onActivityResult, where non-file URIs are copied into the cache
 * directory so the grid holds local paths only. publish() reads every input and sends one JSON
 * body; the screen closes only when the server's error field is "0". The static helpers are shared
 * with LookMerchantEvaluationActivity.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.SharedResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.RatingBar;
import com.dorronor.common.widget.RoundImageView;
import com.dorronor.mall.adapter.AddPhotoAdapter;
import com.dorronor.waimai.R;
import com.dorronor.waimai.dialog.BottomChoiceDialog;
import com.dorronor.waimai.model.ActionItem;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes an order's evaluation ("model" extra, an OrderInfoBean): shop and delivery ratings, text,
 * up to six photos (local files), delivery time, anonymity; publish posts it and closes.
 */
public class MerchantEvaluationActivity extends AppCompatActivity {
    /**
     * Ties the picker's result back to this screen in onActivityResult.
     */
    static final int REQUEST_CODE_PHOTO = 20;
    /**
     * The four delivery-time choices; the chosen label itself becomes pei_time in the request.
     */
    static final String[] PEI_TIMES = {"30分钟内", "30-45分钟", "45-60分钟", "60分钟以上"};

    TitleBar titleBar;
    RoundImageView rivEvaShopLogo;
    TextView tvEvaShopName;
    RatingBar rbEvaShop;
    EditText etEvaShop;
    RecyclerView rvEvaComm;
    TextView tvEvaStaffTime;
    LinearLayout llEvaStaffTime;
    RatingBar rbEvaStaff;
    TextView tvEvaIntegral;
    TextView tvEvaPublish;
    LinearLayout bottom;
    ImageView ivTakephoto;
    RecyclerView rvPhoto;
    LinearLayout llTakePhoto;
    ConstraintLayout Staff;
    LinearLayout photoLayout;
    AppCompatCheckBox cbHideName;

    private OrderInfoBean model;
    private AddPhotoAdapter photoAdapter;
    /**
     * Stays empty until a time is chosen, and is sent empty if the user never picks one.
     */
    private String peiTime = "";

    /** The order as the order list hands it over ("model" extra). */
    public static class OrderInfoBean implements Serializable {
        public String shop_logo;
        public String shop_title;
        public ArrayList<ProductModle> products;
        public String time;
        public String order_id;
        public String spend_number;
        public String jifen_total;
        public String pei_type;
        public String default_shop_score;
        public String default_peisong_score;
    }

    /** The products of an evaluation, by name. */
    static void showProducts(RecyclerView list, List<ProductModle> products) {
        // One plain text row per product, showing only its name with no quantity or price; both
        // evaluation screens use it.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        BaseRvAdapter<ProductModle> adapter = new BaseRvAdapter<ProductModle>(list.getContext()) {
            @Override
            public int getLayoutResourceId(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                holder.setText(data.get(position).getProduct_name(), android.R.id.text1);
            }
        };
        adapter.setData(products);
        list.setAdapter(adapter);
    }

    /**
     * Sets the title and makes the title bar's listener finish the given activity.
     */
    static void setBack(AppCompatActivity activity, TitleBar titleBar, String title) {
        titleBar.setTitle(title);
        titleBar.setOnTitleBarListener(v -> activity.finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_evaluation);
        ButterKnife.bind(this);
        // The extra is required: every later line in onCreate reads model's fields.
        model = (OrderInfoBean) getIntent().getSerializableExtra("model");
        setBack(this, titleBar, "评价");
        Utils.LoadUrlImage(this, model.shop_logo, rivEvaShopLogo);
        tvEvaShopName.setText(model.shop_title);
        // Both ratings start at the order's default scores, parsed from strings, and the user
        // adjusts them from there.
        rbEvaShop.setStarMark(Utils.parseInt(model.default_shop_score));
        rbEvaStaff.setStarMark(Utils.parseInt(model.default_peisong_score));
        // Self-pickup orders (pei_type 0) have no rider to rate.
        Staff.setVisibility("0".equals(model.pei_type) ? View.GONE : View.VISIBLE);
        tvEvaIntegral.setText("评价可获得" + model.jifen_total + "积分");
        showProducts(rvEvaComm, model.products);
        // The 6 passed here matches the six-photo limit checked in onClick.
        photoAdapter = new AddPhotoAdapter(this, 6);
        // Tapping any grid item acts like the photo button: it opens the picker, or shows the
        // limit toast once six photos are held.
        photoAdapter.setOnItemClickListener((position, item) -> onClick(ivTakephoto));
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhoto.setAdapter(photoAdapter);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_eva_staff_time) {
            ArrayList<ActionItem> items = new ArrayList<>();
            for (String time : PEI_TIMES) {
                // The time label is passed twice to ActionItem; onChoice hands back a string that
                // is stored and shown directly.
                items.add(new ActionItem(0, time, R.color.color_333333, time));
            }
            BottomChoiceDialog dialog = new BottomChoiceDialog(this, items);
            dialog.setOnChoiceListener(new BottomChoiceDialog.OnChoiceListener() {
                @Override
                public void onChoice(String type) {
                    peiTime = type;
                    tvEvaStaffTime.setText(type);
                    // Only a choice closes the dialog from here; onCancel does nothing.
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        } else if (id == R.id.iv_take_photo) {
            // The limit is checked before the picker opens: with six photos held, a toast shows
            // and nothing opens.
            if (photoAdapter.getData().size() >= 6) {
                ToastUtil.show("最多上传6张图片");
                return;
            }
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_PHOTO);
        } else if (id == R.id.tv_eva_publish) {
            publish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled picks and results without a URI are ignored.
        if (requestCode != REQUEST_CODE_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // For a file: URI this path is used directly; any other scheme replaces it with the path
        // of a copy.
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            // A picked content item is copied to a local file.
            File file = new File(getCacheDir(), "eva_" + System.currentTimeMillis() + ".jpg");
            // The timestamp in the name keeps copies from overwriting one another.
            // try-with-resources closes both streams even when copying fails.
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns a count that is not positive.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // On any failure, including a null stream from the resolver, a toast shows and no
                // photo is added.
                ToastUtil.show("图片读取失败");
                return;
            }
            path = file.getPath();
        }
        // Only the path string goes into the grid; publish() sends these same strings.
        photoAdapter.addData(Collections.singletonList(path));
    }

    private void publish() {
        JsonObject json = new JsonObject();
        json.addProperty("order_id", model.order_id);
        // Star marks are cast to int, so a fraction is dropped, e.g. 4.5 becomes 4.
        json.addProperty("score", (int) rbEvaShop.getStarMark());
        json.addProperty("peisong_score", (int) rbEvaStaff.getStarMark());
        json.addProperty("content", etEvaShop.getText().toString());
        // Anonymity is encoded as "1" or "0", the same flag the read-only screen checks.
        json.addProperty("anonymous", cbHideName.isChecked() ? "1" : "0");
        json.addProperty("pei_time", peiTime);
        JsonArray photos = new JsonArray();
        // Photos are sent as their local path strings, in grid order.
        for (String photo : photoAdapter.getData()) {
            photos.add(photo);
        }
        json.add("photos", photos);
        HttpUtils.postUrl(this, "client/waimai/order/comment", json.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onSuccess(String tag, String body) {
                // The raw body is parsed as SharedResponse. Its message is toasted in every case,
                // and only an error of "0" closes the screen.
                SharedResponse response = new Gson().fromJson(body, SharedResponse.class);
                ToastUtil.show(response.message);
                if ("0".equals(response.error)) {
                    finish();
                }
            }

            @Override
            public void onErrorAnimate() {
                // A network failure shows a fixed toast and keeps the screen open with all inputs
                // intact.
                ToastUtil.show("网络不给力");
            }
        });
    }
}
