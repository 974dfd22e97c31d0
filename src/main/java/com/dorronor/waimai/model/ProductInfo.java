package com.dorronor.waimai.model;

/** A product shown in a shop row's product strip. */
public class ProductInfo {
    public String product_id;
    public String title;
    public String photo;
    public String price;
}
