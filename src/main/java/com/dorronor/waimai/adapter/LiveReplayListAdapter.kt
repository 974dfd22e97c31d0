/*
 * Binds one replay-list row per LiveItemBean: the start date and time, the title, a cover image, a
 * status tag and a nested three-column grid of products. Each bind builds a fresh
 * MyLiveReplayGoodsAdapter for the row's inner RecyclerView and wires a local expand/collapse
 * toggle to it, so product state does not carry over between recycled rows. Cover clicks go to
 * BandDataClickListener with the row's item.
 */
package com.dorronor.waimai.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.waimai.R
import com.dorronor.waimai.model.LiveListDataBean.DataBean.LiveItemBean
import com.dorronor.waimai.widget.MyLiveListTagView
import java.text.SimpleDateFormat

class LiveReplayListAdapter(context: Context) : MyBaseRvAdapter<LiveItemBean>(context) {

    /**
     * Both formatters are applied to the same startTime, passed to format as epoch milliseconds:
     * one gives month/day, the other a 24-hour time.
     */
    private var simpleDate = SimpleDateFormat("MM/dd")
    private var simpleTime = SimpleDateFormat("HH:mm")

    override fun bandData(holder: BaseViewHolder, itemData: LiveItemBean, position: Int) {
        val tvDay = holder.getView<TextView>(R.id.tv_day)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvLiveTitle = holder.getView<TextView>(R.id.tv_liveTitle)
        val tvShowGoods = holder.getView<TextView>(R.id.tv_showGoods)
        val ivLiveMainImage = holder.getView<ImageView>(R.id.iv_liveMainImage)
        val liveTagView = holder.getView<MyLiveListTagView>(R.id.mLiveTagView)
        val rlGoodsTitle = holder.getView<RelativeLayout>(R.id.rl_goodsTitle)
        val rvGoods = holder.getView<RecyclerView>(com.shzzbrl.shop.R.id.rv_goods)

        tvDay.text = simpleDate.format(itemData.startTime.toLong())
        tvTime.text = simpleTime.format(itemData.startTime.toLong())
        tvLiveTitle.text = itemData.name

        Glide.with(mContext).load(itemData.photo).into(ivLiveMainImage)
        ivLiveMainImage.setOnClickListener(BandDataClickListener(itemData))
        //0-直播中 1-未开播 2-回放
        if ("0" == itemData.status) {
            // Only "0" and "1" are matched, so any other status, null included, gets the replay
            // tag. The live and replay branches hide the description text, but the not-started
            // branch leaves its visibility as it is.
            liveTagView.currentStatus = MyLiveListTagView.TagStatus.LIVING
            liveTagView.setDescTextVisibility(View.GONE)
            liveTagView.descText = String.format(mContext.getString(R.string.n人围观), itemData.endTime)
        } else if ("1" == itemData.status) {
            liveTagView.currentStatus = MyLiveListTagView.TagStatus.NOSTART
            liveTagView.descText =
                String.format(mContext.getString(R.string.n开始), SimpleDateFormat("MM.dd HH:mm").format(itemData.startTime.toLong()))
        } else {
            liveTagView.currentStatus = MyLiveListTagView.TagStatus.REPLAY
            liveTagView.setDescTextVisibility(View.GONE)
            liveTagView.descText = String.format(mContext.getString(R.string.n观看), itemData.endTime)
        }

        val products = itemData.products
        // A new grid manager and inner adapter replace whatever a recycled row held. When products
        // is null, setData is skipped and the new adapter stays empty.
        rvGoods.layoutManager = GridLayoutManager(mContext, 3)
        val replayGoodsAdapter = MyLiveReplayGoodsAdapter(mContext, rvGoods)
        rvGoods.adapter = replayGoodsAdapter
        if (null!=products) {
            replayGoodsAdapter.setData(products)
        }
        // Example: five products show the goods title and the toggle, two products show only the
        // title, and null or empty hides both.
        if (null != products && products.size > 3) {
            rlGoodsTitle.visibility = View.VISIBLE
            tvShowGoods.visibility = View.VISIBLE
        } else if (null != products && products.size > 0) {
            rlGoodsTitle.visibility = View.VISIBLE
            tvShowGoods.visibility = View.GONE
        } else {
            rlGoodsTitle.visibility = View.GONE
            tvShowGoods.visibility = View.GONE
        }
        // Each row keeps its own state, starting collapsed like its new inner adapter.
        var isShowAll = false
        // Each click flips the label and calls showAll, whichever way the label turns.
        tvShowGoods.setOnClickListener {
            isShowAll = !isShowAll
            if (isShowAll) {
                tvShowGoods.text = mContext.getString(R.string.收起)
            } else {
                tvShowGoods.text = mContext.getString(R.string.展开)
            }
            replayGoodsAdapter.showAll()
        }
        // Resetting the label on every bind matches isShowAll starting at false.
        tvShowGoods.text = mContext.getString(R.string.展开)
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.live_replay_itemview
    }
}
