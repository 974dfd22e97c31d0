package com.dorronor.waimai.model;

/**
 * The mine page's function entries.
 */
public class MineFunctionBean {

    /** An entry: a phone to dial, or a type ("order_reminder") or link to open. */
    public static class Functions {
        public String photo;
        public String title;
        public String intro;
        public String phone;
        public String type;
        public String link;
    }
}
