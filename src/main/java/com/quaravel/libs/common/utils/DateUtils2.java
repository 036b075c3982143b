/*
 * Thin date helpers around DateUtils for the server's slash-separated formats. Most methods
 * forward to DateUtils; the empty-input guards, the calendar comparisons and the today check are
 * done here, using the default time zone.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：服务器的日期时间为 yyyy/MM/dd HH:mm:ss。解析与格式化交给 DateUtils。
 */
public class DateUtils2 {

    /**
     * 日期的显示格式
     */
    public static final String DEFAULT_PATTERN = "yyyy/MM/dd";

    /**
     * 服务器的日期时间格式
     */
    public static final String DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

    public static Date now() {
        return new Date();
    }

    /**
     * 把 from 格式的日期文字转换为 to 格式，无法解析时为 ""
     */
    public static String convertDateString(String date, String from, String to) {
        // Empty or null input returns "" without calling DateUtils.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return DateUtils.convertDateFormat(date, from, to);
    }

    /**
     * format(String, ...) and formatMillis repeat convertDateString and format(long, ...) under
     * other names.
     */
    public static String format(String date, String from, String to) {
        return convertDateString(date, from, to);
    }

    public static String format(long millis, String pattern) {
        return DateUtils.formatMillis(millis, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return DateUtils.formatMillis(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return DateUtils.formatDate(date, pattern);
    }

    public static String formatDefault(Date date) {
        return DateUtils.formatDate(date, DEFAULT_PATTERN);
    }

    /**
     * 按格式解析为毫秒，无法解析时为当前时间
     */
    public static long parseToMillis(String date, String pattern) {
        return DateUtils.parseMillis(date, pattern);
    }

    /**
     * 服务器日期时间的毫秒数，为空或无法解析时为 0
     */
    public static long parseTimestamp(String dateTime) {
        Date date = parseDate(dateTime);
        // A null from parseDate, including for empty input, becomes 0 rather than a time.
        return date == null ? 0L : date.getTime();
    }

    /**
     * 解析服务器日期时间，为空或无法解析时为 null
     */
    public static Date parseDate(String dateTime) {
        // Empty input is caught before delegating, so DateUtils.parseSlashDate never receives null
        // from here.
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        return DateUtils.parseSlashDate(dateTime);
    }

    /**
     * 解析 yyyy-MM-dd，无法解析时为当前时间
     */
    public static Date parseDashDate(String date) {
        return DateUtils.parseDate(date, "yyyy-MM-dd");
    }

    public static boolean isToday(long millis) {
        return DateUtils.isSameDay(millis, System.currentTimeMillis());
    }

    /**
     * 按 pattern 解析的日期是否为今天
     */
    public static boolean isTodayString(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        // Both sides are reduced to yyyyMMdd and compared as strings, so the input's time of day
        // does not affect the result.
        return TextUtils.equals(convertDateString(date, pattern, "yyyyMMdd"), formatMillis(System.currentTimeMillis(), "yyyyMMdd"));
    }

    public static boolean isSameMonth(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // Both year and month must match, so the same month in different years gives false; the
        // default time zone is used.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    public static boolean isThisYear(long millis) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millis);
        // Compared with the current year in the default time zone.
        return a.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 服务器日期时间的相对显示：今日/昨日 HH:mm:ss，更早为 MM/dd HH:mm:ss；为空时为 ""
     */
    public static String formatRelativeDateTime(String dateTime) {
        return DateUtils.formatRecentTime(dateTime);
    }

    /**
     * 服务器日期时间显示为 MM月dd日
     */
    public static String formatMonthDay(String dateTime) {
        // The input must match the full date-time pattern, including the time part; a date-only
        // string does not fit it.
        return convertDateString(dateTime, DATE_TIME_PATTERN, "MM月dd日");
    }

    /**
     * 服务器日期时间显示为 yyyy年MM月dd日 HH:mm
     */
    public static String formatChineseDateTime(String dateTime) {
        // Same rule as formatMonthDay: the input is parsed as a full server date-time.
        return convertDateString(dateTime, DATE_TIME_PATTERN, "yyyy年MM月dd日 HH:mm");
    }

}
