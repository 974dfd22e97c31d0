/*
 * Shows the 抢购 order screen: it sets the title text, places an AllOrderFragment created with
 * newInstance(false) into the fmContent container, and closes the screen when the back icon is
 * tapped.
 */
package com.dorronor.mall.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorronor.mall.fragment.AllOrderFragment
import com.dorronor.waimai.R

class MyQianggouActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_qianggou)
        findViewById<TextView>(R.id.tvTitle).setText(R.string.mall_我的抢购)
        // Using replace rather than add swaps out whatever fragment fmContent already holds
        // instead of stacking a second one on top.
        supportFragmentManager.beginTransaction()
                .apply {
                    replace(com.shzzbrl.shop.R.id.fmContent,
                            AllOrderFragment.newInstance(false))
                    commit()
                }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
}
