package com.dorronor.waimai.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.model.ShopCommentSwitch
import com.dorronor.waimai.R

/**
 * Shows one row per comment category and highlights the row whose position equals selectedPosition.
 */
class CommentTypeAdapter2(context: Context) : BaseRvAdapter<ShopCommentSwitch>(context) {


    /**
     * selectedPosition is a list position, not an item id. The default 0 highlights the first row.
     */
    private var selectedPosition: Int = 0
    /**
     * Rebinds every row, so the old highlight clears and the new one appears.
     */
    fun setPisition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemData = data[position]
        holder.getView<TextView>(R.id.tv_type).text = itemData.name
        holder.getView<TextView>(R.id.tv_num).text = itemData.num

        val layout = holder.getView<LinearLayout>(R.id.layout)
        layout.isSelected = position == selectedPosition


        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, data[position])
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.adapter_commenttype_item
    }

}
