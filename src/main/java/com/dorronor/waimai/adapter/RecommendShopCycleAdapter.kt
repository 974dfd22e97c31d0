/*
 * Shows a rotating window of at most five shops from a longer list. setTotalData resets to the
 * first window without notifying, and nextPage moves five ahead, wrapping around, and then
 * refreshes.
 */
package com.dorronor.waimai.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.loadRoundImage
import com.dorronor.waimai.R
import com.dorronor.waimai.model.HotSearchData

class RecommendShopCycleAdapter(context: Context) : BaseRvAdapter<HotSearchData.ShopInfo>(context) {

    private val pageSize = 5
    private var totalData = mutableListOf<HotSearchData.ShopInfo>()
    private var currentIndex = 0

    /**
     * Adds nothing, since totalData is empty at construction.
     */
    init {
        if (totalData.size <= pageSize) {
            data.addAll(totalData)
        } else {
            data.addAll(getPageData())
        }

    }

    fun setTotalData(list: List<HotSearchData.ShopInfo>) {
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
     * Example: six shops with currentIndex 5 yield indices 5, 0, 1, 2 and 3.
     */
    private fun getPageData() = mutableListOf<HotSearchData.ShopInfo>().let { list ->
        for (index in currentIndex until currentIndex + pageSize) {
            list.add(totalData[index % totalData.size])
        }
        list
    }


    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {
        val itemData = data[pos]
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        ivPic.loadRoundImage(itemData.logo, 6)
        holder.getView<TextView>(R.id.tv_title).text = itemData.title
        // A null pei_time or juli_label prints "-", so a pei_time of "30" with no label gives
        // "30分钟 | -".
        holder.getView<TextView>(R.id.tv_label_2).text = String.format("%s分钟 | %s", itemData.pei_time ?: "-", itemData.juli_label ?: "-")
        holder.itemView.setOnClickListener {
            listener?.onItemClick(pos, itemData)
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_recommend_shop_layout
    }

    override fun getItemCount(): Int {
        return Math.min(pageSize, super.getItemCount())
    }


    /**
     * Lists of five or fewer never page, because they already fit in one window.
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
