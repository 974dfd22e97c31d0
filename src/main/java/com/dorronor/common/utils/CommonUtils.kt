package com.dorronor.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.amap.api.location.AMapLocationClient
import com.dorronor.waimai.utils.ScreenUtils

/**
 * A colour string with or without its prefix ("FF725C" and "#FF725C" alike); [default] when it
 * can't be read.
 */
fun parseColor(color: String?, prefix: String, default: Int): Int {
    if (color.isNullOrEmpty()) return default
    return try {
        Color.parseColor(if (color.startsWith(prefix)) color else prefix + color)
    } catch (e: Exception) {
        default
    }
}

fun dp2px(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density

fun String?.toIntValue(): Int = this?.toIntOrNull() ?: 0

fun String?.toLongValue(): Long = this?.toLongOrNull() ?: 0L

fun ImageView.loadImage(url: String?) {
    Glide.with(context).load(url).into(this)
}

fun ImageView.loadRoundImage(url: String?, radius: Int) {
    Glide.with(context).load(url).transform(RoundedCorners(dp2px(radius, context).toInt().coerceAtLeast(1))).into(this)
}

fun getStatusBarHeight(activity: Activity): Int = ScreenUtils.getStatusBarSize(activity)

/** The libraries that may start only once the user agreed to the privacy policy (AMap location). */
fun initThirdLibrary(context: Context) {
    AMapLocationClient.updatePrivacyShow(context, true, true)
    AMapLocationClient.updatePrivacyAgree(context, true)
}
