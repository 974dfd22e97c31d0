/*
 * Shows the confirm-order screen for one shop. Every price comes from the preinfo answer, which is
 * requested with the shop id, pei_type, the current hongbao and coupon ids and the cart lines
 * stored by SaveCommodityUtils. fill writes that answer to the views and adopts the server's
 * hongbao_id and coupon_id, so later requests carry what the server applied. Choosing a hongbao or
 * coupon reloads the preview. Address and contact choices only update local fields and views.
 * createOrder sends the same params plus address, note, time, daohuo and payment. On success it
 * clears the cart and either shows a toast or opens ToPayNewActivity.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.model.OrderdetailModel;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.ShopOrderModel;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.dialog.BottomChoiceDialog;
import com.dorronor.waimai.home.activity.ReceivingAddressActivity;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.model.ActionItem;
import com.dorronor.waimai.model.ConfirmOrderBean;
import com.dorronor.waimai.model.CouponsBean;
import com.dorronor.waimai.model.HongbaoBean;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Confirms the order of a shop's cart (SHOP_ID; ZITI for self-pickup). */
public class ConfirmOrderActivity extends AppCompatActivity {
    public static final String ZITI = "ziti";
    /**
     * These request codes tell onActivityResult which picker returned.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_RED_ENVELOPE = 2;
    private static final int REQUEST_COUPON = 3;

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    TextView tvTitle, tvTobePaid, tvToPay, tvServiceTime, tvPaymentMethod, tvDaohuo, tvRed, tvCoupon, tvDeliveryFee,
            tvPackingFee, tvNumberProducts, tvTotal, etMessage, tvShopName, tvTimeInfo, tvHuangouTotalPrice,
            tvHuangouPackagePrice, tvHuangouCount, tvCardPrice, tvValidDay, tvVipCardName, tvDeliveryVipCard, tvWaimai,
            tvZitiTag, tvAddress, tvContact, tvShopAddress, tvHongbaoName, tvHongbaoTip, tvHongbaoPackage, tvYouhui, tvTip,
            tvTitleContent;
    Toolbar toolbar;
    LinearLayout llPay, llServiceTime, llDaohuoType, llPaymentMethod, llRed, llCoupon, llAllcomm, llDeliveryFee,
            llPackingFee, llShopName, llYouhui, llHuangou, llDeliveryVipCard, llDeliveryVipCardInfo, llFirstOrder,
            llHuangouBottom, llBaohu;
    BottomSheetLayout bottomsheet;
    MultipleStatusView statusView;
    RecyclerView rvHuangou;
    RelativeLayout rlVipCardContainer, rlHongbaoContainer;
    SwitchCompat scFirstOrder, scButton;
    View vWaimai, vZiti, divider1;
    ConstraintLayout clAddress, clShopAddress;
    ImageView ivArrow, ivDeliveryArrow, ivTitleClose;
    Group groupTitle;

    /**
     * hongbaoId and couponId start empty, meaning none is chosen, until the first fill replaces
     * them with the server's values. Empty addr and contact mean the user has not picked one, so
     * fill shows the server's defaults.
     */
    private String shopId;
    private boolean ziti;
    private ConfirmOrderBean order;
    private String hongbaoId = "";
    private String couponId = "";
    private String addr = "";
    private String contact = "";
    private String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // The bind must come before any of the view calls below.
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra(ShopActivity.SHOP_ID);
        ziti = getIntent().getBooleanExtra(ZITI, false);
        tvTitle.setText(R.string.确认订单);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        ivTitleClose.setOnClickListener(v -> groupTitle.setVisibility(View.GONE));
        // The two tab markers are set INVISIBLE so they keep their space, while the address,
        // delivery fee and daohuo rows use GONE so they collapse.
        vWaimai.setVisibility(ziti ? View.INVISIBLE : View.VISIBLE);
        vZiti.setVisibility(ziti ? View.VISIBLE : View.INVISIBLE);
        clAddress.setVisibility(ziti ? View.GONE : View.VISIBLE);
        clShopAddress.setVisibility(ziti ? View.VISIBLE : View.GONE);
        llDeliveryFee.setVisibility(ziti ? View.GONE : View.VISIBLE);
        llDaohuoType.setVisibility(ziti ? View.GONE : View.VISIBLE);
        tvTimeInfo.setText(ziti ? R.string.自取时间 : R.string.送达时间);
        tvPaymentMethod.setText(R.string.在线支付);
        // Retry from the error state runs the whole preview request again.
        statusView.setOnRetryClickListener(v -> loadPreview());
        loadPreview();
    }

    /** The shop, goods and choices as the backend prices them. */
    private JsonObject params() {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", shopId);
        // pei_type is "0" when ziti and "1" otherwise.
        json.addProperty("pei_type", ziti ? "0" : "1");
        json.addProperty("hongbao_id", hongbaoId);
        json.addProperty("coupon_id", couponId);
        JsonArray products = new JsonArray();
        // One entry per stored commodity. With an empty cart an empty products array is still
        // sent.
        for (Commodity commodity : SaveCommodityUtils.getShopCommodities(shopId)) {
            JsonObject product = new JsonObject();
            product.addProperty("product_id", commodity.getProduct_id());
            product.addProperty("spec_id", commodity.getSpec_id());
            product.addProperty("spec_name", commodity.getSpec_name());
            product.addProperty("attr_name", commodity.getAttr_name());
            product.addProperty("num", commodity.getCount());
            products.add(product);
        }
        json.add("products", products);
        return json;
    }

    private void loadPreview() {
        // The status view goes to loading first. Success switches it to content and failure to
        // error, where retry calls this method again.
        statusView.showLoading();
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/preinfo", params().toString(), true,
                new OnRequestSuccess<BaseResponse<ConfirmOrderBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ConfirmOrderBean> response) {
                        statusView.showContent();
                        fill(response.getData());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        statusView.showError();
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    private void fill(ConfirmOrderBean data) {
        // order stays null until the first successful preview, and onClick ignores most taps until
        // then.
        order = data;
        // The server's ids overwrite the local ones, so later requests send what the server
        // reports.
        hongbaoId = data.hongbao_id;
        couponId = data.coupon_id;
        tvShopName.setText(data.shop.title);
        tvShopAddress.setText(data.shop.addr);
        // An address the user has picked takes precedence over the server default on every reload,
        // and the contact line follows the same rule.
        tvAddress.setText(addr.isEmpty() ? data.addr : addr);
        if (contact.isEmpty()) tvContact.setText(data.contact + " " + data.mobile);
        // The rows are rebuilt on each fill. Clearing first stops a reload after a hongbao or
        // coupon change from adding duplicates.
        llAllcomm.removeAllViews();
        int count = 0;
        for (ProductModle product : data.products) {
            TextView row = new TextView(this);
            row.setText(product.getProduct_name() + " ×" + product.getProduct_number() + "  " + getString(R.string.人民币X, product.getProduct_price()));
            llAllcomm.addView(row);
            // The count sums the parsed product numbers, so lines of 2 and 3 show a total of 5.
            count += Utils.parseInt(product.getProduct_number());
        }
        tvNumberProducts.setText(getString(R.string.共X件, count));
        tvPackingFee.setText(getString(R.string.人民币X, data.package_price));
        tvDeliveryFee.setText(getString(R.string.人民币X, data.freight));
        StringBuilder youhui = new StringBuilder();
        // Each discount adds its title, its formatted amount and a space, and trim then drops the
        // trailing space.
        for (OrderdetailModel.YouhuiBean item : data.youhui) {
            youhui.append(item.title).append(' ').append(getString(R.string.减X, item.amount)).append(' ');
        }
        llYouhui.setVisibility(data.youhui.isEmpty() ? View.GONE : View.VISIBLE);
        tvYouhui.setText(youhui.toString().trim());
        // Shows the amount of the chosen hongbao or coupon when an id is set, or otherwise how
        // many are usable.
        tvRed.setText(discount(hongbaoId, data.hongbao, data.hongbaos.size()));
        tvCoupon.setText(discount(couponId, data.coupon, data.coupons.size()));
        tvTotal.setText(getString(R.string.人民币X, data.amount));
        tvTobePaid.setText(getString(R.string.人民币X, data.amount));
        // The time and daohuo are only set while empty, so a value the user picked survives later
        // reloads. Each list needs at least one entry for get(0).
        if (tvServiceTime.length() == 0) tvServiceTime.setText(data.pei_times.get(0));
        if (tvDaohuo.length() == 0) tvDaohuo.setText(data.daohuo.get(0));
    }

    /**
     * A non-empty id gives R.string.減X formatted with amount. Otherwise usable 3 gives
     * R.string.X个可用 formatted with 3, and usable 0 gives R.string.暂无可用.
     */
    private String discount(String chosenId, String amount, int usable) {
        if (!chosenId.isEmpty()) return getString(R.string.减X, amount);
        return usable > 0 ? getString(R.string.X个可用, usable) : getString(R.string.暂无可用);
    }

    /**
     * The address, message and shop name branches work before any preview. Every branch after them
     * returns while order is null.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_address) {
            startActivityForResult(new Intent(this, ReceivingAddressActivity.class), REQUEST_ADDRESS);
        } else if (id == R.id.et_message) {
            // The note is edited in a dialog. OK copies the text back to etMessage, and cancel
            // leaves it unchanged.
            EditText input = new EditText(this);
            input.setText(etMessage.getText());
            new AlertDialog.Builder(this).setTitle(R.string.备注).setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> etMessage.setText(input.getText()))
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else if (id == R.id.ll_shop_name) {
            startActivity(new Intent(this, ShopActivity.class).putExtra(ShopActivity.SHOP_ID, shopId));
        } else if (order == null) {
            return;
        } else if (id == R.id.cl_shop_address) {
            // Builds a geo URI from the shop's coordinates with an encoded address query. For
            // example, lat 30.5, lng 114.3 and addr "A St" give geo:30.5,114.3?q=A%20St.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + order.shop.lat + "," + order.shop.lng
                    + "?q=" + Uri.encode(order.shop.addr))));
        } else if (id == R.id.ll_red) {
            // The current hongbaoId is passed along with the list. The picked HongbaoBean comes
            // back in onActivityResult.
            startActivityForResult(RedEnvelopOrCouponsListActivity.buildRedEnvelopIntent(this, order.hongbaos, hongbaoId),
                    REQUEST_RED_ENVELOPE);
        } else if (id == R.id.ll_coupon) {
            startActivityForResult(RedEnvelopOrCouponsListActivity.buildCouponsIntent(this, order.coupons, couponId),
                    REQUEST_COUPON);
        } else if (id == R.id.ll_service_time) {
            choose(order.pei_times, tvServiceTime);
        } else if (id == R.id.ll_daohuotype) {
            choose(order.daohuo, tvDaohuo);
        } else if (id == R.id.ll_payment_method) {
            // The two payment labels are local strings. createOrder sends the shown label as
            // pay_type and compares it to choose what happens after the order is created.
            choose(Arrays.asList(getString(R.string.在线支付), getString(R.string.货到付款)), tvPaymentMethod);
        } else if (id == R.id.tv_toPay) {
            createOrder();
        }
    }

    /** Picks one of the values into the text view. */
    private void choose(List<String> values, TextView target) {
        // Each ActionItem carries the value both as its label and as its type. onChoice receives
        // that type and writes it to target, and cancel leaves target unchanged.
        ArrayList<ActionItem> items = new ArrayList<>();
        for (String value : values) {
            items.add(new ActionItem(0, value, R.color.color_333333, value));
        }
        BottomChoiceDialog dialog = new BottomChoiceDialog(this, items);
        dialog.setOnChoiceListener(new BottomChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(String type) {
                target.setText(type);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void createOrder() {
        // Reuses params so that the shop, items and ids match the last preview.
        JsonObject json = params();
        json.addProperty("addr", addr);
        json.addProperty("contact", contact);
        json.addProperty("mobile", mobile);
        json.addProperty("intro", etMessage.getText().toString());
        json.addProperty("pei_time", tvServiceTime.getText().toString());
        // daohuo is sent blank for ziti orders, whose daohuo row is hidden.
        json.addProperty("daohuo", ziti ? "" : tvDaohuo.getText().toString());
        json.addProperty("pay_type", tvPaymentMethod.getText().toString());
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/create", json.toString(), true,
                new OnRequestSuccess<BaseResponse<ShopOrderModel>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ShopOrderModel> response) {
                        ShopOrderModel created = response.getData();
                        // The cart is cleared only after a successful create, so a failed create
                        // keeps it for a retry.
                        SaveCommodityUtils.clearShopCart(shopId);
                        // The branch is chosen by comparing the shown payment text with the
                        // R.string.货到付款 label.
                        if (getString(R.string.货到付款).contentEquals(tvPaymentMethod.getText())) {
                            ToastUtil.show(getString(R.string.下单成功));
                        } else {
                            // dateline is in seconds and pay_ltime in minutes, and the result is
                            // sent in milliseconds. For example, dateline 1000 and pay_ltime 15
                            // give 1000 + 900 = 1900 seconds, sent as 1900000.
                            long deadline = Utils.parseLong(created.dateline) + Utils.parseInt(created.pay_ltime) * 60;
                            startActivity(new Intent(ConfirmOrderActivity.this, ToPayNewActivity.class)
                                    .putExtra(ToPayNewActivity.MONEY, Utils.parseDouble(created.getAmount()))
                                    .putExtra(ToPayNewActivity.ORDER_ID, created.getOrder_id())
                                    .putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI)
                                    .putExtra("countdownTime", deadline * 1000));
                        }
                        // The screen closes on success in both branches.
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data leave all state as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_ADDRESS) {
            // The address always replaces the local one. contact and mobile change only when a
            // contact extra is present.
            addr = data.getStringExtra("address");
            tvAddress.setText(addr);
            if (data.hasExtra("contact")) {
                contact = data.getStringExtra("contact");
                mobile = data.getStringExtra("mobile");
                tvContact.setText(contact + " " + mobile);
            }
        } else if (requestCode == REQUEST_RED_ENVELOPE) {
            // Choosing a new hongbao or coupon reloads the preview so the server can reprice it.
            // Any returned contact or address stays as picked.
            hongbaoId = ((HongbaoBean) data.getSerializableExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_RED_ENVELOPE)).hongbao_id;
            loadPreview();
        } else if (requestCode == REQUEST_COUPON) {
            couponId = ((CouponsBean) data.getSerializableExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_COUPONS)).coupon_id;
            loadPreview();
        }
    }
}
