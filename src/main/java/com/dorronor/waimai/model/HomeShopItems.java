package com.dorronor.waimai.model;

import java.util.List;

/** A page of the home shop list. */
public class HomeShopItems {
    public List<ShopItems> items;
}
