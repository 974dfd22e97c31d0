package com.dorronor.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Amounts shown with at most two decimals, trailing zeros dropped (50 → "50", 2.5 → "2.5").
 */
public class NumberFormatUtils {

    public static NumberFormat getInstance() {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    public static NumberFormat getNumberFormat() {
        return getInstance();
    }

    /** A price with the currency sign: 12.5 → "¥12.5". */
    public static NumberFormat getPriceFormat() {
        DecimalFormat format = new DecimalFormat("¥0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
}
