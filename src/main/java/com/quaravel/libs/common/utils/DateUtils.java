/*
 * Formats, parses and shifts dates for the app, and fills Android DatePicker widgets from
 * hyphenated text and builds Chinese relative-time labels. Most methods create a fresh
 * SimpleDateFormat or Calendar on each call, in the device's default time zone and locale. Four
 * synchronized methods instead share one static formatter and re-apply a pattern before each use.
 * Failure handling differs from method to method: some return an empty string, some the current
 * time, one returns null, and some throw ParseException. formatRelativeTime combines isSameDay,
 * isYesterday and formatMillis to pick its label.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    /**
     * A new SimpleDateFormat is built on every call, so no lock is needed; an invalid pattern
     * throws IllegalArgumentException from the constructor.
     */
    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * An invalid source pattern throws before the try. Unparsable text or an invalid target
     * pattern is caught inside it, printed, and turns into an empty string.
     */
    public static String convertDateFormat(String dateStr, String patternForm, String patternTo) {
        SimpleDateFormat sdfForm = new SimpleDateFormat(patternForm);
        try {
            Date date = sdfForm.parse(dateStr);
            SimpleDateFormat sdfTo = new SimpleDateFormat(patternTo);

            return sdfTo.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shared by the four static synchronized methods, which lock on the class. SimpleDateFormat is
     * mutable and not thread-safe, and each caller's applyPattern stays in place afterwards. Any
     * new method that uses this field must also be static synchronized and must set its own
     * pattern first.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat();

    /**
     * 使用共享的格式化器按指定格式格式化毫秒时间
     *
     * @param date   日期
     * @param format 格式
     */
    public static synchronized String formatMillisShared(long date, String format) {
        formatter.applyPattern(format);
        return formatter.format(new Date(date));
    }

    public static synchronized String getCurrentDateTime(String format) {
        // Null, empty or whitespace-only formats fall back to "yyyy-MM-dd hh:mm", the same
        // fallback used in parseDate and formatDate.
        if ((format == null) || format.trim().equals("")) {
            formatter.applyPattern("yyyy-MM-dd hh:mm");
        } else {
            formatter.applyPattern(format);
        }
        return formatter.format(new Date());
    }

    /**
     * A parse failure is printed and returns the current time rather than null, so a result equal
     * to now may mean the text did not parse.
     */
    public static synchronized Date parseDate(String date, String format) {
        if ((format == null) || format.trim().equals("")) {
            formatter.applyPattern("yyyy-MM-dd hh:mm");
        } else {
            formatter.applyPattern(format);
        }
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static synchronized String formatDate(Date date, String format) {
        if ((format == null) || format.trim().equals("")) {
            formatter.applyPattern("yyyy-MM-dd hh:mm");
        } else {
            formatter.applyPattern(format);
        }
        return formatter.format(date);
    }

    /**
     * 获得yesterday的日期
     */
    public static Date getYesterday() {
        // Calendar.add goes back one calendar day from now and keeps the time of day; month and
        // year roll over when needed.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * 获得前天的日期
     */
    public static Date getDayBeforeYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        return cal.getTime();
    }

    /**
     * 获得前天日期的字符串
     */
    public static String getDayBeforeYesterdayString() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * 获得某天的yesterday的日期
     *
     * @param date    日期
     * @param dimSign 格式
     */
    public static String getPreviousDay(Date date, String dimSign) {
        // dimSign is the output pattern. Reassigning date changes only the local variable, because
        // setTime copies the instant into the Calendar.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dimSign);
        return sdf.format(date);
    }

    /**
     * 获得某天的nextday日期
     *
     * @param date    日期
     * @param dimSign 格式
     */
    public static String getNextDay(Date date, String dimSign) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);
        date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dimSign);
        return sdf.format(date);
    }

    /**
     * 获得某天的last month日期
     *
     * @param date    日期
     * @param dimSign 格式
     */
    public static String getPreviousMonth(Date date, String dimSign) {
        // Calendar.add clamps the day when the target month is shorter: a date on day 31 moved
        // into a 30-day month lands on day 30. getNextMonth behaves the same way.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat(dimSign);
        return sdf.format(cal.getTime());
    }

    /**
     * 获得某天的next month日期
     *
     * @param date    日期
     * @param dimSign 格式
     */
    public static String getNextMonth(Date date, String dimSign) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat(dimSign);
        return sdf.format(cal.getTime());
    }

    /**
     * 获得上个月的日期字符串
     */
    public static String getLastMonthString() {
        // Only year and month are printed, so any clamping of the day never shows in the result.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(cal.getTime());
    }

    /**
     * 比较两个日期的间隔天数
     *
     * @param dateStart 日期1
     * @param dateEnd   日期2
     * @return 间隔天数（含首尾两天）
     */
    public static int daysBetween(String dateStart, String dateEnd) throws ParseException {
        // Both strings must match yyyy-MM-dd, otherwise ParseException reaches the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(dateStart));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(dateEnd));
        long time2 = cal.getTimeInMillis();
        // The millisecond gap is divided by 86400000 and truncated, made non-negative, then
        // increased by 1 so both ends count. For example, the 1st and 3rd of a month are 2 days
        // apart and give 3, equal dates give 1, and argument order does not matter.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // Converting the long through String to int throws NumberFormatException if the count
        // exceeds int range.
        return Integer.parseInt(String.valueOf(Math.abs(between_days) + 1));
    }

    /**
     * 比较两个日期的间隔天数
     *
     * @param dateStart 日期1
     * @param dateEnd   日期2
     * @return 间隔天数（含首尾两天）
     */
    public static int daysBetweenSlash(String dateStart, String dateEnd) throws ParseException {
        // Same inclusive count as daysBetween, for text in yyyy/MM/dd form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(dateStart));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(dateEnd));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(Math.abs(between_days) + 1));
    }

    /**
     * 比较两个日期的间隔月数
     *
     * @param dateStart 日期1
     * @param dateEnd   日期2
     * @return 间隔月数（含首尾两月）
     */
    public static int monthsBetween(String dateStart, String dateEnd) throws ParseException {
        // Only year and month are parsed; DateFormat.parse ignores any characters after the month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar beginCalendar = new GregorianCalendar();
        beginCalendar.setTime(sdf.parse(dateStart));

        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(sdf.parse(dateEnd));

        // Year difference times 12, plus the difference of the zero-based months. For example,
        // November (10) to February of the next year (1) gives 1*12 + (1-10) = 3, and the return
        // adds 1 for an inclusive 4.
        int monthCount = (endCalendar.get(Calendar.YEAR) - beginCalendar.get(Calendar.YEAR)) * 12
                + ((endCalendar.get(Calendar.MONTH) - beginCalendar.get(Calendar.MONTH)));

        return Math.abs(monthCount) + 1;
    }

    /**
     * The TextView is expected to hold year, month and day separated by hyphens. When
     * StringUtils.isBlankObject reports the text blank, the picker is left unchanged.
     */
    public static void setPickerDate(TextView tv, DatePicker picker) {
        String dateValue = tv.getText().toString().trim();

        try {
            if (!StringUtils.isBlankObject(dateValue)) {
                String[] tem = dateValue.split("-");
                // DatePicker months are zero-based, hence the -1. Too few parts or non-numeric
                // parts throw inside the try, get printed, and leave the picker as it was.
                picker.updateDate(Integer.parseInt(tem[0]), Integer.parseInt(tem[1]) - 1,
                        Integer.parseInt(tem[2]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPickerMonth(TextView tv, DatePicker picker) {
        String dateValue = tv.getText().toString().trim();

        try {
            if (!StringUtils.isBlankObject(dateValue)) {
                String[] tem = dateValue.split("-");
                // Only year and month are read from the text; the day is set to 1 so the picker
                // shows the first of that month.
                picker.updateDate(Integer.parseInt(tem[0]), Integer.parseInt(tem[1]) - 1, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断一个时间是否在另外的时间范围内
     */
    public static boolean isBetween(Date date, Date from, Date to) {
        boolean between = false;
        // Equal to either bound counts as inside, so the range is inclusive; otherwise the date
        // must be strictly after from and before to. If from is later than to, only an exact match
        // with a bound can return true.
        if (date.getTime() == from.getTime() || date.getTime() == to.getTime()) {
            between = true;
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            Calendar c1 = Calendar.getInstance();
            c1.setTime(from);
            Calendar c2 = Calendar.getInstance();
            c2.setTime(to);
            if (c.after(c1) && c.before(c2)) {
                between = true;
            }
        }
        return between;
    }

    /**
     * 判断两个日期是否是同一天
     *
     * @param date1 日期1的毫秒数
     * @param date2 日期2的毫秒数
     * @return true是同一天
     */
    public static boolean isSameDay(long date1, long date2) {
        return isSameDay(new Date(date1), new Date(date2));
    }

    /**
     * 判断两个日期是否是同一天
     *
     * @param date1 日期1
     * @param date2 日期2
     * @return true是同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // The two arguments are loaded into the opposite calendars, but the comparison is
        // symmetric. Both calendars use the default time zone, so "same day" means the same local
        // calendar date, not "within 24 hours".
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date2);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date1);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2
                .get(Calendar.YEAR);
        boolean isSameMonth = cal1.get(Calendar.MONTH) == cal2
                .get(Calendar.MONTH);
        boolean isSameDate = cal1.get(Calendar.DAY_OF_YEAR) == cal2
                .get(Calendar.DAY_OF_YEAR);
        return isSameYear && isSameMonth && isSameDate;
    }

    /**
     * 判断是否为昨天
     *
     * @param beforeDate 日期的毫秒数
     * @param afterDate  日期的毫秒数
     * @return true是昨天
     */
    public static boolean isYesterday(long beforeDate, long afterDate) {
        return isYesterday(new Date(beforeDate), new Date(afterDate));
    }

    /**
     * 判断是否为昨天
     *
     * @param beforeDate 日期
     * @param afterDate  日期
     * @return true是昨天
     */
    private static boolean isYesterday(Date beforeDate, Date afterDate) {
        // Moves afterDate back one day and compares it with beforeDate through isSameDay. So 23:59
        // on one day and 00:01 on the next count as yesterday, although only two minutes apart.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(afterDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(beforeDate);
        // 当前日期减一
        cal1.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(cal2.getTime(), cal1.getTime());
    }

    /**
     * 将日期时间字符串转换为毫秒，解析失败时返回当前时间
     */
    public static long parseDateTimeToMillis(String datetime) {
        // Only text in yyyy-MM-dd HH:mm:ss form parses; anything else is printed and the preset
        // current time is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 将日期按格式转换为毫秒，解析失败时返回当前时间
     *
     * @param dateStr  日期
     * @param dateForm 日期格式
     * @return 毫秒
     */
    public static long parseMillis(String dateStr, String dateForm) {
        // Same current-time fallback, for any pattern. formatRecentTime relies on this, so bad
        // input there is shown as the present moment.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateForm);
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * @param millis 毫秒
     * @return 相对时间
     */
    public static String formatRelativeTime(long millis) {
        // Same local day and under an hour is bucketed by minutes; same day but older shows only
        // the time; the previous day gets the "昨天" prefix; anything else gets the full date and
        // time.
        long nowLong = System.currentTimeMillis();
        if (isSameDay(millis, nowLong)) {
            long t = nowLong - millis;
            if (t < 3600000) {
                // Minutes are truncated: 9m59s gives 9 and "刚刚", 25 minutes gives "10分钟前", and 45
                // gives "30分钟前". A future time on the same day makes t negative, so m is below 10
                // and the label is "刚刚".
                int m = (int) (t / 1000 / 60);
                if (m < 10) {
                    return "刚刚";
                } else if (m < 30) {
                    return "10分钟前";
                } else {
                    return "30分钟前";
                }
            } else {
                return formatMillis(millis, "HH:mm:ss");
            }
        } else if (isYesterday(millis, nowLong)) {
            return "昨天" + formatMillis(millis, "HH:mm:ss");
        } else {
            return formatMillis(millis, "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * 按照特定格式计算两个日期的差值
     *
     * @param dateTimeForm  时间格式
     * @param dateStartTime 开始时间
     * @param dateEndTime   结束时间
     * @return 间隔时间
     */
    public static String formatDuration(String dateStartTime, String dateEndTime, String dateTimeForm) throws ParseException {
        // Both strings must parse with dateTimeForm, otherwise ParseException reaches the caller.
        // An end before the start is clamped to zero and gives 00:00:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateTimeForm);
        Date date1 = simpleDateFormat.parse(dateStartTime);
        Date date2 = simpleDateFormat.parse(dateEndTime);
        long difference = (date2.getTime() - date1.getTime());
        if (difference < 0) {
            difference = 0;
        }

        // Splits the gap into whole hours, leftover minutes and leftover seconds, and drops
        // milliseconds. For example, 3725000 ms gives 1, 2 and 5, printed as 01:02:05. Hours are
        // not capped at 24, so a 30-hour gap prints 30:00:00.
        int hour = (int) (difference / (60 * 60 * 1000));
        int minute = (int) ((difference % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((difference % (60 * 1000)) / 1000);
        return (hour < 10 ? ("0" + hour) : hour) +
                ":" +
                (minute < 10 ? ("0" + minute) : minute) +
                ":" +
                (second < 10 ? ("0" + second) : second);
    }

    /**
     * The first argument is the pattern and the second the date text. Setting the day to day-1
     * relies on the lenient calendar to turn day 0 into the previous month's last day. Text that
     * does not parse counts as today, as in parseMillis.
     */
    public static String getPreviousDayOf(String nowDate, String date) {
        Calendar calendar = Calendar.getInstance();
        Date d = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat(nowDate);
            d = format.parse(date);
        } catch (ParseException e) {
            Log.e("TimeUtil", "日期解析错误，" + e);
        }
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        // Formats with the input pattern, so the previous day comes back in the caller's own
        // format.
        SimpleDateFormat sdf = new SimpleDateFormat(nowDate);
        return sdf.format(calendar.getTime());
    }

    /**
     * Null or empty text returns an empty string before any parsing.
     */
    public static String formatRecentTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        // Input is expected as yyyy/MM/dd HH:mm:ss. Text that fails to parse becomes the current
        // time through parseMillis and so is labelled as today.
        long time = parseMillis(dateStr, "yyyy/MM/dd HH:mm:ss");
        long current = System.currentTimeMillis();
        // Anything more than two days old (172800000 ms) drops the year and shows month/day plus
        // time. A future time makes the difference negative and falls through to the day check.
        if (current - time > 2 * 86400000) {
            return formatMillis(time, "MM/dd HH:mm:ss");
        }
        // Within the window, the day is decided by comparing the yyyy-MM-dd strings of the time
        // and of now: equal gets "今日", any other day gets "昨日".
        String nowByYmd = formatMillis(time, "yyyy-MM-dd");
        String currentByYmd = formatMillis(current, "yyyy-MM-dd");
        return nowByYmd.equals(currentByYmd) ? ("今日 " + formatMillis(time, "HH:mm:ss")) : ("昨日 " + formatMillis(time, "HH:mm:ss"));
    }

    public static Date parseSlashDate(String dateStr) {
        // Unlike parseDate and parseMillis, a parse failure here returns null, so callers must
        // check for null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        try {
            return format.parse(dateStr);
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return null;
        }
    }
}
