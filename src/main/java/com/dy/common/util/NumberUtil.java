package com.dy.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {
    public static final String[] units = {"", "十", "百", "千", "万", "十", "百", "千",
            "亿", "十", "百", "千"};

    public static final String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七",
            "八", "九"};

    /**
     * Only counts above 10000 are shortened. 10000 stays "10000", 12345 gives "1.2w" and 10001
     * gives "1.0w".
     */
    public static String formatCount(int num) {
        if (num > 10000) {
            BigDecimal result = new BigDecimal(num / 10000.0).setScale(1, RoundingMode.HALF_UP);
            return result.doubleValue() + "w";
        }
        return String.valueOf(num);
    }
}
