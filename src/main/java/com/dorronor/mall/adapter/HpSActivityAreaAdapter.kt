/*
 * Binds activity-area banner items, loading each banner through loadRoundImage and resizing the
 * image to a fixed aspect once it has been laid out. The public ratio field supplies that aspect,
 * and tapping an item routes its advlink through JHRoute.
 */
package com.dorronor.mall.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.dorronor.common.utils.JHRoute
import com.dorronor.common.utils.loadRoundImage
import com.dorronor.mall.model.HpActivityBean
import com.dorronor.waimai.R

/**
 * 首页活动专区广告item outerRecyclerView -> innerRecyclerView
 */
class HpSActivityAreaAdapter : CommonRecyclerAdapter<HpActivityBean.ContentBean>(R.layout.mall_hpm_rv_item_s_activity) {
    /**
     * Height-to-width factor, read when each layout listener fires rather than at bind time; for
     * example width 300 and ratio 0.5 give height 150, while the default 0 gives height 0.
     */
    var ratio: Float = 0f

    override fun onBindData(holder: CommonHolder, item: HpActivityBean.ContentBean) {
        holder.itemView.apply {
            val ivCoupon = findViewById<ImageView>(R.id.ivCoupon)
            ivCoupon.loadRoundImage(item.banner, 6)
            findViewById<ImageView>(R.id.ivCoupon).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Sized once: setting the layout params again on every layout would lay out forever.
                    findViewById<ImageView>(R.id.ivCoupon).viewTreeObserver.removeOnGlobalLayoutListener(this)

                    findViewById<ImageView>(R.id.ivCoupon).run {
                        val layoutParams = layoutParams
                        // The width is kept as measured, so only the height changes.
                        layoutParams.width = findViewById<ImageView>(R.id.ivCoupon).width
                        layoutParams.height = (findViewById<ImageView>(R.id.ivCoupon).width * ratio).toInt()
                        this.layoutParams = layoutParams
                    }
                }

            })


        }
    }

    override fun onItemClicked(itemView: View, position: Int, item: HpActivityBean.ContentBean) {
        JHRoute.route(item.advlink)
    }
}
