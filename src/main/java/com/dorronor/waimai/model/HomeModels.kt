/*
 * Declares the home page module types as empty subclasses of HpModuleBean. It also holds the
 * floating red package data: an open flag and a list of banners, each with its action fields.
 */
package com.dorronor.waimai.model

import com.dorronor.mall.model.HpModuleBean

class HomeGonggaoBean : HpModuleBean()
class CombineActivityInfoBean : HpModuleBean()
class HomeNewShopInfoBean : HpModuleBean()
class HpTabConfigBean : HpModuleBean()
class MyDisCountGoodsBean : HpModuleBean()
class StoreProductModel : HpModuleBean()

/** The floating red package ("fixbox"): shown when open is "1". */
class HomeHongbaoBean {
    var open: String? = null
    /**
     * Starts as an empty list rather than null.
     */
    var content: List<ContentBean> = emptyList()

    class ContentBean {
        var banner: String? = null
        var action: String? = null
        var action_binds: String? = null
        var action_url: String? = null
    }
}
