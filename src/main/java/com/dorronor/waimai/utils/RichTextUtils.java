package com.dorronor.waimai.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.dorronor.common.utils.Utils;

public class RichTextUtils {

    /**
     * The text with every occurrence of the keyword drawn in the colour ("#ff6600"); the text as
     * it is when there is no keyword, "" for no text.
     */
    public static CharSequence getLightText(String keyword, String text, String color) {
        if (text == null) {
            return "";
        }
        SpannableString string = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return string;
        }
        int lightColor = Utils.parseColor(color);
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            string.setSpan(new ForegroundColorSpan(lightColor), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }
}
