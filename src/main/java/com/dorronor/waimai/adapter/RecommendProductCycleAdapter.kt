/*
 * Shows a rotating window of at most five products from a longer list. setTotalData stores the
 * list and fills data with the first window but does not call notifyDataSetChanged. nextPage moves
 * the window five ahead, wrapping past the end, and then refreshes.
 */
package com.dorronor.waimai.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.NumberFormatUtils
import com.dorronor.common.utils.Utils
import com.dorronor.common.utils.loadRoundImage
import com.dorronor.waimai.R
import com.dorronor.waimai.model.HotSearchData

class RecommendProductCycleAdapter(context: Context) : BaseRvAdapter<HotSearchData.ProductInfo>(context) {


    private val pageSize = 5
    private var totalData = mutableListOf<HotSearchData.ProductInfo>()
    private var currentIndex = 0

    /**
     * totalData is still empty during construction, so this adds nothing.
     */
    init {
        if (totalData.size <= pageSize) {
            data.addAll(totalData)
        } else {
            data.addAll(getPageData())
        }

    }

    /**
     * An empty list returns early and keeps the current window. Example: three products are shown
     * as they are, while twelve show indices 0 to 4.
     */
    fun setTotalData(list: List<HotSearchData.ProductInfo>) {
        if (list.isEmpty()) {
            return
        }
        totalData.clear()
        totalData.addAll(list)
        this.data.clear()
        currentIndex = 0
        if (totalData.size <= pageSize) {
            this.data.addAll(totalData)
        } else {
            this.data.addAll(getPageData())
        }
    }

    /**
     * Wraps with modulo: with seven items and currentIndex 5, it picks indices 5, 6, 0, 1 and 2.
     * It is called only when there are more than five items, so the size is never zero here.
     */
    private fun getPageData() = mutableListOf<HotSearchData.ProductInfo>().let { list ->
        for (index in currentIndex until currentIndex + pageSize) {
            list.add(totalData[index % totalData.size])
        }
        list
    }

    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {
        val itemData = data[pos]
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        ivPic.loadRoundImage(itemData.photo, 6)
        holder.getView<TextView>(R.id.tv_title).text = itemData.title
        holder.getView<TextView>(R.id.tv_label_1).text = NumberFormatUtils.getInstance().format(Utils.parseDouble(itemData.price))
        // Visibility and the strike-through flag are set on each bind, and or-ing the flag leaves
        // it unchanged if the view already has it.
        holder.getView<TextView>(R.id.tv_label_3).run {
            text = NumberFormatUtils.getInstance().format(Utils.parseDouble(itemData.oldprice))
            visibility = View.VISIBLE
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        holder.getView<TextView>(R.id.tv_label_2).visibility = View.GONE
        holder.itemView.setOnClickListener {
            listener?.onItemClick(pos, itemData)
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_recommend_shop_layout
    }

    override fun getItemCount(): Int {
        return Math.min(pageSize,super.getItemCount())
    }

    /**
     * currentIndex grows by five on each call, and getPageData reduces it modulo the list size.
     */
    fun nextPage() {
        if (totalData.size <= pageSize) {
            return
        }
        currentIndex += pageSize
        this.data.clear()
        this.data.addAll(getPageData())
        notifyDataSetChanged()
    }

}
