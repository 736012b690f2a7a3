package com.rennevel.cnvolunteer.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数值解析工具类：解析失败时返回0，不抛异常
 */
public class DimenUtils {

    /**
     * Decimal text is cut to its whole part, so "1.0" (a Gson map number) gives 1 and "50.5"
     * gives 50. Empty, null or non-numeric text gives 0.
     */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(value);
        }
    }

    public static double parseDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        return (float) parseDouble(value);
    }

    /**
     * 金额：分 → 元，保留两位小数。"12345" gives "123.45"; bad input gives "0.00".
     */
    public static String parseMoney(String fen) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(fen.trim());
        } catch (Exception e) {
            amount = BigDecimal.ZERO;
        }
        return amount.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数：50.5 → "50.50"
     */
    public static String doubleToString(double value) {
        return new DecimalFormat("0.00").format(value);
    }
}
