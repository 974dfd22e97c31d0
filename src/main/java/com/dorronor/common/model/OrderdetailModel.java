package com.dorronor.common.model;

import java.util.ArrayList;

/** An order's details. */
public class OrderdetailModel {

    /** A product group (bag) of an order. */
    public static class ProductBean {
        private String title;
        private ArrayList<ProductModle> product;

        public String getTitle() {
            return title;
        }

        public ArrayList<ProductModle> getProduct() {
            return product;
        }
    }
}
