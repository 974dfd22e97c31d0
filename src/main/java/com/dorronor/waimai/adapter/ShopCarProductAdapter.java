/*
 * Lists one shop's cart commodities with a fold. With more than three items, a collapsed list
 * shows the first three plus a footer that expands it, and an expanded list shows all of them plus
 * a footer that collapses it. Three or fewer items show in full with no footer. getItemCount
 * recomputes canExpand and may reset isExpand, and getItemViewType and bindFooter read those
 * flags, so the count must be taken before types are asked for. A footer tap flips isExpand,
 * reports it with the shop id, and redraws. Product rows only forward item and delete taps to
 * listeners and never change quantities.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.InStoreSearchActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ShopDetailActivity;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class ShopCarProductAdapter extends BaseRvAdapter<Commodity> {

    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_FOOTER = 19;
    private static final String TAG = "ShopCarProductAdapter";

    /**
     * An 8dp square computed once from the display metrics; setCompoundDrawables shows nothing for
     * a drawable without bounds.
     */
    private final Rect drawableBounds;
    private boolean canExpand;
    /**
     * Can be set through setExpand, but getItemCount forces it back to false whenever the list has
     * three or fewer items.
     */
    private boolean isExpand;
    private OnExpandStateChangeListener changeListener;
    private String shopId;
    private OnProductDeleteListener onProductDeleteListener;

    /**
     * Does not refresh the list; the new state takes effect on the next count and bind.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setChangeListener(OnExpandStateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public ShopCarProductAdapter(Context context, String shopId) {
        super(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.getResources().getDisplayMetrics());
        drawableBounds = new Rect(0, 0, size, size);
        this.shopId = shopId;

    }

    @Override
    public int getItemCount() {
        // This count call also has side effects: it updates canExpand and can clear isExpand, and
        // the other methods depend on that.
        if (data.size() <= 3) { // 商品数量小于＝3的时候直接显示全部
            isExpand = false;
            canExpand = false;
        } else {
            canExpand = true;
        }

        if (!canExpand) {
            return data.size();
        }

        if (isExpand) {
            return data.size() + 1;
        } else {
            // Collapsed means three products plus the footer. For example, 5 items give 4 rows
            // collapsed and 6 rows expanded.
            return 4;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be a footer, and only when the list can expand. With 5 items
        // collapsed, positions 0 to 2 are products and position 3 is the footer.
        if (position < getItemCount() - 1) {
            return VIEW_TYPE_NORMAL;
        } else if (canExpand) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            bindProductData(holder, position);
        } else {
            bindFooter(holder, position);
        }
    }

    private void bindFooter(BaseViewHolder holder, int position) {
        if (isExpand) {
            holder.setText(R.string.收起, R.id.tv_name);
        } else {
            // The text shows the number of hidden items, so a list of 5 shows 2.
            holder.setText(context.getString(R.string.展开更多商品个f, data.size() - 3), R.id.tv_name); // data.size() - 3 折叠的商品数量
        }
        // The arrow points up while expanded and down while collapsed.
        Drawable drawable = isExpand ? context.getResources().getDrawable(R.mipmap.btn_arrow_top_small) :
                context.getResources().getDrawable(R.mipmap.btn_arrow_down_small);
        drawable.setBounds(drawableBounds);
        ((TextView) holder.getView(R.id.tv_name)).setCompoundDrawables(null, null, drawable, null);
        // The click flips the state before reporting it, so the listener receives the new value. A
        // full refresh is needed because the row count changes by more than one.
        holder.itemView.setOnClickListener(v -> {
            isExpand = !isExpand;
            if (changeListener != null) {
                changeListener.onExpandStateChange(shopId, isExpand);
            }

            notifyDataSetChanged();
        });
    }

    private void bindProductData(BaseViewHolder holder, int position) {
        // Product positions are always below data.size(): 0 to 2 when collapsed, and every index
        // when expanded or unfoldable.
        Commodity entity = data.get(position);
        holder.setVisibility(View.VISIBLE, R.id.iv_product_phonto);
        // Concatenating a null photo passes the text "null" rather than null.
        Utils.LoadRoundPicture(context, "" + entity.getSpec_photo(), holder.getView(R.id.iv_product_phonto));
        holder.setText(entity.getShopcart_name(), R.id.tv_name)
                .setText(entity.getAttr_name(), R.id.tv_guige)
                .setText(String.format("%s", entity.getCount()), R.id.tv_count)
                .setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(entity.getPrice())), R.id.tv_price)
                .setVisibility(View.GONE, R.id.tv_original_price);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, entity);
            }
        });
        // Deleting only notifies the listener; the adapter's own data stays unchanged until it is
        // set again.
        holder.itemView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "bindProductData: 删除购物车中的商品");
                if (onProductDeleteListener != null) {
                    onProductDeleteListener.onPdDelete(entity);
                }
            }
        });

    }

    private void doNotification() {
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        EventBus.getDefault().post(new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
    }

    public void setOnProductDeleteListener(OnProductDeleteListener listener) {
        this.onProductDeleteListener = listener;
    }

    public interface OnProductDeleteListener {

        void onPdDelete(Commodity entity);
    }

    /**
     * Receives the shop id given to the constructor, together with the new expand state.
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChange(String shopId, boolean isExpand);
    }


    @Override
    public int getLayoutResourceId(int viewType) {
        // Any type other than NORMAL gets the footer layout.
        if (viewType == VIEW_TYPE_NORMAL) {
            return R.layout.item_product_layout;
        } else {
            return R.layout.list_item_shopcar_footer_layout;
        }
    }
}
