package com.dorronor.waimai.model;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The shop list's chosen filters by group (delivery, coupons, features): a tap toggles a value;
 * getData gives each group with its values joined by "-", the keys of the list request.
 */
public class FilterBean {
    private static final Map<String, Set<String>> sSelected = new LinkedHashMap<>();

    public static void addSelector(String type, String value) {
        Set<String> values = sSelected.get(type);
        if (values == null) {
            values = new LinkedHashSet<>();
            sSelected.put(type, values);
        }
        if (!values.remove(value)) {
            values.add(value);
        }
    }

    public static boolean isSelected(String type, String value) {
        Set<String> values = sSelected.get(type);
        return values != null && values.contains(value);
    }

    public static String get(String type) {
        Set<String> values = sSelected.get(type);
        return values == null ? "" : TextUtils.join("-", values);
    }

    public static Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String type : sSelected.keySet()) {
            if (!sSelected.get(type).isEmpty()) {
                data.put(type, get(type));
            }
        }
        return data;
    }

    public static void clear() {
        sSelected.clear();
    }
}
