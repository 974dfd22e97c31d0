package com.dorronor.waimai.utils;

/** Highlighting of search words (placeholder: the search area finishes it). */
public class RichTextUtils {
    public static CharSequence getLightText(String keyWords, String text, String color) {
        return text;
    }
}
