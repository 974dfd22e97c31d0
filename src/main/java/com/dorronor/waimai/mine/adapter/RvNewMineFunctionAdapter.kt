/*
 * Fills "mine" function rows with an icon loaded as a bitmap through Glide, a title and an intro,
 * and handles taps on each row. A non-empty phone comes first and is dialed through
 * Utils.platformPhone. Without one, a logged-out user is sent to the login intent. A logged-in
 * user goes to DiancanTipActivity when the type is "order_reminder", and otherwise to JHRoute with
 * the entry's link.
 */
package com.dorronor.waimai.mine.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorronor.common.utils.Auth
import com.dorronor.common.utils.JHRoute
import com.dorronor.common.utils.Utils
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.DiancanTipActivity
import com.dorronor.waimai.model.MineFunctionBean

class RvNewMineFunctionAdapter(val context: Context, val data: List<MineFunctionBean.Functions>) :
    RecyclerView.Adapter<RvNewMineFunctionAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rlItem: RelativeLayout = view.findViewById(R.id.rlItem)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        /**
         * This id comes from the com.shzzbrl.shop R class, while the other views use this module's
         * R.
         */
        val tvTitle: TextView = view.findViewById(com.shzzbrl.shop.R.id.tvTitle)
        val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false with the parent gives the row the parent's layout params but leaves
        // attaching to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.rv_item_mine_function, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).asBitmap().load(data[position].photo).into(holder.ivIcon)
        holder.tvTitle.text = data[position].title
        holder.tvSubTitle.text = data[position].intro
        // The listener keeps the position from bind time and reads data[position] only when the
        // row is tapped.
        holder.rlItem.setOnClickListener {
            // A null or empty phone both fall through to the login check.
            if (data[position].phone?.isNotEmpty() == true) {
                Utils.platformPhone(context, data[position].phone)
            } else {
                if (Auth.hasLogin()) {
                    // Any type other than this exact string, null included, routes by link.
                    if (data[position].type == "order_reminder") {
                        context.startActivity(Intent(context, DiancanTipActivity::class.java))
                    } else {
                        JHRoute.route(data[position].link)
                    }
                } else {
                    context.startActivity(Utils.getLoginIntent(context))
                }
            }
        }
    }
}
