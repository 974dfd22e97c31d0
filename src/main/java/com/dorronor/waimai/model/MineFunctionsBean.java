package com.dorronor.waimai.model;

/** The app info of client/app/info. */
public class MineFunctionsBean {
    private String paotui_order_link;

    public String getPaotui_order_link() {
        return paotui_order_link;
    }
}
