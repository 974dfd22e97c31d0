/*
 * Shows one shop's details. newInstance stores the shop id in the arguments, initData posts that
 * id to the shop detail endpoint behind a loading state, and fill copies the reply into the bound
 * views. fill also rebuilds the activity rows and the two horizontal picture lists. The loaded
 * shop is kept in a field for the phone and address taps, and those taps do nothing until the
 * reply arrives. onDestroyView clears the ButterKnife bindings, which nulls the view fields, so
 * the request callbacks check statusview before touching any view.
 */
package com.dorronor.waimai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.model.ShopDetail;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.adapter.ShopDetailsImageAdapter;
import com.dorronor.waimai.dialog.CallPhoneDialog;

import org.json.JSONObject;

/** The shop's details tab: name, phone, address, hours, delivery, activities and pictures. */
public class ShopDetailsFragment extends CustomerBaseFragment {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.ll_shop_phone)
    LinearLayout llShopPhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.ll_shop_address)
    LinearLayout llShopAddress;
    @BindView(R.id.tv_yy_peitime)
    TextView tvYyPeitime;
    @BindView(R.id.all_youhui)
    LinearLayout allYouhui;
    @BindView(R.id.rv_qualification)
    RecyclerView rvQualification;
    @BindView(R.id.rv_real_scene)
    RecyclerView rvRealScene;
    @BindView(R.id.tv_pei_type)
    TextView tvPeiType;
    @BindView(R.id.statusview)
    MultipleStatusView statusview;
    @BindView(R.id.iv_place_logo)
    ImageView ivPlaceLogo;
    private Unbinder unbinder;
    /**
     * Set by fill and null until the detail request succeeds; onViewClicked relies on that null to
     * ignore early taps.
     */
    private ShopDetail shop;

    /**
     * initData reads the id back under the same ShopActivity.SHOP_ID key, so a fragment made
     * without this factory has no shop id to send.
     */
    public static ShopDetailsFragment newInstance(String shopId) {
        ShopDetailsFragment fragment = new ShopDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ShopActivity.SHOP_ID, shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the root element's layout attributes are not turned into
        // layout params at this point.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_details, null);
        // Kept so onDestroyView can clear these bindings; bind must run before anything reads the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The detail request starts here, once the host activity exists, because the request and
        // fill's text and image calls all use getActivity().
        initData();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initData() {
        statusview.showLoading();
        JSONObject object = new JSONObject();
        try {
            // A failure to add the id is only logged, and the request then goes out with an empty
            // JSON object.
            object.put("shop_id", getArguments().getString(ShopActivity.SHOP_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(getActivity(), "client/waimai/shop/detail", object.toString(), true,
                new OnRequestSuccess<BaseResponse<ShopDetail>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ShopDetail> data) {
                        // Null once onDestroyView has unbound the views, so a reply that arrives
                        // after the view is gone is dropped instead of writing to released views.
                        if (statusview != null) {
                            statusview.showContent();
                            fill(data.data);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (statusview != null) {
                            // The error state replaces the loading one, and the exception's
                            // message is shown as a toast.
                            statusview.showError();
                            ToastUtil.show(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Each call replaces what an earlier call showed: the activity rows are removed before they
     * are rebuilt, and each picture list gets a fresh adapter.
     */
    private void fill(ShopDetail shop) {
        this.shop = shop;
        tvShopName.setText(shop.title);
        tvShopPhone.setText(shop.phone);
        tvShopAddress.setText(shop.addr);
        tvYyPeitime.setText(shop.yy_peitime);
        tvPeiType.setText(shop.pei_type);
        Utils.LoadRoundPicture(getActivity(), shop.logo, ivPlaceLogo);
        allYouhui.removeAllViews();
        // A null activity list leaves the row container empty; otherwise each entry becomes one
        // plain TextView row, in list order.
        if (shop.huodong != null) {
            for (String huodong : shop.huodong) {
                TextView textView = new TextView(getActivity());
                textView.setText(huodong);
                allYouhui.addView(textView);
            }
        }
        setImages(rvQualification, shop.zizhi);
        setImages(rvRealScene, shop.shijing);
    }

    /**
     * A tap parses the tapped picture's string as a URI and opens it with ACTION_VIEW; the click
     * position indexes the same list that was handed to the adapter.
     */
    private void setImages(RecyclerView recyclerView, java.util.List<String> pictures) {
        ShopDetailsImageAdapter adapter = new ShopDetailsImageAdapter(getActivity());
        adapter.setType(1);
        adapter.setData(pictures);
        adapter.setOnItemClickListener((view, position) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pictures.get(position)))));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.ll_shop_phone, R.id.iv_call_shop, R.id.tv_shop_address, R.id.ll_shop_address, R.id.iv_shop_address_label})
    public void onViewClicked(View view) {
        // Taps before the detail has loaded are ignored, since every branch reads the shop.
        if (shop == null) return;
        int id = view.getId();
        // Both phone views open the call dialog; every other bound view (the address text, the
        // address row and the address label) opens the map.
        if (id == R.id.ll_shop_phone || id == R.id.iv_call_shop) {
            new CallPhoneDialog(getActivity(), shop.phone, null, null).show();
        } else {
            // The map app at the shop's place, labelled with its address.
            Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + shop.lat + "," + shop.lng + "?q=" + Uri.encode(shop.addr)));
            // Checked first so that a device with no app for geo URIs shows the address as a toast
            // instead. For lat 31.2, lng 121.5 and address "A B", the URI is
            // geo:31.2,121.5?q=A%20B.
            if (map.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(map);
            } else {
                ToastUtil.show(shop.addr);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is what the request callbacks test through statusview.
        unbinder.unbind();
    }
}
