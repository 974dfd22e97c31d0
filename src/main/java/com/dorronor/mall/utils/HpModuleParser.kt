/*
 * Builds a view for each home module. The returned view is not added to parent here. Most parse
 * methods use the shared module helper. It places an optional title above a RecyclerView of
 * HpItemAdapter rows, either as a horizontal strip or as a grid with the given column count. The
 * category, recommended product, activity and shop modules build their own RecyclerView with their
 * own adapter. A shop module that is not from "mall" hands its inflated filter bar, list, refresh
 * layout and menu list to a WaiMaiShopCategory, which is also linked to an enclosing
 * HomeNestedScrollView.
 */
package com.dorronor.mall.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.common.model.HpLifeRecommendBean
import com.dorronor.common.model.HpNewsRecommend
import com.dorronor.common.model.LifeComponent
import com.dorronor.common.model.NewsComponent
import com.dorronor.common.utils.JHRoute
import com.dorronor.common.utils.Utils
import com.dorronor.common.utils.dp2px
import com.dorronor.mall.adapter.HpItemAdapter
import com.dorronor.mall.adapter.HpRecommendProductAdapter
import com.dorronor.mall.adapter.HpSActivityAreaAdapter
import com.dorronor.mall.adapter.MallCateAdapter
import com.dorronor.mall.model.*
import com.dorronor.waimai.R
import com.dorronor.waimai.model.*

/**
 * Builds the view of each home module. Most modules show their title over their items (a tap
 * routes the item's link); category, recommended products, activities and shops have their own
 * adapters.
 */
object HpModuleParser {
    // A span count of 0 cannot form a grid, so list() treats this value as a request for a single
    // horizontal LinearLayoutManager row.
    private const val COLUMNS_HORIZONTAL = 0

    // Builds the item list that most modules share. For example, columns 2 gives a two-wide
    // GridLayoutManager and COLUMNS_HORIZONTAL gives a sideways strip. items may be null and is
    // passed to setData unchanged.
    private fun list(parent: ViewGroup, items: List<HpItem>?, columns: Int): RecyclerView {
        val context = parent.context
        return RecyclerView(context).apply {
            layoutManager = if (columns == COLUMNS_HORIZONTAL)
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            else GridLayoutManager(context, columns)
            adapter = HpItemAdapter(context).apply { setData(items) }
        }
    }

    // The side padding is the dp2px value of 10, and top and bottom get half of it by integer
    // division, so a padding of 25 px gives 12 px. Modules with a null or empty title show only
    // their content.
    private fun module(parent: ViewGroup, title: String?, content: View): View {
        val context = parent.context
        val padding = dp2px(10, context).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            if (!title.isNullOrEmpty()) {
                addView(TextView(context).apply {
                    text = title
                    textSize = 16f
                    setTextColor(Utils.parseColor("#333333"))
                })
            }
            addView(content)
        }
    }

    // Takes the title from the bean, and items default to bean.content. parseGoods is the only
    // caller here that passes its own items.
    private fun module(parent: ViewGroup, bean: HpModuleBean, columns: Int, items: List<HpItem>? = bean.content) =
        module(parent, bean.title, list(parent, items, columns))

    fun parseBanner(parent: ViewGroup, bean: HpBannerBean) = module(parent, bean, COLUMNS_HORIZONTAL)

    // Builds a five-column grid. Each cell width given to MallCateAdapter is the screen width
    // divided by 5 as an integer, so 1080 px gives 216 px per cell. A tap routes the tapped item's
    // own link.
    fun parseCategory(parent: ViewGroup, bean: HpCategoryBean): View {
        val context = parent.context
        val columns = 5
        val adapter = MallCateAdapter(context, Utils.getScreenW(context) / columns, bean.text_color, "", columns, "five")
        adapter.setOnItemClickListener { _, item -> JHRoute.route(context, item.link) }
        adapter.setData(bean.content)
        return RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, columns)
            this.adapter = adapter
        }
    }

    fun parseRecommendProduct(parent: ViewGroup, bean: HpRecommendProduct): View {
        val context = parent.context
        // A null style reaches the adapter as an empty string.
        val adapter = HpRecommendProductAdapter(context, bean.style ?: "")
        adapter.setData(bean.content)
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    // Shared by parseActivity with one column and parseSActivity with two. Both use the same fixed
    // 0.4 ratio on the adapter.
    private fun activity(parent: ViewGroup, bean: HpActivityBean, columns: Int): View {
        val adapter = HpSActivityAreaAdapter()
        adapter.ratio = 0.4f
        adapter.setData(bean.content)
        return RecyclerView(parent.context).apply {
            layoutManager = GridLayoutManager(context, columns)
            this.adapter = adapter
        }
    }

    fun parseActivity(parent: ViewGroup, bean: HpActivityBean) = activity(parent, bean, 1)

    fun parseSActivity(parent: ViewGroup, bean: HpActivityBean) = activity(parent, bean, 2)

    // Two paths. When from is "mall", the result is a plain vertical list of mallList items. Any
    // other from, including null (passed on as ""), builds a WaiMaiShopCategory instead.
    fun parseShop(
        parent: ViewGroup, bean: HpShopBean, height: Int, statusBarHeight: Int,
        waimaiList: HomeShopItems?, mallList: ShopListBean?
    ): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mall_hpm_shop, parent, false)
        val rvShops = view.findViewById<RecyclerView>(R.id.rvShops)
        if (bean.from == "mall") {
            rvShops.layoutManager = LinearLayoutManager(parent.context)
            rvShops.adapter = HpItemAdapter(parent.context).apply { setData(mallList?.items) }
            return view
        }
        // Everything this object drives comes from the single inflated view. height and
        // statusBarHeight are added and passed as one offset.
        val category = WaiMaiShopCategory(
            parent.context, view, view.findViewById(R.id.ll_filter_bar), bean.from ?: "",
            height + statusBarHeight, waimaiList, bean.tablist, bean.defaultX
        )
        category.setRecyclerView("normal", rvShops)
        category.setRefreshLayout(view.findViewById(com.shzzbrl.shop.R.id.srlMain))
        category.setThreeMenuRecyclerView(bean, view.findViewById(R.id.rvThreeMenu))
        (parent.parent as? com.dorronor.waimai.widget.HomeNestedScrollView)?.let { scrollView ->
            category.setNestedScrollView(scrollView)
            // Scrolled to the module's top, the page leaves touches to the shop list.
            view.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ -> if (top > 0) scrollView.interceptHeight = top }
        }
        // Without a HomeNestedScrollView two levels up, the scroll link above is not made. The
        // listener only updates interceptHeight for a positive top, so a layout at top 0 keeps the
        // previous value.
        return view
    }

    // Builds a one-column list without the module wrapper, so bean's title does not appear.
    fun parseRecommendShop(parent: ViewGroup, bean: HpRecommendShop): View = list(parent, bean.content, 1)

    // Uses the items from the separate goods answer when present. bean.content is used when goods
    // or its items are null. Either way the result is a two-column grid.
    fun parseGoods(parent: ViewGroup, bean: HpGoodsBean, height: Int, statusBarHeight: Int, goods: GoodsBean?) =
        module(parent, bean, 2, goods?.items ?: bean.content)

    fun parseNewsComponent(parent: ViewGroup, bean: NewsComponent, height: Int, statusBarHeight: Int) =
        module(parent, bean, 1)

    fun parseRushBuy(parent: ViewGroup, bean: HpRushBuyBean) = module(parent, bean, COLUMNS_HORIZONTAL)

    fun parseNewsRecommend(parent: ViewGroup, bean: HpNewsRecommend) = module(parent, bean, 1)

    fun parseGroupBuy(parent: ViewGroup, bean: HpGroupBuyBean) = module(parent, bean, COLUMNS_HORIZONTAL)

    fun parseBargain(parent: ViewGroup, bean: HpBargainBean) = module(parent, bean, COLUMNS_HORIZONTAL)

    fun parseLifeRecommend(parent: ViewGroup, bean: HpLifeRecommendBean) = module(parent, bean, 2)

    // Keywords fill a four-wide grid.
    fun parseHotSearchKey(parent: ViewGroup, bean: HpKeywordBean) = module(parent, bean, 4)

    fun parseDisCountGoods(parent: ViewGroup, bean: MyDisCountGoodsBean) = module(parent, bean, COLUMNS_HORIZONTAL)

    fun parseRecommend(parent: ViewGroup, bean: HpRecommendBean) = module(parent, bean, 2)

    fun parserGonggao(parent: ViewGroup, bean: HomeGonggaoBean) = module(parent, bean, 1)

    fun parseCombineActivity(parent: ViewGroup, bean: CombineActivityInfoBean) = module(parent, bean, COLUMNS_HORIZONTAL)

    // Built the same way as the news modules: a titled list with one column.
    fun parseLifeComponent(parent: ViewGroup, bean: LifeComponent, scrollView: NestedScrollView) = module(parent, bean, 1)

    fun parseNewShopPreferential(parent: ViewGroup, bean: HomeNewShopInfoBean) = module(parent, bean, COLUMNS_HORIZONTAL)

    // Uses the same one-column titled list as the news modules.
    fun parseTab(parent: ViewGroup, bean: HpTabConfigBean, fragmentManager: FragmentManager) = module(parent, bean, 1)

    fun parseStoreProduct(parent: ViewGroup, bean: StoreProductModel) = module(parent, bean, 2)
}
