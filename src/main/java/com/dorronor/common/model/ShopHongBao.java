/*
 * Holds a shop's red packet list; amounts and thresholds arrive as strings.
 */
package com.dorronor.common.model;

import java.util.List;

/** A shop's red packets. */
public class ShopHongBao {
    public List<ItemsEntity> items;

    public static class ItemsEntity {
        public String hongbao_id;
        public String title;
        public String amount;
        public String min_amount;
        /** Expiry, in seconds. */
        public String dateline;
    }
}
