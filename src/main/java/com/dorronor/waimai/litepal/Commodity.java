/*
 * Holds one cart line, copied from a Goods together with the chosen spec and attributes, and works
 * out its money totals. Prices are kept as strings, parsed with Utils.parseDouble and multiplied
 * by count. key joins product, spec, attributes and ordering person with underscores, so two lines
 * differ when any of these differ.
 */
package com.dorronor.waimai.litepal;

import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.model.Goods;

/** One saved cart line: a product in one spec for one ordering person, with its count. */
public class Commodity {
    String shop_id;
    String shop_name;
    String product_id;
    String spec_id;
    /**
     * Empty by default, so the key of a line with no ordering person ends in an underscore.
     */
    String orderingPersonId = "";
    String shopcart_name;
    String spec_name;
    String attr_name;
    String price;
    String oldprice;
    String package_price;
    String is_discount;
    String spec_photo;
    int sale_sku;
    int count;

    public Commodity(Goods goods, String attrName, String specName, String specId) {
        shop_id = goods.shop_id;
        shop_name = goods.shop_name;
        product_id = goods.getProduct_id();
        spec_id = specId;
        shopcart_name = goods.name;
        spec_name = specName;
        attr_name = attrName;
        price = goods.price;
        oldprice = goods.oldprice;
        package_price = goods.package_price;
        is_discount = goods.is_discount;
        spec_photo = goods.photo;
        sale_sku = goods.sale_sku;
        // Every new line starts at one item; setCount changes the count afterwards.
        count = 1;
    }

    /** Names the line: product, spec, chosen attributes and ordering person. */
    public String key() {
        // For product 12, spec 3, attributes "hot" and no ordering person, the key is 12_3_hot_.
        return product_id + "_" + spec_id + "_" + attr_name + "_" + orderingPersonId;
    }

    /** The product of the line. */
    public String getCommodity_id() {
        return product_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getShopcart_name() {
        return shopcart_name;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getSpec_photo() {
        return spec_photo;
    }

    public int getSale_sku() {
        return sale_sku;
    }

    public int getCount() {
        return count;
    }

    public double getTotalPrice() {
        return Utils.parseDouble(price) * count;
    }

    /** Before the discount; the price itself when there is no old price. */
    public double getOriginTotalPrice() {
        // A null or empty old price falls back to the current price. With price 8, no old price
        // and count 2 this gives 16; with old price 10 it gives 20.
        return (oldprice == null || oldprice.isEmpty() ? Utils.parseDouble(price) : Utils.parseDouble(oldprice)) * count;
    }

    public double getOldTotalPrice() {
        // Gives the same value as getOriginTotalPrice.
        return getOriginTotalPrice();
    }

    public double getTotalPackagePrice() {
        return Utils.parseDouble(package_price) * count;
    }
}
