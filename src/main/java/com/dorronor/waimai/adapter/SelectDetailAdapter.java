/*
 * Lists the goods already chosen for the cart, each with a name, total price, an optional
 * struck-through original price and minus/plus buttons. Quantities are read from and written to
 * SaveCommodityUtils rather than held by the adapter. After a change, each click posts refresh
 * events to three screens over EventBus instead of rebinding its own rows. setData stores the list
 * without notifying, so the caller must refresh the adapter afterwards.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.LogUtil;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.InStoreSearchActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ShopDetailActivity;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.model.MessageEvent;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDetailAdapter extends RecyclerView.Adapter<SelectDetailAdapter.ViewHolder> {
    private List<Commodity> dataList;
    private LayoutInflater mInflater;
    /**
     * A single formatter shared by every holder for both the current and the original price.
     */
    private NumberFormat nf = NumberFormatUtils.getInstance();

    public SelectDetailAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.adapter_selected_goods_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the caller's list reference as is; a null list gives an item count of 0.
     */
    public void setData(List<Commodity> data) {
        this.dataList = data;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvCost;
        private TextView tvCount;
        private TextView tvMinus;
        private TextView tvAdd;
        private Commodity item;
        private TextView tvOriginalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(com.shzzbrl.shop.R.id.tvName);
            tvCost = itemView.findViewById(R.id.tvCost);
            tvCount = itemView.findViewById(com.shzzbrl.shop.R.id.count);
            tvMinus = itemView.findViewById(com.shzzbrl.shop.R.id.tvMinus);
            tvAdd = itemView.findViewById(com.shzzbrl.shop.R.id.tvAdd);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            // Setting the paint flag once at creation keeps the strike-through for every later
            // bind of this holder.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == com.shzzbrl.shop.R.id.tvMinus) {
                SaveCommodityUtils.removeExistedCommodity(item);
            } else if (id == com.shzzbrl.shop.R.id.tvAdd) {
                LogUtil.i("item.getShop_id()--" + item.getShop_id() + "--item.getProduct_id()--" + item.getProduct_id());
                // Adding is refused when the stored count plus one would exceed the item's
                // sale_sku, e.g. sale_sku 3 with 3 already stored gives 3 < 4, so a toast is shown
                // and no events are posted.
                if (item.getSale_sku() < (SaveCommodityUtils.getGoodsNum(item.getShop_id(), item.getProduct_id()) + 1)) {
                    ToastUtil.show("库存不足");
                    return;
                }
                SaveCommodityUtils.addExistedCommodity(item);
            }
            // Reached after either a removal or a successful add; the subscribers of these three
            // events are expected to reload the data, since this adapter does not refresh itself.
            EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
            EventBus.getDefault().post(new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
        }

        public void bindData(Commodity data) {
            this.item = data;
            tvName.setText(data.getShopcart_name());
            tvCost.setText(nf.format(data.getTotalPrice()));
            // The quantity comes from SaveCommodityUtils by shop and product id rather than from a
            // field of the commodity, so it reflects the stored cart.
            tvCount.setText(String.valueOf(SaveCommodityUtils.getGoodsNum(item.getShop_id(), item.getProduct_id())));

            // The original price shows only for discounted items ("1") whose old total differs
            // from the current total; when the totals are equal, or for any other flag value, it
            // is hidden.
            if ("1".equals(data.getIs_discount())) {
                if (data.getOldTotalPrice() == data.getTotalPrice()) {
                    tvOriginalPrice.setVisibility(View.GONE);
                } else {
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText(nf.format(data.getOldTotalPrice()));
                }
            } else {
                tvOriginalPrice.setVisibility(View.GONE);
            }

        }
    }
}
