/*
 * Lists open group-buy teams, each row showing member avatars, how many people are still missing,
 * a countdown to the team's end time and a join button. Numeric fields are converted with
 * toIntValue and toLongValue, and a join tap is passed to the adapter's listener with the row's
 * position and item.
 */
package com.dorronor.mall.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.Utils
import com.dorronor.common.utils.toIntValue
import com.dorronor.common.utils.toLongValue
import com.dorronor.mall.model.PintuanInfoBean
import com.dorronor.mall.widget.CountdownView
import com.shzzbrl.shop.R

class PintuanInfoAdapter(context: Context) : BaseRvAdapter<PintuanInfoBean.PintuanGroupInfo>(context) {
    override fun getLayoutResourceId(viewType: Int): Int {
        return com.dorronor.waimai.R.layout.mall_list_item_pintuan_info_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        val imagesContainer = holder.itemView.findViewById<ViewGroup>(R.id.milImages)
        // One circular avatar is inflated per entry in face and appended to milImages, emptied
        // first so a recycled row shows only this group's members.
        imagesContainer.removeAllViews()
        item.face.forEach {
            val image = inflater.inflate(com.dorronor.waimai.R.layout.mall_item_pintuan_image_layout, imagesContainer, false) as ImageView
            Utils.LoadCircslPicture(imagesContainer.context, it, image)
            imagesContainer.addView(image)
        }

        // Missing members are the team size minus the current count; for example number 5 and
        // count 3 give 2 for the tip text.
        val lackCount = item.number.toIntValue() - item.count.toIntValue()
        val tip = context.getString(com.dorronor.waimai.R.string.mall_差人format, lackCount)
        holder.getView<TextView>(R.id.tvTip).text = tip

        val countdownView = holder.getView<CountdownView>(R.id.cvCountdown)
        // end_time is multiplied by 1000, taking it from seconds to the milliseconds the countdown
        // deadline uses; for example 90 becomes 90000.
        countdownView.deadline = item.end_time.toLongValue() * 1000

        holder.getView<View>(R.id.btJoinTeam).setOnClickListener {
            listener?.onItemClick(position, item)
        }
    }
}
