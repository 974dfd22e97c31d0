/*
 * Plain models for home-page answers: four marker subclasses of HpModuleBean, plus holders for the
 * privacy text, the activity popup and the red packets.
 */
package com.dorronor.common.model

import com.dorronor.mall.model.HpModuleBean

/**
 * These four add no members; they only give HpModuleBean distinct types.
 */
class NewsComponent : HpModuleBean()
class HpNewsRecommend : HpModuleBean()
class HpLifeRecommendBean : HpModuleBean()
class LifeComponent : HpModuleBean()

class PrivacyProtocolInfoBean {
    /**
     * intro is never null and defaults to "", while both links may be null.
     */
    var intro: String = ""
    var link: String? = null
    var privacy_policy: String? = null
}

/** The activity popup's answer. */
class ActivityDataInfo {
    /**
     * Nested beans stay null until filled, so check them before reading title or items.
     */
    var huodong: HuodongBean? = null

    class HuodongBean {
        var title: String? = null
        var items: List<ItemsBean>? = null
    }

    class ItemsBean {
        var logo: String? = null
        var title: String? = null
        var subtitle: String? = null
        var intro: String? = null
        var btnlabel: String? = null
        var link: String? = null
    }
}

/** The red packets handed to a user on the home page. */
class HongbaoData {
    var hongBao: HongBaoBean? = null

    class HongBaoBean {
        var title: String? = null
        var items: List<ItemBean>? = null
    }

    class ItemBean {
        var title: String? = null
        var amount: String? = null
        var min_amount: String? = null
    }
}
