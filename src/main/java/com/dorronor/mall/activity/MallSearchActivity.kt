package com.dorronor.mall.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The mall search screen (placeholder: the search area finishes it). */
class MallSearchActivity : AppCompatActivity() {
    companion object {
        fun buildIntent(context: Context): Intent = Intent(context, MallSearchActivity::class.java)
    }
}
