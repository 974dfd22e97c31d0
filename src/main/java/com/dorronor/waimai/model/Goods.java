/*
 * A product of a shop's list, with its prices kept as strings and an optional list of
 * specifications.
 */
package com.dorronor.waimai.model;

import com.dorronor.common.model.Data_WaiMai_ShopDetail;

import java.util.List;

/** A product of a shop's goods list. */
public class Goods {
    public String product_id;
    public String shop_id;
    public String shop_name;
    public String name;
    public String photo;
    public String price;
    public String oldprice;
    public String package_price;
    public int sale_sku;
    public String sales;
    public String is_discount;
    public List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification;

    public String getProduct_id() {
        return product_id;
    }

    /**
     * A null list and an empty list both count as no specification.
     */
    public boolean hasSpecification() {
        return specification != null && !specification.isEmpty();
    }
}
