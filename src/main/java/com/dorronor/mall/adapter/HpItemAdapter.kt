/*
 * Binds home-module entries into rows of picture, title and a second line, and routes a tapped row
 * through its link.
 */
package com.dorronor.mall.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.JHRoute
import com.dorronor.common.utils.loadImage
import com.dorronor.mall.model.HpItem
import com.dorronor.waimai.R

/** The plain home modules' entries: picture, title, subtitle or price; a tap routes to the link. */
class HpItemAdapter(context: Context) : BaseRvAdapter<HpItem>(context) {
    override fun getLayoutResourceId(viewType: Int) = R.layout.mall_hpm_item

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        val photo = holder.getView<ImageView>(R.id.iv_photo)
        // GONE when there is no photo URL, so the missing picture takes no room in the row.
        photo.visibility = if (item.photo.isNullOrEmpty()) View.GONE else View.VISIBLE
        photo.loadImage(item.photo)
        holder.setText(item.title, R.id.tv_title)
            .setText(if (item.price.isNullOrEmpty()) item.subtitle else "¥" + item.price, R.id.tv_sub_title)
        // Set again on every bind, so a reused row routes to its current item's link.
        holder.itemView.setOnClickListener { JHRoute.route(context, item.link) }
    }
}
