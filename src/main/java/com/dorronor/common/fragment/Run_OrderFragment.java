/*
 * Reuses AllOrderFragment's order list, changing only the request path it supplies.
 */
package com.dorronor.common.fragment;

import com.dorronor.mall.fragment.AllOrderFragment;

/** The errand (paotui) orders. */
public class Run_OrderFragment extends AllOrderFragment {
    @Override
    protected String path() {
        return "client/paotui/order/index";
    }
}
