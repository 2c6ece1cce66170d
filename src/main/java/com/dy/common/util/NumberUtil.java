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

    /**
     * A whole number in Chinese numerals with units, as chapters and lessons are counted: 3 gives
     * "三", 10 "十", 12 "十二", 105 "一百零五", 2030 "二千零三十". Negative numbers keep a leading "负".
     */
    public static String toChineseNumber(int num) {
        if (num == 0) {
            return digits[0];
        }
        if (num < 0) {
            return "负" + toChineseNumber(-num);
        }
        String text = String.valueOf(num);
        StringBuilder result = new StringBuilder();
        int length = text.length();
        boolean pendingZero = false;
        for (int i = 0; i < length; i++) {
            int digit = text.charAt(i) - '0';
            int unit = length - 1 - i;
            if (digit == 0) {
                pendingZero = true;
                if (unit == 4 || unit == 8) {
                    // 万 and 亿 stay even when their own digit is zero (100000 is 十万)
                    if (result.length() > 0 && !result.toString().endsWith("亿")) {
                        result.append(units[unit]);
                    }
                    pendingZero = false;
                }
                continue;
            }
            if (pendingZero && result.length() > 0) {
                result.append(digits[0]);
            }
            pendingZero = false;
            // 10 to 19 read 十, 十一 ... rather than 一十
            if (!(digit == 1 && unit % 4 == 1 && result.length() == 0)) {
                result.append(digits[digit]);
            }
            result.append(units[unit]);
        }
        return result.toString();
    }
}
