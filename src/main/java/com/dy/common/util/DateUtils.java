package com.dy.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers: millisecond durations as "mm:ss" (or "h:mm:ss"), dates as text, and the bounds of a
 * month or week.
 */
public class DateUtils {

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /** Same as {@link #formatDuration(long)}. */
    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    /** Same as {@link #formatDuration(long)}. */
    public static String formatMillis(long millis) {
        return formatDuration(millis);
    }

    public static String getDateString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** 00:00:00.000 of the first day of the month that holds millis. */
    public static long getMonthStartTime(long millis) {
        Calendar calendar = startOfDay(millis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** 23:59:59.999 of the last day of the month that holds millis. */
    public static long getMonthEndTime(long millis) {
        Calendar calendar = startOfDay(millis);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /** 00:00:00.000 of the Monday of the week that holds millis. */
    public static long getWeekStartTime(long millis) {
        Calendar calendar = startOfDay(millis);
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return calendar.getTimeInMillis();
    }

    /** 23:59:59.999 of the Sunday of the week that holds millis. */
    public static long getWeekEndTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getWeekStartTime(millis));
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTimeInMillis() - 1;
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
