/*
 * Renders each takeaway order row: shop, status label, amount, time, a joined list of its products
 * and a row of action buttons. buttons maps order_status to {text, tag} pairs. onBindViewHolder
 * turns each pair into a TextView whose tag goes through click, which looks up the holder's
 * current position when tapped. Deletion uses a separate listener and passes the order id rather
 * than a position. Both listeners are optional, and with none set, taps do nothing.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.model.OrderdetailModel;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.ShopOrderModel;
import com.dorronor.waimai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Waimai order rows. A tap on the row reports "all", on the shop "goShop", on a button its tag;
 * which buttons a row offers follows the order's status. A long press on a cancelled or finished
 * order shows its delete action.
 */
public class WaiMaiOrderAdapter extends BaseRvAdapter<ShopOrderModel> {
    private OnClickListener onClickListener;
    private OnOrderOptListener onOrderOptListener;

    public WaiMaiOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_waimai_order;
    }

    public void setDataList(List<ShopOrderModel> list) {
        // Replaces the list reference without notifying, so the caller must notify for the list to
        // redraw.
        data = list;
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnOrderOptListener(OnOrderOptListener listener) {
        onOrderOptListener = listener;
    }

    /** The buttons of an order by its status, as {text, tag} pairs. */
    public static List<String[]> buttons(ShopOrderModel model) {
        List<String[]> list = new ArrayList<>();
        // String.valueOf compares the status by its text. An unlisted status gets no buttons, and
        // so does a null reference, which becomes "null".
        switch (String.valueOf(model.order_status)) {
            // Status 0 offers cancel with tag CancleOrder2, and pay.
            case "0":
                list.add(new String[]{"取消订单", "CancleOrder2"});
                list.add(new String[]{"去支付", "topay"});
                break;
            // Status 1 uses a different cancel tag, CancleOrder, plus refund and reminder.
            case "1":
                list.add(new String[]{"取消订单", "CancleOrder"});
                list.add(new String[]{"申请退款", "refundorder"});
                list.add(new String[]{"催单", "reminder"});
                break;
            case "2":
                list.add(new String[]{"催单", "reminder"});
                list.add(new String[]{"确认收货", "confirm"});
                break;
            case "8":
                // A comment_id that is neither empty nor "0" counts as an existing review, giving
                // lookevaluate; "" or "0" gives toevaluate.
                boolean commented = !TextUtils.isEmpty(model.comment_id) && !"0".equals(model.comment_id);
                list.add(commented ? new String[]{"查看评价", "lookevaluate"} : new String[]{"去评价", "toevaluate"});
                list.add(new String[]{"再来一单", "again"});
                break;
            case "9":
                list.add(new String[]{"退款详情", "refund_detail"});
                list.add(new String[]{"申请客服介入", "kefu"});
                break;
            // Status -1 only offers ordering again.
            case "-1":
                list.add(new String[]{"再来一单", "again"});
                break;
            // Any other status gets an empty list, so the row shows no buttons.
            default:
                break;
        }
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ShopOrderModel model = data.get(position);
        holder.setText(model.shop_title, R.id.tv_shop_title)
                .setText(model.order_status_label, R.id.tv_order_status)
                .setText("¥" + model.amount, R.id.tv_amount)
                .setText(model.time, R.id.tv_time);
        // Products are joined as "name xN" with 、 between them, so two products give "A x2、B x1".
        StringBuilder products = new StringBuilder();
        if (model.products != null) {
            for (OrderdetailModel.ProductBean bean : model.products) {
                // Groups whose product list is null add nothing.
                if (bean.getProduct() == null) continue;
                for (ProductModle product : bean.getProduct()) {
                    if (products.length() > 0) products.append("、");
                    products.append(product.getProduct_name()).append(" x").append(product.getProduct_number());
                }
            }
        }
        holder.setText(products, R.id.tv_products);
        // Listeners capture the holder, not the position, so click reads the position when tapped.
        holder.itemView.setOnClickListener(v -> click("all", holder));
        holder.getView(R.id.tv_shop_title).setOnClickListener(v -> click("goShop", holder));

        LinearLayout buttons = holder.getView(R.id.ll_buttons);
        // The button row is rebuilt on each bind, since a recycled holder would otherwise keep the
        // previous order's buttons.
        buttons.removeAllViews();
        for (String[] button : buttons(model)) {
            TextView view = new TextView(context);
            view.setText(button[0]);
            view.setTag(button[1]);
            view.setPadding(24, 12, 24, 12);
            // The tag set above is read back and reported, so a tap on the pay button reports
            // "topay".
            view.setOnClickListener(v -> click((String) v.getTag(), holder));
            buttons.addView(view);
        }

        View delete = holder.getView(R.id.tv_delete);
        // Hidden on each bind so a recycled row never keeps a delete action shown from another
        // order.
        delete.setVisibility(View.GONE);
        // Only statuses -1 and 8 can be deleted.
        boolean deletable = "-1".equals(model.order_status) || "8".equals(model.order_status);
        holder.itemView.setOnLongClickListener(v -> {
            delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
            // Returning false for other orders leaves the long press unconsumed.
            return deletable;
        });
        delete.setOnClickListener(v -> {
            if (onOrderOptListener != null) onOrderOptListener.onOrderDel(model.order_id);
        });
    }

    private void click(String tag, BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder that is no longer bound gives a negative position, and that tap is dropped.
        if (onClickListener != null && position >= 0) {
            onClickListener.OnClick(tag, position);
        }
    }

    public interface OnClickListener {
        void OnClick(String tag, int position);
    }

    public interface OnOrderOptListener {
        void onOrderDel(String orderId);
    }
}
