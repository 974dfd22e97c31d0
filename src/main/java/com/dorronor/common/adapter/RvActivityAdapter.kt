/*
 * Fills list rows for activity entries, binding each row's logo, title, subtitle, intro and button
 * label from the item at that position. The button routes through JHRoute to the item's link.
 */
package com.dorronor.common.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.common.model.ActivityDataInfo
import com.dorronor.common.utils.JHRoute
import com.dorronor.common.utils.loadImage
import com.dorronor.waimai.R

class RvActivityAdapter(context: Context) : BaseRvAdapter<ActivityDataInfo.ItemsBean>(context) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        val logo = holder.getView<ImageView>(R.id.iv_logo)
        logo.loadImage(item.logo)
        val title = holder.getView<TextView>(R.id.tv_title)
        title.text = item.title
        val subTitle = holder.getView<TextView>(R.id.tv_sub_title)
        subTitle.text = item.subtitle
        val intro = holder.getView<TextView>(R.id.tv_intro)
        intro.text = item.intro
        val btn = holder.getView<TextView>(R.id.tv_btn)
        btn.text = item.btnlabel
        // The listener is set on every bind, so a recycled row replaces the old listener and
        // routes to its current item's link.
        btn.setOnClickListener { JHRoute.route(item.link) }
    }

    /**
     * Every view type uses this one layout, so all rows share the same set of view ids.
     */
    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_activity_layout
    }
}
