/*
 * Formats a date as Chinese relative text. SimpleDateFormat first renders the year, date and time
 * as three space-separated sections. The string is then rebuilt from those sections according to
 * how far the date is from now, and finally wrapped in mFormat.
 */
package com.dy.common.util;

import androidx.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化：当天显示 时段 时:分，昨天/前天加前缀，本周内显示 周x，今年显示 月日，更早显示 年月日
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    public static Locale locale = Locale.CHINA;
    public static String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public static String[] periodNames = {"中午", "凌晨", "早上", "下午", "晚上"};

    private String mFormat = "%s";

    public DynamicTimeFormat() {
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public DynamicTimeFormat(String mFormat) {
        this();
        this.mFormat = mFormat;
    }

    public DynamicTimeFormat(String format, String yearPattern, String datePattern, String timePattern) {
        this(yearPattern, datePattern, timePattern);
        mFormat = format;
    }

    /**
     * The three patterns are joined with single spaces; none may contain a space, or the split in
     * format would shift the sections.
     */
    public DynamicTimeFormat(String yearPattern, String datePattern, String timePattern) {
        super(String.format(locale, "%s %s %s", yearPattern, datePattern, timePattern), locale);
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition pos) {
        StringBuffer result = super.format(date, toAppendTo, pos);
        // The inherited calendar now holds the date being formatted, because super.format has just
        // set it.
        Calendar cd = calendar;
        Calendar now = Calendar.getInstance();
        int hour = cd.get(Calendar.HOUR_OF_DAY);
        // For hour 14, 14 / 6 = 2 gives index 3, 下午. Hours 0–5 map to 凌晨, 6–11 to 早上 and 18–23 to
        // 晚上, while 12 alone maps to 中午.
        String period = hour == 12 ? periodNames[0] : periodNames[1 + hour / 6];
        String[] sections = result.toString().split(" ");
        String timeStr = period + " " + sections[2];
        String dateStr = sections[1] + " " + timeStr;
        String yearStr = sections[0] + dateStr;
        result.delete(0, result.length());
        if (now.get(Calendar.YEAR) == cd.get(Calendar.YEAR)) {
            if (now.get(Calendar.MONTH) == cd.get(Calendar.MONTH)) {
                // Days are only compared within the same year and month, so a future date or a gap
                // of 7 or more takes the plain date form.
                switch (now.get(Calendar.DATE) - cd.get(Calendar.DATE)) {
                    case 0:
                        result.append(timeStr);
                        break;
                    case 1:
                        result.append("昨天 ").append(timeStr);
                        break;
                    case 2:
                        result.append("前天 ").append(timeStr);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // A date in an earlier week of the month, or on a Sunday, falls through to
                        // default and prints the date instead.
                        if (cd.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH)) {
                            if (cd.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                result.append(weekdayNames[cd.get(Calendar.DAY_OF_WEEK) - 1])
                                        .append(' ').append(timeStr);
                                break;
                            }
                        }
                    default:
                        result.append(dateStr);
                }
            } else {
                result.append(dateStr);
            }
        } else {
            result.append(yearStr);
        }
        int start = result.length();

        // The chosen text is appended again through mFormat, then everything before start is
        // deleted, leaving only the wrapped form. For example, "[%s]" yields [下午 14:05]. mFormat
        // may hold at most one %s.
        result.append(String.format(locale, mFormat, result.toString()));

        result.delete(0, start);
        return result;
    }
}
