/*
 * Holds one order product line as strings exposed through getters only; being Serializable, it can
 * be put in an Intent or Bundle.
 */
package com.dorronor.common.model;

import java.io.Serializable;

/** A product line of an order. */
public class ProductModle implements Serializable {
    private String product_id;
    private String product_name;
    private String product_number;
    private String product_price;
    private String huangou_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    /**
     * The quantity is a string too; parse it before arithmetic.
     */
    public String getProduct_number() {
        return product_number;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getHuangou_id() {
        return huangou_id;
    }
}
