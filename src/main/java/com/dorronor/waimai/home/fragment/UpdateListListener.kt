package com.dorronor.waimai.home.fragment

/** Re-notifies a home list when the page shows again. */
interface UpdateListListener {
    fun onUpdateList()
}
