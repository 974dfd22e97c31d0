/*
 * Shows one order list screen whose title and content fragment are chosen by an integer extra.
 * Callers launch it through buildIntent, which stores the type under "order_type", and onCreate
 * reads that same key back, sets the matching title string, and swaps the chosen fragment into the
 * content container.
 */
package com.dorronor.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorronor.common.fragment.Run_OrderFragment
import com.dorronor.mall.fragment.AllOrderFragment
import com.dorronor.waimai.R
import com.dorronor.waimai.fragment.TangShiOrderFragment
import com.dorronor.waimai.fragment.WaimaiOrderWithTitleFragment

class CommonOrderListActivity : AppCompatActivity() {

    companion object {
        const val ORDER_TYPE_WAIMAI = 18
        const val ORDER_TYPE_RUN = 19
        const val ORDER_TYPE_MALL = 20
        const val ORDER_TYPE_TANG_SHI = 21

        /**
         * The "order_type" key written here must match the key read in onCreate, or every launch
         * falls back to the default type.
         */
        @JvmStatic
        fun buildIntent(context: Context, orderType: Int): Intent {
            val intent = Intent(context, CommonOrderListActivity::class.java)
            intent.putExtra("order_type", orderType)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_order_list)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // A missing extra defaults to the takeaway type, so launching without buildIntent still
        // shows a list.
        val type = intent.getIntExtra("order_type", ORDER_TYPE_WAIMAI)
        val fragment: Fragment = if (type == ORDER_TYPE_RUN) {
            findViewById<TextView>(R.id.tvTitle).setText(R.string.跑腿订单)
            Run_OrderFragment()
        } else if (type == ORDER_TYPE_MALL) {
            findViewById<TextView>(R.id.tvTitle).setText(R.string.商城订单)
            AllOrderFragment.newInstance(true)
        } else if (type == ORDER_TYPE_TANG_SHI) {
            findViewById<TextView>(R.id.tvTitle).setText(R.string.堂食订单)
            TangShiOrderFragment()
        } else {
            findViewById<TextView>(R.id.tvTitle).setText(R.string.外卖订单)
            WaimaiOrderWithTitleFragment.newInstance(false)
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(com.shzzbrl.shop.R.id.fl_content, fragment)
        // commitNow runs the replace synchronously, so the fragment is attached before onCreate
        // returns.
        transaction.commitNow()
    }

}
