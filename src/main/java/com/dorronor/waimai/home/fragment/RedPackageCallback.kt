/*
 * Handles the result of the red packet request for NewHomeFragment. When the response holds a
 * non-empty item list and the fragment still has a context, it shows a RedPacketDialog and delays
 * requestActivityInfo until that dialog is dismissed. Otherwise, or when the request fails, it
 * calls requestActivityInfo at once.
 */
package com.dorronor.waimai.home.fragment

import com.dorronor.common.model.HongbaoData
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.waimai.dialog.RedPacketDialog

class RedPackageCallback(val fragment: NewHomeFragment) :
    OnRequestSuccess<BaseResponse<HongbaoData>>() {
    override fun onSuccess(url: String?, data: BaseResponse<HongbaoData>?) {
        super.onSuccess(url, data)
        // isShow records whether requestActivityInfo has been handed to the dialog's dismiss
        // listener.
        var isShow = false
        if (data?.data?.hongBao?.items?.isNotEmpty() == true &&
            fragment.context != null
        ) {
            isShow = true
            val dialog = RedPacketDialog(fragment.context!!, data.data!!.hongBao)
            dialog.show()
            dialog.setOnDismissListener { fragment.requestActivityInfo() }
        }
        // Without a red packet dialog, the activity info is requested right away
        if (!isShow) {
            fragment.requestActivityInfo()
        }
    }

    override fun onFailure(e: java.lang.Exception?) {
        super.onFailure(e)
        e?.printStackTrace()
        // Failure still moves on to the activity info request, the same as an empty red packet.
        fragment.requestActivityInfo()
    }
}
