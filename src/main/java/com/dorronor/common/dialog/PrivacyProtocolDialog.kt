/*
 * Shows the intro text in a dialog with two link rows that open through JHRoute, and two buttons.
 * Agreeing writes the Hawk flag before dismissing and only then runs the callback; disagreeing
 * dismisses and finishes the host Activity.
 */
package com.dorronor.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorronor.common.utils.JHRoute
import com.dorronor.waimai.R
import com.orhanobut.hawk.Hawk

/**
 * First-run privacy dialog: the policy's intro and links. Agreeing stores the flag so later starts
 * skip the dialog, then runs [onAgree]; disagreeing closes the app.
 */
class PrivacyProtocolDialog(
    context: Context,
    private val content: String,
    private val link: String?,
    private val privacyLink: String?,
    private val onAgree: () -> Unit
) : Dialog(context, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy_protocol)
        // Back key and outside touches cannot close it, so the user has to press one of the
        // buttons.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_content).text = content
        bindLink(findViewById(R.id.tv_user_agreement), link)
        bindLink(findViewById(R.id.tv_privacy_policy), privacyLink)
        findViewById<View>(R.id.tv_disagree).setOnClickListener {
            dismiss()
            ((context as? ContextWrapper)?.baseContext as? Activity)?.finish()
        }
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            // The flag is stored before onAgree runs, so it is already saved when the callback
            // starts.
            Hawk.put("showPrivacyProtocol", false)
            dismiss()
            onAgree()
        }
    }

    private fun bindLink(view: TextView, url: String?) {
        // A null or empty link hides its row.
        view.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.setOnClickListener { JHRoute.route(context, url) }
    }
}
