package com.dorronor.waimai.adapter

import android.content.Context
import android.view.View
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder

/**
 * List adapter whose rows bind through [bandData]; [BandDataClickListener] reports a row's item
 * to the click listener.
 */
abstract class MyBaseRvAdapter<T>(context: Context) : BaseRvAdapter<T>(context) {
    protected val mContext: Context = context

    abstract fun bandData(holder: BaseViewHolder, itemData: T, position: Int)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bandData(holder, data[position], position)
    }

    inner class BandDataClickListener(private val itemData: T) : View.OnClickListener {
        override fun onClick(v: View) {
            listener?.onItemClick(data.indexOf(itemData), itemData)
        }
    }
}
