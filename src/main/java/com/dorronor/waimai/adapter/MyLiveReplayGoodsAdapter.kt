/*
 * Binds a live replay's goods through MyBaseRvAdapter, whose data list holds them. getItemCount
 * caps the rows at three until showAll flips isShowAll. The full redraw after each flip makes the
 * list grow or shrink. Each row shows a rounded photo, a title and a formatted price, and hands
 * its bean to a click listener.
 */
package com.dorronor.waimai.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.NumberFormatUtils
import com.dorronor.common.utils.Utils
import com.dorronor.common.utils.loadRoundImage
import com.dorronor.waimai.R
import com.dorronor.waimai.model.LiveListDataBean.DataBean.LiveItemBean.GoodsBean

/**
 * A live's goods in a three-column grid: one row until [showAll] opens all, again closes.
 */
class MyLiveReplayGoodsAdapter(context: Context, recyclerView: RecyclerView) : MyBaseRvAdapter<GoodsBean>(context) {
    /**
     * False shows at most three goods; only showAll changes it.
     */
    private var isShowAll = false

    init {
        // The list takes no part in nested scrolling, so flings go to the scroll container around
        // it.
        recyclerView.isNestedScrollingEnabled = false
    }

    fun showAll() {
        isShowAll = !isShowAll
        notifyDataSetChanged()
    }

    /**
     * Example: with 5 goods the count is 3 while collapsed and 5 when shown in full; with 2 goods
     * it is 2 either way.
     */
    override fun getItemCount() = if (isShowAll) data.size else Math.min(3, data.size)

    override fun bandData(holder: BaseViewHolder, itemData: GoodsBean, position: Int) {
        holder.getView<ImageView>(R.id.iv_product_phonto).loadRoundImage(itemData.photo, 4)
        holder.setText(itemData.title, R.id.tv_product_name)
        // price is held as a string, so parseDouble turns it into a number before
        // NumberFormatUtils formats it.
        holder.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(itemData.price)), R.id.tv_product_price)
        holder.itemView.setOnClickListener(BandDataClickListener(itemData))
    }

    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_search_product_layout
}
