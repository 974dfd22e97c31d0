/*
 * Reuses the evaluation-writing layout to show a stored evaluation without letting it be changed.
 * onCreate hides the text input, photo-picking and publish areas, and disables both rating bars
 * and the anonymity box. It then posts comment_id to the comment detail endpoint. On success
 * show() fills the views from the returned CommentBean, including the product list via
 * MerchantEvaluationActivity.showProducts and a grid of remote photos. On failure only a toast
 * appears, and the views keep their layout defaults.
 */
package com.dorronor.waimai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronor.common.model.ProductModle;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.GridViewForScrollView;
import com.dorronor.common.widget.RatingBar;
import com.dorronor.common.widget.RoundImageView;
import com.dorronor.waimai.R;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

/** Shows an evaluation read-only: opened with "comment_id" and "peitype" (0: self pickup, no rider). */
public class LookMerchantEvaluationActivity extends AppCompatActivity {
    /**
     * These view fields mirror the writing screen's, because both activities inflate
     * activity_merchant_evaluation.
     */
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
    TextView mContentText;
    GridViewForScrollView mPhontoGrildview;
    ImageView songdaImage;
    TextView shop_reply;
    AppCompatCheckBox cbHideName;
    TextView tv_title_shop;
    TextView tv_title_staff;
    TextView tv_title_commodity;

    /**
     * The data part of the detail response. Numbers such as score and pei_score come as strings
     * and are parsed in show(); anonymous is a string flag.
     */
    public static class CommentBean {
        public String shop_title;
        public String shop_logo;
        public String score;
        public String pei_score;
        public String content;
        public ArrayList<String> photos;
        public String reply;
        public String pei_time;
        public String anonymous;
        public ArrayList<ProductModle> products;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_evaluation);
        ButterKnife.bind(this);
        // Shares the title setup and finish-on-title-bar handling with the writing screen.
        MerchantEvaluationActivity.setBack(this, titleBar, "查看评价");
        etEvaShop.setVisibility(View.GONE);
        photoLayout.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        rbEvaShop.setEnabled(false);
        rbEvaStaff.setEnabled(false);
        cbHideName.setEnabled(false);
        // Only the exact string "0" hides the delivery section; any other value, a missing extra
        // (null) included, keeps it visible.
        Staff.setVisibility("0".equals(getIntent().getStringExtra("peitype")) ? View.GONE : View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("comment_id", getIntent().getStringExtra("comment_id"));
        // Only the comment id is sent; the response data is parsed into CommentBean before
        // onSuccess runs.
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/comment/detail", json.toString(), true,
                new OnRequestSuccess<BaseResponse<CommentBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<CommentBean> response) {
                        show(response.getData());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    private void show(CommentBean comment) {
        Utils.LoadUrlImage(this, comment.shop_logo, rivEvaShopLogo);
        tvEvaShopName.setText(comment.shop_title);
        // Scores go through Utils.parseInt before becoming star marks, e.g. "4" gives four stars.
        rbEvaShop.setStarMark(Utils.parseInt(comment.score));
        rbEvaStaff.setStarMark(Utils.parseInt(comment.pei_score));
        mContentText.setText(comment.content);
        tvEvaStaffTime.setText(comment.pei_time);
        // The delivery icon shows only when a delivery time came back; null or an empty string
        // hides it.
        songdaImage.setVisibility(TextUtils.isEmpty(comment.pei_time) ? View.GONE : View.VISIBLE);
        // Only the exact string "1" checks the box; anything else, null included, leaves it
        // unchecked.
        cbHideName.setChecked("1".equals(comment.anonymous));
        // A null or empty reply clears the line instead of showing the label with nothing after
        // it.
        shop_reply.setText(TextUtils.isEmpty(comment.reply) ? "" : "商家回复：" + comment.reply);
        MerchantEvaluationActivity.showProducts(rvEvaComm, comment.products);
        // A null photo list becomes an empty one, so the adapter reports zero items instead of
        // failing on size().
        ArrayList<String> photos = comment.photos == null ? new ArrayList<>() : comment.photos;
        mPhontoGrildview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id, since photos have no key of their own.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused as an ImageView; a new one is made only when no
                // convertView is offered.
                ImageView view = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
                // AbsListView.LayoutParams takes raw pixels, so each cell is 200 by 200 px
                // whatever the screen density.
                view.setLayoutParams(new AbsListView.LayoutParams(200, 200));
                Utils.LoadUrlImage(parent.getContext(), photos.get(position), view);
                return view;
            }
        });
    }

    /** Read-only: the bound controls do nothing here. */
    public void onClick(View v) {
    }
}
