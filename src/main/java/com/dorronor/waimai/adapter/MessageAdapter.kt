/*
 * Binds a message row with its title, content, an unread dot and a formatted time. Row clicks pass
 * the position and the MessageBean to the base adapter's listener.
 */
package com.dorronor.waimai.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.Utils
import com.dorronor.waimai.model.MessageBean
import com.shzzbrl.shop.R
import java.util.Date

/**
 * 消息中心适配器
 */
class MessageAdapter(context: Context) : BaseRvAdapter<MessageBean>(context) {

    /**
     * Every view is set on each bind, and the time is cleared first, so a recycled row never keeps
     * the previous message's values.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemData = data[position]
        holder.getView<TextView>(R.id.tvTitle).text = itemData.title
        holder.getView<TextView>(R.id.tvMessage).text = itemData.content
        // Only an is_read of "1" hides the dot; any other value, null included, shows it.
        holder.getView<View>(com.dorronor.waimai.R.id.vPoint).visibility = if ("1" == itemData.is_read) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, itemData)
        }
        // dateline is in seconds and is multiplied by 1000 for Date. For example, "60" becomes
        // 60000 ms. An empty or non-digit value leaves the time empty.
        holder.getView<TextView>(R.id.tvTime).text = ""
        itemData.dateline.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.let {
            val time = Utils.formatTime(Date(it.toLong() * 1000), "yyyy-MM-dd HH:mm")
            holder.getView<TextView>(R.id.tvTime).text = time
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        // The layout and vPoint come from com.dorronor.waimai.R, while the other ids use the
        // imported com.shzzbrl.shop.R.
        return com.dorronor.waimai.R.layout.list_item_message_layout
    }
}
