/*
 * Drives a filtered, paged shop list from a bar of dropdowns and tabs. Category, sort and filter
 * each open an XPopup beside `anchor`, and the tabs are wired in `initTab`. Every choice writes to
 * the shared query fields, resets `mPage` to 1 and calls `requestShopList`, which posts JSON and
 * fills `RvNearbyAdapter` on the main thread. The host must call `setRecyclerView`,
 * `setRefreshLayout` and `setNestedScrollView` after construction. Until it does, results are
 * dropped, load-more does nothing and scrolling is skipped. Load-more raises `mPage` and appends,
 * while any other request replaces the list.
 */
package com.dorronor.mall.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorronor.common.utils.Api
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.mall.adapter.RvNearbyAdapter
import com.dorronor.mall.model.HpShopBean
import com.dorronor.mall.widget.WaiMaiShopCategoryPopWin
import com.dorronor.mall.widget.WaiMaiShopFilterPopWin
import com.dorronor.mall.widget.WaiMaiShopSortPopWin
import com.dorronor.waimai.R
import com.dorronor.waimai.adapter.MyThreeMenuAdapter
import com.dorronor.waimai.model.FilterBean
import com.dorronor.waimai.model.HomeCategory
import com.dorronor.waimai.model.HomeShopItems
import com.dorronor.waimai.widget.MyGridRvMenuDecoration
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * `view` must contain the bar's widgets, and the popups open at `anchor`. `waimaiList` is an
 * already-loaded first page that `setRecyclerView` shows once, and `defaultx` picks how many tabs
 * `initTab` wires.
 */
class WaiMaiShopCategory(
    private val ctx: Context,
    private val view: View,
    private val anchor: View,
    private val from: String,
    private val scrollHeight: Int,
    var waimaiList: HomeShopItems?,
    private val tablist: List<HpShopBean.TabInfoBean>?,
    private val defaultx: String? = ""

) {

    private val llCategory = view.findViewById<LinearLayout>(com.shzzbrl.shop.R.id.llCategory)
    private val tvCategory = view.findViewById<TextView>(com.shzzbrl.shop.R.id.tvCategory)
    private val ivCategory = view.findViewById<ImageView>(R.id.ivCategory)

    private lateinit var mCategoryPopWin: WaiMaiShopCategoryPopWin

    private val llSort = view.findViewById<LinearLayout>(R.id.llSort)
    private val tvSort = view.findViewById<TextView>(R.id.tvSort)
    private val ivSort = view.findViewById<ImageView>(R.id.ivSort)

    private lateinit var mSortPopWin: WaiMaiShopSortPopWin

    private val llFilter = view.findViewById<LinearLayout>(com.shzzbrl.shop.R.id.llFilter)
    private val tvFilter = view.findViewById<TextView>(com.shzzbrl.shop.R.id.tvFilter)
    private val ivFilter = view.findViewById<ImageView>(R.id.ivFilter)

    private lateinit var mFilterPopWin: WaiMaiShopFilterPopWin

    private var mRecyclerView: RecyclerView? = null

    private var mNearbyAdapter: RvNearbyAdapter? = null
    private var mThreeMenuAdapter: MyThreeMenuAdapter? = null

    private var srlMain: SmartRefreshLayout? = null

    /**
     * Set only by the load-more listener; the response handler reads it to choose appending over
     * replacing, then clears it.
     */
    private var isLoadMore: Boolean = false

    /**
     * One-based page sent with each request; every category, sort, filter, tab or quick-filter
     * change puts it back to 1.
     */
    private var mPage: Int = 1

    /**
     * Both "" and "0" count as no category in the category popup's styling, and either value is
     * sent as is.
     */
    private var mCateId: String = ""

    private var mSort: String = ""

    private var mDelivery: String = ""

    private var mCoupons: String = ""

    private var mFeatures: String = ""

    /**
     * Starts at "0" so that with no maximum the request still sends a lower bound (see
     * `requestShopList`).
     */
    private var mMinePrice: String = "0"

    private var mMaxPrice: String = ""

    private var mNestedScrollView: NestedScrollView? = null

    /**
     * Title of the last clicked tab; the success handler compares it with one fixed literal to
     * pick the adapter's view style.
     */
    private var mTitleText: String = ""

    /**
     * The listeners read the lateinit popups only when clicked, so they can be registered before
     * the `init*` calls below create them. Those calls must still finish before any click.
     */
    init {
        llCategory.setOnClickListener {
            // Scrolls to the fixed offset from the constructor before showing the popup. It does
            // nothing until `setNestedScrollView` has been called.
            mNestedScrollView?.scrollTo(0, scrollHeight)
            XPopup.get(ctx)
                    .asCustom(mCategoryPopWin)
                    .atView(anchor)
                    .show()
        }

        llSort.setOnClickListener {
            mNestedScrollView?.scrollTo(0, scrollHeight)
            XPopup.get(ctx)
                    .asCustom(mSortPopWin)
                    .atView(anchor)
                    .show()
        }

        llFilter.setOnClickListener {
            mNestedScrollView?.scrollTo(0, scrollHeight)
            XPopup.get(ctx)
                    .asCustom(mFilterPopWin)
                    .atView(anchor)
                    .show()
            // Runs on every open, so the filter popup rebuilds its list each time it is shown.
            mFilterPopWin.RefreshAdapter()
        }

        initCategory()
        initSort()
        initFilter()
        initTab()
    }

    private fun initTab() {
        // Every sibling of the clicked view is cast to TextView, so the tab container must hold
        // only TextViews.
        val listener = View.OnClickListener {
            mNestedScrollView?.scrollTo(0, scrollHeight)
            // Highlight the clicked tab and clear the others
            val viewGroup = it.parent as ViewGroup
            val itemsChildCount = viewGroup.childCount
            val clickIndex = viewGroup.indexOfChild(it);
            for (i in 0 until itemsChildCount) {
                val itemView = viewGroup.getChildAt(i) as TextView
                itemView.setTextColor(ContextCompat.getColor(ctx, R.color.color_222222))
                itemView.setTypeface(if (clickIndex == i) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                if (clickIndex == i) {
                    // `setCompoundDrawables` draws nothing for a drawable without bounds, so the
                    // bounds are set to its minimum size first.
                    val drawable = ctx.resources.getDrawable(R.drawable.tabbtn_bottom_line)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    itemView.setCompoundDrawables(null, null, null, drawable)
                } else {
                    itemView.setCompoundDrawables(null, null, null, null)
                }
            }
            // A tag that is not a TabInfoBean, including no tag as on `tv_tab` here, yields "" for
            // category, delivery and title. Clicking such a tab therefore clears those filters.
            val tabInfoBean = it.tag
            mCateId = (tabInfoBean as? HpShopBean.TabInfoBean)?.cate_id ?: ""
            mDelivery = (tabInfoBean as? HpShopBean.TabInfoBean)?.pei_filter ?: ""
            mPage = 1
            mTitleText = (tabInfoBean as? HpShopBean.TabInfoBean)?.title ?: ""
            requestShopList()
        }

        val tablist = this.tablist
        // `equals` on the nullable String is false for null, so a null `defaultx` falls to the
        // last branch. A branch runs only if `tablist` has enough entries. For example, "three"
        // with a one-item list takes the last branch and disables the tabs.
        if (defaultx.equals("two") && tablist != null && tablist.size >= 1) {
            view.findViewById<View>(R.id.tv_tab).setOnClickListener(listener)
            view.findViewById<TextView>(R.id.tv_tab_1).tag = tablist[0]
            view.findViewById<TextView>(R.id.tv_tab_1).text = tablist[0].title
            view.findViewById<TextView>(R.id.tv_tab_1).setOnClickListener(listener)
            view.findViewById<TextView>(R.id.tv_tab_2).setOnClickListener(null)
        } else if (defaultx.equals("three")&& tablist != null && tablist.size >= 2) {
            view.findViewById<View>(R.id.tv_tab).setOnClickListener(listener)
            view.findViewById<TextView>(R.id.tv_tab_1).tag = tablist[0]
            view.findViewById<TextView>(R.id.tv_tab_1).text = tablist[0].title
            view.findViewById<TextView>(R.id.tv_tab_1).setOnClickListener(listener)
            view.findViewById<TextView>(R.id.tv_tab_2).tag = tablist[1]
            view.findViewById<TextView>(R.id.tv_tab_2).text = tablist[1].title
            view.findViewById<TextView>(R.id.tv_tab_2).setOnClickListener(listener)
        }else if (defaultx.equals("four")&& tablist != null && tablist.size >= 3) {
            view.findViewById<View>(R.id.tv_tab).setOnClickListener(listener)
            view.findViewById<TextView>(R.id.tv_tab_1).tag = tablist[0]
            view.findViewById<TextView>(R.id.tv_tab_1).text = tablist[0].title
            view.findViewById<TextView>(R.id.tv_tab_1).setOnClickListener(listener)
            view.findViewById<TextView>(R.id.tv_tab_2).tag = tablist[1]
            view.findViewById<TextView>(R.id.tv_tab_2).text = tablist[1].title
            view.findViewById<TextView>(R.id.tv_tab_2).setOnClickListener(listener)
            view.findViewById<TextView>(R.id.tv_tab_3).tag = tablist[2]
            view.findViewById<TextView>(R.id.tv_tab_3).text = tablist[2].title
            view.findViewById<TextView>(R.id.tv_tab_3).setOnClickListener(listener)
        }else {
            view.findViewById<View>(R.id.tv_tab).setOnClickListener(null)
            view.findViewById<View>(R.id.tv_tab_1).setOnClickListener(null)
            view.findViewById<View>(R.id.tv_tab_2).setOnClickListener(null)
        }
    }

    private fun initCategory() {
        mCategoryPopWin = WaiMaiShopCategoryPopWin(ctx)
        mCategoryPopWin.setListener(object :
                WaiMaiShopCategoryPopWin.OnItemClickListener {
            // `tvCategory.text` is set to `title` even when it is null. The category id alone
            // decides highlighting.
            override fun onClick(title: String?, cateId: String) {
                tvCategory.text = title
                mCateId = cateId
                mPage = 1
                // Example: `cateId` "12" gives the highlight colour and the `_3` arrow, while "0"
                // or "" restores the plain colour and the `_2` arrow.
                if (cateId != "" && cateId != "0") {
                    tvCategory.setTextColor(Color.parseColor("#FD9106"))
                    ivCategory.setImageResource(R.mipmap.ic_mall_small_arrow_down_3)
                } else {
                    tvCategory.setTextColor(Color.parseColor("#333333"))
                    ivCategory.setImageResource(R.mipmap.ic_mall_small_arrow_down_2)
                }
                requestShopList()
            }
        })
        // The category popup has no primary list until this response arrives. With no failure
        // handler, it stays empty if the call fails.
        HttpUtils.postUrlWithBaseResponse(ctx, "client/waimai/cate/index", "", false,
                object : OnRequestSuccess<BaseResponse<HomeCategory>>() {
                    override fun onSuccess(url: String, data: BaseResponse<HomeCategory>) {
                        super.onSuccess(url, data)
                        mCategoryPopWin.setPrimaryDataList(data.data.items)
                    }
                })
    }

    private fun initSort() {
        mSortPopWin = WaiMaiShopSortPopWin(ctx)
        mSortPopWin.setListener(object :
                WaiMaiShopSortPopWin.OnItemClickListener {
            // The sort control turns highlighted on any choice, even the first entry.
            override fun onClick(title: String?, sort: String) {
                tvSort.setTextColor(Color.parseColor("#FD9106"))
                ivSort.setImageResource(R.mipmap.ic_mall_small_arrow_down_3)
                tvSort.text = title
                mSort = sort
                mPage = 1
                requestShopList()
            }

        })
        // `sortTitle` and `sortData` are parallel lists. The title at index i sends the value at
        // index i as `order`, so the third title sends "score". Both lists must be edited
        // together.
        val sortTitle = ArrayList<String>()
        val sortData = ArrayList<String>()
        sortTitle.add(ctx.getString(R.string.智能排序))
        sortTitle.add(ctx.getString(R.string.距离最近))
        sortTitle.add(ctx.getString(R.string.评分最高))
        sortTitle.add(ctx.getString(R.string.销量最高))
        sortTitle.add(ctx.getString(R.string.最早送达))
        sortTitle.add(ctx.getString(R.string.起送最低价))
        //设置返回给接口请求值
        sortData.add("default")
        sortData.add("juli")
        sortData.add("score")
        sortData.add("sales")
        sortData.add("ptime")
        sortData.add("price")

        mSortPopWin.setSortTitle(sortTitle)
        mSortPopWin.setSortDataList(sortData)
    }

    private fun initFilter() {
        mFilterPopWin = WaiMaiShopFilterPopWin(ctx)
        mFilterPopWin.setListener(object :
                WaiMaiShopFilterPopWin.OnItemClickListener {
            override fun onClick(
                    delivery: String,
                    coupons: String,
                    features: String,
                    minePrice: String,
                    maxPrice: String
            ) {
                // `coupons` and `features` are kept in fields, but `requestShopList` does not read
                // them. Only FilterBean entries reach the request.
                mDelivery = delivery
                mCoupons = coupons
                mFeatures = features
                mMinePrice = minePrice
                mMaxPrice = maxPrice
                mPage = 1
                // Highlighting follows whether the shared FilterBean map has entries, not the
                // values passed into this callback.
                if (FilterBean.getData().size == 0) {
                    tvFilter.setTextColor(Color.parseColor("#333333"))
                    ivFilter.setImageResource(R.mipmap.ic_mall_small_arrow_down_2)
                } else {
                    tvFilter.setTextColor(Color.parseColor("#FD9106"))
                    ivFilter.setImageResource(R.mipmap.ic_mall_small_arrow_down_3)
                }
                // Rebinds the quick-filter grid, if one was set up, after a filter change.
                // Null-safe because `setThreeMenuRecyclerView` may not have run.
                mThreeMenuAdapter?.notifyDataSetChanged()
                requestShopList()
            }
        })
        // The same index pairing as the sort lists applies to delivery, coupons and features. For
        // example, the second delivery title maps to "shop_pei".
        val deliveryTitle = ArrayList<String>()
        val deliveryData = ArrayList<String>()
        deliveryTitle.add(ctx.getString(R.string.平台送))
        deliveryTitle.add(ctx.getString(R.string.商家送))
        deliveryTitle.add(ctx.getString(R.string.自提))
        deliveryData.add("roof_pei")
        deliveryData.add("shop_pei")
        deliveryData.add("is_ziti")
        mFilterPopWin.setFilterDeliveryTitle(deliveryTitle)
        mFilterPopWin.setFilterDelivery(deliveryData)
        val couponsTitle = ArrayList<String>()
        val couponsData = ArrayList<String>()
        couponsTitle.add(ctx.getString(R.string.满减优惠))
        couponsTitle.add(ctx.getString(R.string.满返优惠))
        couponsTitle.add(ctx.getString(R.string.首单优惠))
        couponsTitle.add(ctx.getString(R.string.进店领券))
        couponsData.add("manjian")
        couponsData.add("manfan")
        couponsData.add("youhui_first")
        couponsData.add("coupon")
        mFilterPopWin.setFilterCouponsTitle(couponsTitle)
        mFilterPopWin.setFilterCoupons(couponsData)
        val featureTitle = ArrayList<String>()
        val featureData = ArrayList<String>()
        featureTitle.add(ctx.getString(R.string.新店开业))
        featureTitle.add(ctx.getString(R.string.在线支付))
        featureTitle.add(ctx.getString(R.string.到店支付))
        featureTitle.add(ctx.getString(R.string.免费配送))
        featureTitle.add(ctx.getString(R.string.零元起送))
        featureData.add("is_new")
        featureData.add("online_pay")
        featureData.add("is_daofu")
        featureData.add("free_pei")
        featureData.add("zero_amount")
        mFilterPopWin.setFilterBizFeatureTitle(featureTitle)
        mFilterPopWin.setFilterBizFeature(featureData)
    }

    private fun requestShopList() {
        val jsonObject = JSONObject()
        jsonObject.put("index", "1")
        jsonObject.put("lng", Api.LON)
        jsonObject.put("lat", Api.LAT)
        jsonObject.put("cate_id", mCateId)//商家分类id
        // With the defaults "0" and "", this sends "0". With min "20" and max "50", it sends
        // "20-50".
        jsonObject.put("average_price", if (!TextUtils.isEmpty(mMaxPrice)) mMinePrice + "-" + mMaxPrice else mMinePrice)//均价
        jsonObject.put("page", mPage)//页码
        jsonObject.put("order", mSort)//排序
        jsonObject.put("delivery", mDelivery)//配送方式
        // Each FilterBean entry becomes its own top-level key. JSONObject.put replaces existing
        // keys, so an entry named like a fixed field above (for example "order" or a chosen
        // "delivery") overrides it.
        val filterData = FilterBean.getData()
        if (filterData != null) {
            for (entry in filterData) {
                jsonObject.put(entry.key, entry.value)
            }
        }
        Log.d("jyw", "筛选参数 == " + jsonObject.toString())

        // The request and Gson parsing run on a new thread, and both callbacks run on the main
        // thread, where the adapter and refresh layout are touched.
        HttpUtils.postWithObserver("client/waimai/shop/shoplist", jsonObject.toString())
                .map {
                    Gson().fromJson<BaseResponse<HomeShopItems>>(it,
                            object : TypeToken<BaseResponse<HomeShopItems>>() {}.type)
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse<HomeShopItems>> {
                    override fun accept(response: BaseResponse<HomeShopItems>) {
                        // The style is reapplied on every response, so it follows the latest tab
                        // click rather than the request that produced it.
                        mNearbyAdapter?.setViewStyleType(if (mTitleText == "商超便利") "whitProducts" else "normal")
                        // Load-more appends to the list and stops the footer spinner. Any other
                        // request empties the adapter first, so page 1 replaces what was shown.
                        if (isLoadMore) {
                            isLoadMore = false
                            srlMain?.finishLoadMore()
                            mNearbyAdapter?.addItemDataList(response.data.items)
                        } else {
                            mNearbyAdapter?.clear()
                            mNearbyAdapter?.addItemDataList(response.data.items)
                        }
                    }
                }, object : Consumer<Throwable> {
                    // Stops the load-more spinner so it does not stay open after a failed request,
                    // and takes back the page it asked for, so the next request starts over.
                    override fun accept(error: Throwable) {
                        Log.e("error", error.message.toString())
                        if (isLoadMore) {
                            isLoadMore = false
                            mPage--
                        }
                        srlMain?.finishLoadMore()
                    }
                })
    }

    /**
     * Each call builds a new adapter and drops the previous one with its items. Requests made
     * before the first call have nothing to fill.
     */
    fun setRecyclerView(style: String, recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        mNearbyAdapter = RvNearbyAdapter(ctx, style)
        mRecyclerView?.adapter = mNearbyAdapter
        mRecyclerView?.layoutManager = LinearLayoutManager(ctx)
        if (waimaiList != null) {
            mNearbyAdapter?.clear()
            mNearbyAdapter?.addItemDataList(waimaiList!!.items)
        }
        // Cleared after first use so a later call does not show the preloaded page again.
        waimaiList = null
    }

    fun setRefreshLayout(refreshLayout: SmartRefreshLayout) {
        srlMain = refreshLayout
        srlMain?.setOnLoadMoreListener(object : OnLoadMoreListener {
            // `mPage` rises before the request. Example: page 1 loads 2, and a second load asks
            // for 3. The error handler takes the page back if the request fails.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                mPage++
                requestShopList()
            }
        })
    }

    fun setNestedScrollView(nestedScrollView: NestedScrollView) {
        mNestedScrollView = nestedScrollView
    }

    /**
     * Clears the query fields and the three text colours without sending a request.
     */
    private fun reset() {
        mPage = 1
        mCateId = ""
        mSort = ""
        mDelivery = ""
        mCoupons = ""
        mFeatures = ""
        tvCategory.setTextColor(Color.parseColor("#333333"))
        tvFilter.setTextColor(Color.parseColor("#333333"))
        tvSort.setTextColor(Color.parseColor("#333333"))
    }

    fun setThreeMenuRecyclerView(
            data: HpShopBean?,
            rvThreeMenu: RecyclerView?
    ) {
        // Returns with nothing set up when either argument is null, leaving `mThreeMenuAdapter` as
        // it was.
        if (rvThreeMenu == null || data == null) return
        // A four-column grid. The decoration below is built from the 12dp dimension and this
        // RecyclerView.
        rvThreeMenu.layoutManager = GridLayoutManager(ctx, 4)
        mThreeMenuAdapter = MyThreeMenuAdapter(ctx)
        mThreeMenuAdapter?.setOnItemClickListener(object :
                MyThreeMenuAdapter.OnItemClickListener {
            override fun onItemClicked(
                    bean: HpShopBean.QuickFilterBean.ContentBean
            ) {
                // Reloads from page 1 using the current query state and whatever FilterBean holds
                // at that moment.
                mPage = 1
                requestShopList()
            }

        })
        val margin = ctx.resources.getDimensionPixelSize(R.dimen.dp_12)
        val decoration = MyGridRvMenuDecoration(margin, rvThreeMenu)
        rvThreeMenu.adapter = mThreeMenuAdapter
        rvThreeMenu.addItemDecoration(decoration)
        // The adapter receives data only when `content` is non-null. Otherwise the grid stays
        // empty until `setThreeMenuData` is called.
        with(data.quick_filter) {
            content?.let { mThreeMenuAdapter?.setData(content) }
        }
    }

    /**
     * Has no effect until `setThreeMenuRecyclerView` has created the adapter.
     */
    fun setThreeMenuData(list: List<HpShopBean.QuickFilterBean.ContentBean>) {
        mThreeMenuAdapter?.setData(list)
    }
}
