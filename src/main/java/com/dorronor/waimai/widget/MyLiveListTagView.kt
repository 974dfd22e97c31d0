/*
 * A horizontal bar on a translucent black background, holding two white 10sp text views built in
 * code: one for the status, one for the description. Callers set currentStatus and descText; the
 * status setter changes the first view's text and colour.
 */
package com.dorronor.waimai.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dorronor.waimai.R

/**
 * A live's tag: its status on a status colour, then a description (watchers, start, views).
 */
class MyLiveListTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Each status pairs a string resource id with a colour that is parsed once, when the enum
     * loads.
     */
    enum class TagStatus(val text: Int, val color: Int) {
        LIVING(R.string.直播中, Color.parseColor("#FF725C")),
        NOSTART(R.string.未开播, Color.parseColor("#3A8EE6")),
        REPLAY(R.string.回放, Color.parseColor("#666666"))
    }

    private val tvStatus = TextView(context)
    private val tvDesc = TextView(context)

    init {
        setBackgroundColor(Color.parseColor("#99000000"))
        listOf(tvStatus, tvDesc).forEach {
            it.setTextColor(Color.WHITE)
            it.textSize = 10f
            // This padding is in raw pixels, not dp.
            it.setPadding(8, 2, 8, 2)
            addView(it)
        }
    }

    /** Setting a status shows the description again. */
    var currentStatus = TagStatus.REPLAY
        set(value) {
            // The initial REPLAY value does not pass through this setter, so the status view stays
            // blank until currentStatus is assigned.
            field = value
            tvStatus.setText(value.text)
            tvStatus.setBackgroundColor(value.color)
            // A description hidden through setDescTextVisibility comes back on every status
            // change, so hiding it has to follow the status assignment.
            tvDesc.visibility = VISIBLE
        }

    var descText: String
        get() = tvDesc.text.toString()
        set(value) {
            tvDesc.text = value
        }

    fun setDescTextVisibility(visibility: Int) {
        tvDesc.visibility = visibility
    }
}
