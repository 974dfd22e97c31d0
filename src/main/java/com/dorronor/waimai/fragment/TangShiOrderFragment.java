/*
 * Lists dine-in orders by reusing AllOrderFragment and overriding only path, which returns the
 * dine-in order endpoint.
 */
package com.dorronor.waimai.fragment;

import com.dorronor.mall.fragment.AllOrderFragment;

/** The dine-in (tangshi) orders. */
public class TangShiOrderFragment extends AllOrderFragment {
    @Override
    protected String path() {
        return "client/tangshi/order/index";
    }
}
