/*
 * Shows one ordering person's cart as a list with one row per commodity, plus an optional footer
 * row after the goods that shows the package fee. Callers fill the list with setData or addData
 * and set the fee with setTotalPackagePrice. None of these methods notify the RecyclerView, so
 * callers must refresh it themselves. The plus and minus buttons change stored quantities through
 * SaveCommodityUtils, and adding is checked against stock first. After each change, doNotification
 * posts refresh events over EventBus so the shop, in-store search and shop detail screens can
 * reload.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.InStoreSearchActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ShopDetailActivity;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.model.MessageEvent;
import com.dorronor.waimai.model.OrderingPersonBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final LayoutInflater layoutInflater;
    private OrderingPersonBean orderingPersonBean;

    /**
     * The two view types only need to differ from each other: onCreateViewHolder inflates the
     * footer layout for any type other than NORMAL.
     */
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_FOOTER = 19;

    private ArrayList<Commodity> data;
    /**
     * Besides being shown in the footer, this value decides whether the footer exists at all; only
     * a fee above zero adds the row.
     */
    private double totalPackagePrice; // 打包费

    public ShopCarListAdapter(Context context, OrderingPersonBean orderingPersonBean) {
        layoutInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        this.orderingPersonBean = orderingPersonBean;
    }

    public void setTotalPackagePrice(double totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }


    /**
     * Appends to the current goods without clearing them; null or empty input leaves the list
     * unchanged.
     */
    public void addData(List<Commodity> newdata) {

        if (newdata != null && newdata.size() > 0) {
            this.data.addAll(newdata);
        }
    }

    /**
     * Replaces all goods; null or empty input leaves the list empty, which also removes the footer
     * row.
     */
    public void setData(List<Commodity> newdata) {
        this.data.clear();
        if (newdata != null && newdata.size() > 0) {
            this.data.addAll(newdata);
        }

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == VIEW_TYPE_NORMAL) {
            itemView = layoutInflater.inflate(R.layout.list_item_shop_car_layout, parent, false);
        } else {
            itemView = layoutInflater.inflate(R.layout.list_item_shop_car_footer_layout, parent, false);
        }
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {

            // Safe to index here because only position data.size() can be a footer, so every
            // NORMAL position is below data.size().
            final Commodity commodity = this.data.get(position);

            holder.setText(commodity.getSpec_name(), R.id.tv_name)
                    .setText(NumberFormatUtils.getInstance().format(commodity.getTotalPrice()), R.id.tv_product_price)
                    .setText(commodity.getCount() + "", R.id.tv_count)
                    .setText("" + commodity.getAttr_name(), R.id.tv_speciafication)


                    .setOnClickListener(R.id.tv_add, v -> {
                        //判断是否还有库存
                        if (commodity.getSale_sku() < SaveCommodityUtils.getGoodsNum(commodity.getShop_id(), commodity.getProduct_id()) + 1) {
                            // Shown when stock is lower than the stored count plus one. For
                            // example, with sale_sku 5 and 5 already stored, 5 < 6 blocks a sixth
                            // item.
                            Toast.makeText(holder.itemView.getContext(), R.string.库存不足, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //还有库存再添加
                        SaveCommodityUtils.addExistedCommodity(commodity, orderingPersonBean.getOrderingPersonId());
                        // The click changes stored quantities only; these events let the screens
                        // listening for them reload.
                        doNotification();
                    });
            // The discount flag is compared as the string "1", so any other value, including null,
            // hides the old price.
            if ("1".equals(commodity.getIs_discount())) {
                holder.setVisibility(View.VISIBLE, R.id.tv_old_price);
                SpannableString spannableString = new SpannableString(NumberFormatUtils.getInstance().format(commodity.getOriginTotalPrice()));
                StrikethroughSpan span = new StrikethroughSpan();
                // The strikethrough spans the whole formatted original total.
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(spannableString, R.id.tv_old_price);
            } else {
                // This must be hidden explicitly because holders are recycled; otherwise a holder
                // that last showed a discounted item would keep its struck-out price.
                holder.setVisibility(View.GONE, R.id.tv_old_price);
            }
            // Decrementing needs no stock check, but it broadcasts the same refresh events as
            // adding.
            holder.setOnClickListener(R.id.tv_minus, v -> {
                SaveCommodityUtils.minusExistedCommodity(commodity, orderingPersonBean.getOrderingPersonId());

                doNotification();
            });

            ImageView imageView = holder.getView(R.id.img);
            // String concatenation turns a null photo into the text "null" instead of passing
            // null. The 6 is the corner radius.
            Utils.LoadRoundPicture(imageView.getContext(), "" + commodity.getSpec_photo(), 6, imageView);
        } else {
            // The footer row binds only the package fee.
            holder.setText(NumberFormatUtils.getInstance().format(totalPackagePrice), R.id.tv_total_package_price);
        }
    }

    /**
     * Posts one refresh event for each screen key, in order: shop, in-store search, then shop
     * detail.
     */
    private void doNotification() {
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        EventBus.getDefault().post(new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
    }

    @Override
    public int getItemCount() {
        // A package fee adds its footer row after the goods.
        return (data == null || data.size() == 0) ? 0 : data.size() + (totalPackagePrice > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position data.size(). For example, with 3 goods and a fee of 2.0 the
        // count is 4 and position 3 is the footer. With a fee of 0, every position is NORMAL.
        return totalPackagePrice > 0 && position == data.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_NORMAL;
    }
}
