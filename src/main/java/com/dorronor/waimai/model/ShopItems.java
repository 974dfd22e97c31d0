/*
 * Describes one shop row of the home list. The row has text and flag fields held as strings, the
 * delivery type (PeiTypeBean), a tag, a ranking, activities and a product strip. Most fields are
 * private with getters, but sales_label and rank are public and read as fields. Flags such as
 * is_live, is_new, is_ziti and is_refund stay strings, so callers compare their text rather than
 * test a boolean.
 */
package com.dorronor.waimai.model;

import com.dorronor.waimai.overlay.PeiTypeBean;

import java.util.List;

/** A shop row of the home shop list. */
public class ShopItems {
    private String shop_id;
    private String title;
    private String logo;
    private String avg_score;
    /**
     * Public unlike its neighbours and without a getter, so it is read and written directly as a
     * field.
     */
    public String sales_label;
    private String is_live;
    private String is_new;
    private String yyst;
    private String tips_label;
    private String min_amount;
    private String freight;
    private String is_reduce_pei;
    private String reduceEd_freight;
    private String pei_time;
    private String juli_label;
    private String is_ziti;
    private String is_refund;
    /**
     * Typed as the overlay package's PeiTypeBean, so the delivery tag's look is read through that
     * bean's three getters rather than from fields here.
     */
    private PeiTypeBean peiType;
    private TagInfo tag_info;
    /**
     * Public with no getter, like sales_label; it is null when never filled, and its own three
     * fields are public too.
     */
    public RankBean rank;
    /**
     * getHuodong and getProducts return these same list objects, not copies.
     */
    private List<HuodongBean> huodong;
    /**
     * ProductInfo here is the model package's top-level class, not HotSearchData.ProductInfo, so
     * these products have no shop_id or oldprice.
     */
    private List<ProductInfo> products;

    public String getShop_id() {
        return shop_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getYyst() {
        return yyst;
    }

    public String getTips_label() {
        return tips_label;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public String getFreight() {
        return freight;
    }

    public String getIs_reduce_pei() {
        return is_reduce_pei;
    }

    public String getReduceEd_freight() {
        return reduceEd_freight;
    }

    public String getPei_time() {
        return pei_time;
    }

    public String getJuli_label() {
        return juli_label;
    }

    public String getIs_ziti() {
        return is_ziti;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public PeiTypeBean getPeiType() {
        return peiType;
    }

    public TagInfo getTag_info() {
        return tag_info;
    }

    public List<HuodongBean> getHuodong() {
        return huodong;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    /**
     * A tag with a title and a colour, both plain strings; nothing in this class checks the
     * colour's format.
     */
    public static class TagInfo {
        private String title;
        private String color;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }
    }

    /** The shop's ranking: its label and icon, and the link of the ranking page. */
    public static class RankBean {
        public String label;
        public String icon;
        public String link;
    }

    /** A shop activity: its one-character word, colour (without "#") and title. */
    public static class HuodongBean {
        private String word;
        private String color;
        private String title;

        public String getWord() {
            return word;
        }

        public String getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }
    }
}
