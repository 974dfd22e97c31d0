/*
 * Provides a base dialog that lays out a title, a vertical list and a close button, plus three
 * subclasses that differ only in the adapter they pass up. The base builds its whole view in init,
 * so the title and a filled adapter must exist at construction. Each subclass therefore creates
 * and fills its adapter inline in the super call.
 */
package com.dorronor.waimai.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.adapter.RvActivityAdapter
import com.dorronor.common.model.ActivityDataInfo
import com.dorronor.common.model.HongbaoData
import com.dorronor.common.utils.loadImage
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.MainActivity
import com.dorronor.waimai.model.HomeHongbaoBean

/** The home page's popups: a title over a list, closed with the cross. */
open class HomeListDialog(context: Context, title: String?, adapter: RecyclerView.Adapter<*>) :
    Dialog(context, R.style.TransparentDialog) {
    init {
        setContentView(R.layout.dialog_home_list)
        // A null title leaves the text view empty, as RedPackageListDialog does.
        findViewById<TextView>(R.id.tv_title).text = title
        val list = findViewById<RecyclerView>(R.id.rv_list)
        // Entries stack one per row in a vertical LinearLayoutManager.
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}

/** The activity popup: each activity with its button to its link. */
class HuoDongDialog(context: Context, huodong: ActivityDataInfo.HuodongBean?) :
    HomeListDialog(context, huodong?.title, RvActivityAdapter(context).apply { setData(huodong?.items) })

/** The red packets the user just received. */
class RedPacketDialog(context: Context, hongBao: HongbaoData.HongBaoBean?) :
    HomeListDialog(context, hongBao?.title, object : BaseRvAdapter<HongbaoData.ItemBean>(context) {
        override fun getLayoutResourceId(viewType: Int) = R.layout.item_home_red_packet

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Reads from BaseRvAdapter's data, which setData has filled before the dialog builds.
            val item = data[position]
            // The amount gets a ¥ prefix, and min_amount is formatted into the 满可用 string
            // resource.
            holder.setText("¥" + item.amount, R.id.tv_amount).setText(item.title, R.id.tv_title)
                .setText(context.getString(R.string.满可用, item.min_amount), R.id.tv_min_amount)
        }
    }.apply { setData(hongBao?.items) })

/** The floating red package's entries; a tap redirects like the home page's links. */
class RedPackageListDialog(private val host: Context?, contents: List<HomeHongbaoBean.ContentBean>) :
    HomeListDialog(host!!, null, object : BaseRvAdapter<HomeHongbaoBean.ContentBean>(host) {
        override fun getLayoutResourceId(viewType: Int) = R.layout.mall_hpm_rv_item_s_activity

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = data[position]
            // Each entry shows only its banner image.
            holder.getView<ImageView>(R.id.ivCoupon).loadImage(item.banner)
            holder.itemView.setOnClickListener {
                // host cannot be null here, since the super call already asserted it with !!. The
                // tap passes the item's action, action_binds and action_url on to redirectTo.
                MainActivity.redirectTo(host, item.action, item.action_binds, item.action_url)
            }
        }
    }.apply { setData(contents) })
