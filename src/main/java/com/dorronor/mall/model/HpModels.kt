/*
 * Gson models of the mall home page answer: most modules share HpModuleBean's title and list of
 * HpItem entries, while the header, background, barrage, category, activity, recommended-product
 * and shop-tab sections carry their own fields. Every field is nullable or starts with a default
 * object, so keys missing from the answer leave nulls or empty objects rather than failing the
 * parse.
 */
package com.dorronor.mall.model

import com.dorronor.waimai.overlay.PeiTypeBean
import com.google.gson.annotations.SerializedName

/** One entry of a home module: what its plain view shows, and the link a tap routes to. */
class HpItem {
    var title: String? = null
    var subtitle: String? = null
    var photo: String? = null
    var price: String? = null
    var link: String? = null
}

/** A home module shown as its title over its items. */
open class HpModuleBean {
    var title: String? = null
    var content: List<HpItem>? = null
}

/**
 * These eight subclasses add no fields: they share one shape and differ only in type.
 */
class HpBannerBean : HpModuleBean()
class HpRushBuyBean : HpModuleBean()
class HpGroupBuyBean : HpModuleBean()
class HpBargainBean : HpModuleBean()
class HpKeywordBean : HpModuleBean()
class HpRecommendBean : HpModuleBean()
class HpRecommendShop : HpModuleBean()
class HpGoodsBean : HpModuleBean()

/** A list payload of the home answer ("product", "mall", "barrage"). */
open class BaseItems<T> {
    var items: List<T>? = null
}

/**
 * Both are lists of HpItem under items.
 */
class GoodsBean : BaseItems<HpItem>()
class ShopListBean : BaseItems<HpItem>()

class HpHeaderBean {
    /**
     * Gson fills defaultX from the key "default"; dropping the annotation would leave it null.
     */
    @SerializedName("default")
    var defaultX: String? = null
    /**
     * Starts as an empty WeatherBean, so it is not null when the answer has no weather key.
     */
    var weather: WeatherBean = WeatherBean()
    var background_color: String? = null
    var color: String? = null
    var so_title: String? = null
    var so: String? = null
    var arrowd: String? = null
    var location: String? = null

    class WeatherBean {
        var icon: String? = null
        var temperature: String? = null
        var title: String? = null
        var indicator: String? = null
    }
}

class HpBackgroundBean {
    var background_color: String? = null
    var background: String? = null
}

class HpBarrageBean {
    var show_face: String? = null
}

/**
 * Its items are the nested ItemsBean entries, not HpItem like the other lists.
 */
class HpBarrageItemBean : BaseItems<HpBarrageItemBean.ItemsBean>() {
    class ItemsBean {
        var photo: String? = null
        var title: String? = null
        var format_time: String? = null
    }
}

class HpCategoryBean {
    var text_color: String? = null
    var content: List<ContentBean>? = null

    class ContentBean {
        var title: String? = null
        var banner: String? = null
        var link: String? = null
    }
}

class HpActivityBean {
    var content: List<ContentBean>? = null

    class ContentBean {
        var banner: String? = null
        var advlink: String? = null
    }
}

class HpRecommendProduct {
    var style: String? = null
    var content: List<RecommendProductBean>? = null

    class RecommendProductBean {
        /**
         * Starts empty, so a product answered without a shop key still has a shop to read.
         */
        var shop: ShopBean = ShopBean()
        var shop_id: String? = null
        var product_id: String? = null
        var title: String? = null
        var photo: String? = null
        var price: String? = null
        var oldprice: String? = null
        var sales: String? = null
        var good: String? = null
        var disclabel: String? = null
        var quotalabel: String? = null
        var is_discount: String? = null
        var huodong_id: String? = null
    }

    class ShopBean {
        var title: String? = null
        var peiType: PeiTypeBean? = null
        var freight: String? = null
        var is_reduce_pei: String? = null
        var reduceEd_freight: String? = null
    }
}

class HpShopBean {
    var from: String? = null
    @SerializedName("default")
    var defaultX: String? = null
    /**
     * Each tab carries a cate_id and a pei_filter string.
     */
    var tablist: List<TabInfoBean>? = null
    /**
     * Starts as an empty QuickFilterBean, so an answer without quick filters still has one, with a
     * null content list.
     */
    var quick_filter: QuickFilterBean = QuickFilterBean()

    class TabInfoBean {
        var title: String? = null
        var cate_id: String? = null
        var pei_filter: String? = null
    }

    class QuickFilterBean {
        var content: List<ContentBean>? = null

        /** A quick filter: its title, and the FilterBean entry (type, value) a tap toggles. */
        class ContentBean {
            var title: String? = null
            var type: String? = null
            var value: String? = null
        }
    }
}
