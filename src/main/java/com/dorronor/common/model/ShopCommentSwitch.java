package com.dorronor.common.model;

/** A comment category with its count. */
public class ShopCommentSwitch {
    public String name;
    public String num;
}
