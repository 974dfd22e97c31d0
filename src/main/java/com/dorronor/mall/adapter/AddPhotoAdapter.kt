/*
 * Shows picked photos from local file paths, plus one trailing add button while fewer than
 * totalPhotoCount photos are present. getItemCount adds the extra slot and getItemViewType marks
 * that last slot. Binding either loads the file with Glide or shows the add icon, whose tap
 * reports its position with a null item.
 */
package com.dorronor.mall.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.shzzbrl.shop.R
import java.io.File

/**
 *add photo
 */
class AddPhotoAdapter(context: Context, private val totalPhotoCount: Int = 6) : BaseRvAdapter<String>(context) {
    companion object {
        const val VIEW_TYPE_ADD = 19
        const val VIEW_TYPE_NORMAL = 18
    }

    override fun getItemViewType(position: Int): Int {
        //如果是最后一项,那么itemView是 add button
        return if (position >= itemCount - 1 && data.size < totalPhotoCount) {
            VIEW_TYPE_ADD
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.ivPhoto)
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            imageView.setImageResource(com.dorronor.waimai.R.mipmap.mall_tianjiazhaop)
            imageView.setOnClickListener { listener?.onItemClick(position, null) }
        } else {

            Glide.with(context)
                    .asBitmap()
                    .load(File(data[position]))
                    .into(imageView)
        }
    }

    override fun getItemCount(): Int {
        val size = super.getItemCount()
        return if (size < totalPhotoCount) {
            size + 1
        } else {
            size
        }
    }


    override fun getLayoutResourceId(viewType: Int): Int {
        return com.dorronor.waimai.R.layout.mall_list_item_add_photo_layout
    }
}
