package com.dorronor.mall.model;

import java.util.List;

/**
 * A product's group buys.
 */
public class PintuanInfoBean {

    /** An open group: members' avatars, size needed (number), joined (count), end in seconds. */
    public static class PintuanGroupInfo {
        public List<String> face;
        public String number;
        public String count;
        public String end_time;
    }
}
