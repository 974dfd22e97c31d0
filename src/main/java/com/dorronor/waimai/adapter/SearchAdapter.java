/*
 * Shows keyword search results as a vertical list of shops, each row holding a horizontal list of
 * that shop's matching products. When there are no results it shows one placeholder row instead.
 * onCreateViewHolder builds one nested SearchProductAdapter per shop row and keeps it in the item
 * view's tag. onBindViewHolder later refills that adapter with the current shop's products,
 * keyword and expand state. The keyword, highlight colour and product-click listener are shared by
 * every row, and the nested adapter receives the colour and keyword when it is created.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.listener.BaseListener;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.SearchDataBean;
import com.dorronor.waimai.utils.RichTextUtils;

import java.util.List;

public class SearchAdapter extends BaseRvAdapter<SearchDataBean.ItemsBean> {

    /**
     * These two view-type values only need to differ from each other; getLayoutResourceId maps
     * VIEW_TYPE_NORMAL to the shop row layout and any other value to the empty view.
     */
    private static final int VIEW_TYPE_EMPTY = 18;
    private static final int VIEW_TYPE_NORMAL = 19;
    private String keyword;
    private BaseListener<SearchDataBean.ItemsBean.ProductsBean> subListener;
    /**
     * Right margin in pixels for each activity tag, converted once from 10dp in the constructor so
     * every bind reuses the same value.
     */
    private int marginEnd = 0;
    /**
     * Highlight colour for keyword matches; setColor prepends '#', so callers pass only the hex
     * digits, e.g. "ff6600" becomes "#ff6600".
     */
    private String color = "#ffffff";

    public SearchAdapter(Context context) {
        super(context);
        marginEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    public void setSubListener(BaseListener<SearchDataBean.ItemsBean.ProductsBean> subListener) {
        this.subListener = subListener;
    }

    public void setKeyWodrds(String keyWodrds) {
        this.keyword = keyWodrds;
    }

    public void setColor(String color) {
        this.color = "#" + color;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position above zero is a real shop; position 0 is a shop only when data is
        // non-empty, otherwise it is the single placeholder row that getItemCount adds.
        if (position > 0) {
            return VIEW_TYPE_NORMAL;
        }
        if (position == 0 && data.size() > 0) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the empty view appears; with 0 shops this returns
        // 1, and position 0 then maps to VIEW_TYPE_EMPTY.
        return super.getItemCount() == 0 ? 1 : super.getItemCount();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutResourceId(viewType), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        if (viewType == VIEW_TYPE_EMPTY) {
            return holder;
        }
        // The nested product adapter is built once per holder and stored in the item view's tag,
        // so each bind refills it rather than creating a new adapter; the colour and keyword
        // current at creation are passed in here.
        RecyclerView rvProducts = holder.getView(R.id.rv_products);
        rvProducts.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        SearchProductAdapter adapter = new SearchProductAdapter(context, color, keyword);
        rvProducts.setAdapter(adapter);
        holder.itemView.setTag(adapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The placeholder row has no views to fill and no entry in data, so the early return keeps
        // data.get(0) from running on an empty list.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            return;
        }
        SearchDataBean.ItemsBean shopInfo = data.get(position);

        Utils.LoadRoundPicture(context, shopInfo.getLogo() + "",8,
                holder.getView(R.id.iv_photo));
        holder.setText(RichTextUtils.getLightText(keyword, shopInfo.getTitle(),color), R.id.tv_shop_name);
        LinearLayout container = holder.getView(com.shzzbrl.shop.R.id.ll_activity_tag_container);
        generateActivityTag(container, shopInfo.getHuodong());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, shopInfo);
            }
        });
        // The tip label is hidden when its text is null or empty and shown otherwise.
        holder.setVisibility(TextUtils.isEmpty(shopInfo.getTips_label()) ? View.GONE : View.VISIBLE, R.id.tv_tip_label);
        holder.setText(shopInfo.getTips_label(),R.id.tv_tip_label);
        holder.setText("销量" + shopInfo.getOrders(),R.id.tv_sell_count);
        holder.setText(shopInfo.getPei_time() + "分钟",R.id.tv_time);
        // The closing badge is shown only when getYyst() is exactly "0"; null or any other value
        // hides it.
        holder.setVisibility("0".equals(shopInfo.getYyst()) ? View.VISIBLE : View.GONE, R.id.tv_closing);
        SearchProductAdapter productAdapter = (SearchProductAdapter) holder.itemView.getTag();
        // Refills the reused nested adapter: old products are cleared, this shop's products are
        // added, and the expand state and keyword are copied before notifying. The change listener
        // writes each toggle back into shopInfo, so a recycled row shows the right expanded state
        // when it is bound again.
        if (productAdapter != null) {
            productAdapter.clearData();
            productAdapter.addData(shopInfo.getProducts());
            productAdapter.setExpand(shopInfo.isExpand());
            productAdapter.setKeyWords(keyword);
            productAdapter.notifyDataSetChanged();
            productAdapter.setChangeListener(shopInfo::setExpand);
            productAdapter.setOnItemClickListener(subListener);
        }
        holder.setText(shopInfo.getAvg_score() + "分",R.id.tv_score);

        holder.setText(shopInfo.getJuli_label(),R.id.tv_distance);

        // The minimum order amount is parsed to a double and formatted with the shared
        // NumberFormat; a freight of zero or less shows the free-delivery string, any other value
        // shows the raw freight text.
        holder.setText(String.format("起送%s", NumberFormatUtils.getInstance().format(Utils.parseDouble(shopInfo.getMin_amount()))), R.id.tv_start_delivery);
        holder.setText(Utils.parseDouble(shopInfo.getFreight()) <= 0 ? context.getString(R.string.免费配送) :
                String.format("配送￥%s", shopInfo.getFreight()),R.id.tv_delivery_money);
    }

    /**
     * Clears the container first because it is recycled along with the holder, then adds at most
     * five tags; for example, 7 activities produce 5 TextViews, each with a right margin of
     * marginEnd.
     */
    private void generateActivityTag(LinearLayout ll_activity_tag_container, List<SearchDataBean.ItemsBean.HuodongBean> huodong) {
        ll_activity_tag_container.removeAllViews();
        if (huodong == null || huodong.size() == 0) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        int tagCount = Math.min(5, huodong.size());
        for (int i = 0; i < tagCount; i++) {
            SearchDataBean.ItemsBean.HuodongBean tag = huodong.get(i);
            TextView tv_tag = (TextView) inflater.inflate(R.layout.item_acitivity_tag_layout, ll_activity_tag_container, false);
            // Inflating with the container as parent but attachToRoot false gives the view
            // LinearLayout.LayoutParams, which is why this cast holds.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_tag.getLayoutParams();
            params.rightMargin = marginEnd;
            tv_tag.setLayoutParams(params);
            tv_tag.setText(tag.getTitle());
            ll_activity_tag_container.addView(tv_tag);
        }
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return viewType == VIEW_TYPE_NORMAL ? R.layout.list_item_search_layout : R.layout.custom_empty_view;
    }
}
