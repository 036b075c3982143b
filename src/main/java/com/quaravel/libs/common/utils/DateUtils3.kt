/*
 * Measures how many calendar days separate a date string from now. daysSince parses the string
 * with SimpleDateFormat in the default locale and passes the result with the current time to
 * dayDifference. dayDifference counts through day-of-year values and year lengths from daysInYear.
 * Time of day is ignored and the count has no sign, so future dates count the same as past ones.
 */
package com.quaravel.libs.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期比较工具
 */
object DateUtils3 {
    /**
     * 判断一个日期字符串距离现在是否在指定天数内
     * @param time 日期字符串
     * @param format 日期格式（与 SimpleDateFormat 一致）
     * @param days 间隔天数
     * @return true = 在间隔内，false = 超出
     */
    fun isWithinDays(time: String, format: String, days: Int): Boolean {
        // A parse failure gives -1, which counts as out of range.
        val since = daysSince(time, format)
        // With days = 7, a date exactly 7 calendar days ago or ahead gives 7 and passes. 8 fails.
        return since >= 0 && since <= days
    }

    /**
     * 计算指定日期距离现在的天数
     * @return 距离天数，解析失败返回 -1
     */
    fun daysSince(time: String, format: String): Int {
        return try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            // A null parse result and a thrown parse error both end as -1.
            val target = sdf.parse(time) ?: return -1
            dayDifference(target, Date())
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun dayDifference(date1: Date, date2: Date): Int {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2

        val y1 = cal1[Calendar.YEAR]
        val y2 = cal2[Calendar.YEAR]
        val d1 = cal1[Calendar.DAY_OF_YEAR]
        val d2 = cal2[Calendar.DAY_OF_YEAR]

        // Within one year the count is the gap in day-of-year, e.g. day 10 and day 3 give 7.
        if (y1 == y2) return Math.abs(d1 - d2)

        val minYear = minOf(y1, y2)
        val maxYear = maxOf(y1, y2)
        val startDay = if (y1 < y2) d1 else d2
        val endDay = if (y1 < y2) d2 else d1

        // Days left after the earlier date in its year, plus whole years between, plus the later
        // date's day-of-year. Example: 2023-12-31 (day 365) to 2025-01-01 gives 0 + 366 + 1 = 367.
        var days = daysInYear(minYear) - startDay
        for (year in minYear + 1 until maxYear) {
            days += daysInYear(year)
        }
        days += endDay
        return days
    }

    fun daysInYear(year: Int): Int {
        val cal = Calendar.getInstance()
        // Setting December 31 makes day-of-year equal the year length: 366 for 2024, 365 for 2023.
        cal[year, Calendar.DECEMBER] = 31
        return cal.get(Calendar.DAY_OF_YEAR)
    }
}
