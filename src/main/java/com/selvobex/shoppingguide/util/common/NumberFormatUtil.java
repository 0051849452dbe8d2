/*
 * Formats numeric text for display, falling back to the input when it isn't a number.
 */
package com.selvobex.shoppingguide.util.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字显示格式
 */
public class NumberFormatUtil {

    /**
     * 最多两位小数，去掉末尾的 0（"19.90" -> "19.9"）；不是数字的文本原样返回，null 返回 ""
     */
    public static String format(String num) {
        if (num == null) {
            return "";
        }
        try {
            // Rounds half up to two places, then drops trailing zeros; toPlainString keeps "10"
            // from showing as "1E+1", and "19.905" gives "19.91".
            return new BigDecimal(num.trim()).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    public static String format(double num) {
        // The double goes through its string form, so 0.1 + 0.2 becomes "0.30000000000000004" and
        // then "0.3".
        return format(String.valueOf(num));
    }

    /**
     * 销量：一万及以上写成 "x.x万"，否则为整数；不是数字的文本原样返回
     */
    public static String formatSales(String sales) {
        if (sales == null) {
            return "";
        }
        try {
            double value = Double.parseDouble(sales.trim());
            if (value >= 10000) {
                // For example, 12345 gives 1.2345, then "1.2" and "1.2万"; exactly 10000 gives "1万"
                // after the trailing zero is stripped.
                return format(new BigDecimal(value / 10000).setScale(1, RoundingMode.HALF_UP).toPlainString()) + "万";
            }
            // Below ten thousand the value is rounded to a whole number, so "99.6" shows as "100".
            return String.valueOf(Math.round(value));
        } catch (NumberFormatException e) {
            return sales;
        }
    }

    /**
     * 文本转数字，不是数字时为 0
     */
    public static double parse(String num) {
        try {
            return Double.parseDouble(num.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
