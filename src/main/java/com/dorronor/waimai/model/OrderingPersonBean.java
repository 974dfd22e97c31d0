package com.dorronor.waimai.model;

/** Who a cart line is ordered for; "" is the user's own cart. */
public class OrderingPersonBean {
    private String orderingPersonId = "";

    public String getOrderingPersonId() {
        return orderingPersonId;
    }
}
