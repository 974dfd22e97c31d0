/*
 * A search screen for mall goods: the search button reads the typed keyword, posts it for the
 * first page of results, and fills a list whose rows show picture, title and price. An empty
 * keyword is refused with a toast, an empty result also shows a toast, and a failed request shows
 * its exception message.
 */
package com.dorronor.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.NumberFormatUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.common.utils.ToastUtil
import com.dorronor.common.utils.Utils
import com.dorronor.common.utils.loadRoundImage
import com.dorronor.waimai.R
import com.dorronor.waimai.model.HotSearchData
import com.google.gson.JsonObject

/**
 * The mall's search: a keyword search of its goods, listed plainly.
 */
class MallSearchActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun buildIntent(context: Context) = Intent(context, MallSearchActivity::class.java)
    }

    /**
     * Shape of the answer's data: only its items are read, each one a ProductInfo row.
     */
    class GoodsPage(val items: List<HotSearchData.ProductInfo>)

    /**
     * Set in onCreate before the search button can be tapped, so search can always use it.
     */
    private lateinit var adapter: GoodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_search)
        adapter = GoodsAdapter(this)
        findViewById<RecyclerView>(R.id.rv_result).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener { search() }
    }

    private fun search() {
        // Trimmed, so a keyword of only spaces counts as empty and sends no request.
        val keyword = findViewById<EditText>(R.id.et_search).text.toString().trim()
        if (keyword.isEmpty()) {
            ToastUtil.show(getString(R.string.请输入搜索内容))
            return
        }
        val params = JsonObject()
        params.addProperty("keyword", keyword)
        // Only page 1 is asked for; no later pages are fetched.
        params.addProperty("page", 1)
        HttpUtils.postUrlWithBaseResponse(this, "client/mall/search/index", params.toString(), true,
            object : OnRequestSuccess<BaseResponse<GoodsPage>>() {
                override fun onSuccess(url: String?, response: BaseResponse<GoodsPage>) {
                    adapter.setData(response.data.items)
                    // An empty result still reaches setData first, then a toast says nothing was
                    // found.
                    if (response.data.items.isEmpty()) {
                        ToastUtil.show(getString(R.string.暂无搜索结果))
                    }
                }

                override fun onFailure(e: Exception) {
                    // The request's exception message becomes the toast text.
                    ToastUtil.show(e.message)
                }
            })
    }

    class GoodsAdapter(context: Context) : BaseRvAdapter<HotSearchData.ProductInfo>(context) {
        override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_recommend_shop_layout

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = data[position]
            holder.getView<ImageView>(R.id.iv_pic).loadRoundImage(item.photo, 6)
            holder.setText(item.title, R.id.tv_title)
            // A price that can't be read as a number becomes 0 before formatting, so the row shows
            // a formatted zero.
            holder.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(item.price)), R.id.tv_label_1)
        }
    }
}
