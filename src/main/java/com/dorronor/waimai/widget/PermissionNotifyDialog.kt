/*
 * A non-cancelable dialog with a title, a description and two buttons whose texts are set after
 * construction. Each button dismisses the dialog first and then calls its callback method. With no
 * callback set, a tap only closes the dialog.
 */
package com.dorronor.waimai.widget

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.dorronor.waimai.R

/** Explains why a permission is needed before asking for it; the other button goes without it. */
class PermissionNotifyDialog(context: Context) : Dialog(context, R.style.TransparentDialog) {
    private var callback: PermissionNotifyCallback? = null

    interface PermissionNotifyCallback {
        fun goHandSetLocation()

        fun goGetPermissions()
    }

    init {
        setContentView(R.layout.dialog_permission_notify)
        // Back presses and outside taps cannot close it, so the dialog only leaves through one of
        // its two buttons.
        setCancelable(false)
        // tv_positive leads to goGetPermissions and tv_negative leads to goHandSetLocation.
        findViewById<TextView>(R.id.tv_positive).setOnClickListener {
            dismiss()
            callback?.goGetPermissions()
        }
        findViewById<TextView>(R.id.tv_negative).setOnClickListener {
            dismiss()
            callback?.goHandSetLocation()
        }
    }

    fun setTitleText(text: String) {
        findViewById<TextView>(R.id.tv_title).text = text
    }

    fun setDescribeText(text: String) {
        findViewById<TextView>(R.id.tv_describe).text = text
    }

    fun setPositiveText(text: String) {
        findViewById<TextView>(R.id.tv_positive).text = text
    }

    fun setNegativeText(text: String) {
        findViewById<TextView>(R.id.tv_negative).text = text
    }

    fun setPermissionNotifyCallback(callback: PermissionNotifyCallback) {
        this.callback = callback
    }
}
