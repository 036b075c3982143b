/*
 * Computes dates and epoch milliseconds for weekly and monthly schedules and formats today's and
 * tomorrow's date, using the default Calendar and the current clock. Week methods count from
 * Monday as day 0 and fold Sunday into the week before it, while month methods step forward using
 * Calendar's clamping of the day of month.
 */
package com.quaravel.lanzhi.mvp.helper

import com.quaravel.libs.common.utils.DateUtils2
import java.util.Calendar
import java.util.Date

/**
 * 日期工具类
 */
object DateUtils {
    /**
     * The offset is 2 - DAY_OF_WEEK + day, and the current time of day is kept. On Wednesday (4)
     * it is day - 2, so day 0 gives Monday and day 6 gives Sunday.
     */
    fun getWeekDate(day: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        // Sunday is 1, which would give +1 and land on the next Monday. Stepping back to Saturday
        // (7) gives -5 and lands on this week's Monday.
        if (Calendar.SUNDAY == calendar[Calendar.DAY_OF_WEEK]) {
            calendar.add(Calendar.DATE, -1)
        }
        calendar.firstDayOfWeek = Calendar.MONDAY
        val dayForWeek = calendar[Calendar.DAY_OF_WEEK]
        calendar.add(Calendar.DATE, calendar.firstDayOfWeek - dayForWeek + day)
        return calendar.time
    }

    fun getNextWeekDate(day: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = getWeekDate(day)
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        return calendar.time
    }

    fun getMaxDayOfMonth(date: Date): Int {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun getNextMonthDate(date: Date): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, 1)
        return calendar.time
    }

    /**
     * The default Calendar is lenient, so day 31 in April rolls over to May 1.
     */
    fun setDayOfMonthMillis(day: Int, date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar.time.time
    }

    fun getWeekTimeMillis(day: Int, hour: Int, minute: Int, second: Int, date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        if (Calendar.SUNDAY == calendar[Calendar.DAY_OF_WEEK]) {
            calendar.add(Calendar.DATE, -1)
        }
        calendar.firstDayOfWeek = Calendar.MONDAY
        val dayForWeek = calendar[Calendar.DAY_OF_WEEK]
        calendar.add(Calendar.DATE, calendar.firstDayOfWeek - dayForWeek)
        calendar.time.time
        calendar.add(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        return calendar.time.time
    }

    fun getDayTimeMillis(day: Int, hour: Int, minute: Int, second: Int, date: Date): Long {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        return calendar.time.time
    }


    /**
     * Steps forward one month at a time until a month has at least day days, then returns that
     * advanced date without setting its day. From January 15 with day 31, February fails and March
     * 15 is returned.
     */
    fun getDayOfMonthMillis(day: Int, date: Date): Long {
        val nextDate = getNextMonthDate(date)
        if (getMaxDayOfMonth(nextDate) >= day) {
            return nextDate.time
        }
        return getDayOfMonthMillis(day, nextDate)
    }

    /**
     * 定时时间是否超过该月最大天数
     */
    fun isDayAfterMonthEnd(schedule: Int): Boolean {
        return schedule > getMaxDayOfMonth(Date(System.currentTimeMillis()))
    }

    /**
     * 获取今日日期
     */
    fun getTodayDateString(): String {
        return DateUtils2.formatMillis(System.currentTimeMillis(), "yyyy年MM月dd日")
    }

    /**
     * 判断当前时间是否 已过某一时刻
     */
    fun isCurrentTimeAfter(targetTime: String): Boolean {
        //24小时制的时刻
        val currentTime = DateUtils2.formatMillis(System.currentTimeMillis(), "HH:mm:ss")
        // String order matches time order only because both values are zero-padded 24-hour
        // HH:mm:ss, for example "09:05:00" < "14:00:00". An equal time gives false.
        return currentTime.compareTo(targetTime) > 0
    }

    /**
     * 获取明天日期
     */
    fun getTomorrowDateString(): String {
        return DateUtils2.formatMillis(getTomorrowMillis(), "yyyy年MM月dd日")
    }

    /**
     * 明天毫秒值
     */
    fun getTomorrowMillis(): Long {
        val cal = Calendar.getInstance()
        cal.time = Date(System.currentTimeMillis())
        cal.add(Calendar.DAY_OF_MONTH, 1)
        return cal.time.time
    }
}
