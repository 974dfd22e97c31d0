/*
 * Lists one shop's search-matched products inside a search result row. Lists of more than two
 * products can collapse to two rows plus a footer that toggles expansion. getItemCount recomputes
 * whether the list can expand, and getItemViewType relies on that to decide which row is the
 * footer. A footer click flips isExpand, reports the new state to changeListener so the owner can
 * keep it, and redraws the list. Product names are highlighted with the keyword and colour
 * supplied by the owning adapter.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.SearchDataBean;
import com.dorronor.waimai.utils.RichTextUtils;

public class SearchProductAdapter extends BaseRvAdapter<SearchDataBean.ItemsBean.ProductsBean> {

    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_FOOTER = 19;
    /**
     * isExpand is set by the owner through setExpand and by footer clicks; canExpand is only
     * derived inside getItemCount and is never set from outside.
     */
    private boolean isExpand;
    private boolean canExpand;
    private String keyWords;
    private OnExpandStateChangeListener changeListener;
    private String color;

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setChangeListener(OnExpandStateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public SearchProductAdapter(Context context, String color, String keyWords) {
        super(context);
        this.color = color;
        this.keyWords = keyWords;
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        drawableBounds = new Rect(0, 0, (int) size, (int) size);
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public int getItemCount() {
        // With two products or fewer every product is shown, there is no footer, and expansion is
        // forced off. Otherwise, 5 products collapsed give 3 rows (two products plus the footer)
        // and 5 expanded give 6 rows (five products plus the footer).
        int itemCount = data.size();
        if (itemCount <= 2) {
            isExpand = false;
            canExpand = false;
        } else {
            canExpand = true;
        }
        //不需要展开收起
        if (!canExpand) {
            return itemCount;
        }
        //展开状态
        if (isExpand) {
            return itemCount + 1;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // getItemViewType marks only the last row of an expandable list as the footer, so every
        // other position is a valid index into data.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            bindProductData(holder, position);
        } else {
            bindFooter(holder, position);
        }
    }

    private void bindFooter(BaseViewHolder holder, int position) {
        // When collapsed, the footer reports how many products are hidden: data.size() - 2, e.g. 3
        // for five products.
        if (isExpand) {
            ((TextView) holder.itemView).setText(R.string.收起);
        } else {
            ((TextView) holder.itemView).setText(context.getString(R.string.展开更多商品个f, (data.size() - 2)));
        }
        Drawable drawable = context.getResources().getDrawable(isExpand ? R.mipmap.btn_arrow_top_small : R.mipmap.btn_arrow_down_small);
        // setCompoundDrawables draws using the drawable's own bounds, so the 8dp square from the
        // constructor must be set first or the arrow has no size.
        drawable.setBounds(drawableBounds);
        ((TextView) holder.itemView).setCompoundDrawables(null, null, drawable, null);

        holder.itemView.setOnClickListener(v -> {
            // The new state is reported before notifyDataSetChanged, so the owner's copy already
            // matches when getItemCount recomputes the rows.
            isExpand = !isExpand;
            if (changeListener != null) {
                changeListener.onExpandStateChange(isExpand);
            }
            notifyDataSetChanged();
        });

    }

    /**
     * 绑定商品数据
     */
    private void bindProductData(BaseViewHolder holder, int position) {
        SearchDataBean.ItemsBean.ProductsBean product = this.data.get(position);
        Utils.LoadRoundPicture(context, product.getPhoto() + "",8,
                holder.getView(R.id.iv_product_phonto));
        holder.setText(RichTextUtils.getLightText(keyWords, product.getTitle(), color),R.id.tv_product_name);
        holder.setText(context.getString(R.string.赞f, product.getGood()),R.id.tv_praise);
        holder.setText(context.getString(R.string.月售f, product.getSales()),R.id.tv_saled);
        String price = NumberFormatUtils.getInstance().format(Utils.parseDouble(product.getPrice()));
        SpannableString priceText = new SpannableString(price);

        // Only the first character of the formatted price is set to 12dp; the rest keeps the
        // TextView's own size.
        priceText.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(priceText,R.id.tv_product_price);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, product);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Calling getItemCount here also refreshes canExpand before it is read, so the footer
        // check always uses the current product count.
        return canExpand && position == getItemCount() - 1 ? VIEW_TYPE_FOOTER : VIEW_TYPE_NORMAL;
    }

    private final Rect drawableBounds;

    @Override
    public int getLayoutResourceId(int viewType) {

        return viewType == VIEW_TYPE_NORMAL ? R.layout.list_item_search_product_layout : R.layout.list_item_search_footer_layout;
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChange(boolean expand);
    }
}
