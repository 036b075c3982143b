/*
 * Holds one moments message and works out how to show its date from the publish time. On
 * construction, the init block parses fbsj through DateUtils.parseSlashDate. If that succeeds, it
 * fills year, monthOfYear, dayOfMonth and timeTag, and sets showTime. If the parse returns null,
 * these stay at 0, TAG_DEF and false. The comparison and display helpers then read these cached
 * fields, except isYesterday, which parses fbsj again.
 */
package com.rensarix.socialize.bean

import com.quaravel.libs.common.utils.DateUtils3
import com.quaravel.libs.common.utils.DateUtils
import java.util.Calendar
import java.util.Date

//朋友圈消息
data class MessageSimpleBean(
    val xxid: String?,
    val xxnrTpList: String? = "",
    val xxnrWa: String? = "",
    val fbsj: String? = "", //发布时间
    val ny: String? = "",
    val tpzs: String?
) {

    companion object {
        val TAG_DEF = 0
        val TAG_TODAY = 1
        val TAG_YESTERDAY = 2
    }

    var timeTag: Int = TAG_DEF  //时间标签

    var hasLine: Boolean = false //是否有线
    var showTime: Boolean = false //显示时间
    var showYear: Boolean = false

    var year: Int = 0
    var monthOfYear: Int = 0
    var dayOfMonth: Int = 0

    /**
     * This runs after the property initializers above because Kotlin initializes in declaration
     * order; placed earlier, those defaults would overwrite the parsed values.
     */
    init {
        parseTime()
    }

    fun parseTime() {
        DateUtils.parseSlashDate(fbsj)?.let { time ->
            val calendar = Calendar.getInstance()
            calendar.time = time
            year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from zero, so adding 1 gives months 1 to 12.
            monthOfYear = calendar.get(Calendar.MONTH) + 1
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            timeTag = if (isToday()) {
                TAG_TODAY
            } else if (isYesterday()) {
                TAG_YESTERDAY
            } else {
                TAG_DEF
            }
            showTime = true
        }
    }

    /**
     * 判断是不是今天
     */
    fun isToday(): Boolean {
        val calendar = Calendar.getInstance()
        val curYear = calendar.get(Calendar.YEAR)
        val curMonth = calendar.get(Calendar.MONTH) + 1
        val curDay = calendar.get(Calendar.DAY_OF_MONTH)
        // This reads the fields cached by parseTime, so when fbsj did not parse it compares year 0
        // and returns false.
        return year == curYear && monthOfYear == curMonth && dayOfMonth == curDay
    }

    /**
     * 判断是不是今年
     */
    fun isThisYear(): Boolean {
        val calendar = Calendar.getInstance()
        val curYear = calendar.get(Calendar.YEAR)
        return year == curYear
    }

    /**
     * 判断是不是昨天
     */
    fun isYesterday(): Boolean {
        DateUtils.parseSlashDate(fbsj)?.let { time ->
            return DateUtils3.dayDifference(time, Date()) == 1
        }
        return false
    }

    /**
     * 判断是否是同一年
     * @param year
     */
    fun isSameYear(year: Int): Boolean {
        return this.year == year
    }

    /**
     * 判断是否是同一天
     * @param year   年
     * @param month  月
     * @param day    日
     */
    fun isSameDay(year: Int, month: Int, day: Int): Boolean {
        return this.year == year && this.monthOfYear == month && this.dayOfMonth == day
    }


    fun getDisplayDay(): String {
        // Pads single digits: day 5 gives "05", while day 12 gives "12".
        return if (dayOfMonth >= 10) "$dayOfMonth" else "0$dayOfMonth"
    }

    fun getDisplayMonth(): String {
        return "${monthOfYear}月"
    }

    fun getTimeYMD(): String {
        // Unlike getDisplayDay there is no padding, so month 3 and day 5 end in "-3-5".
        return "$year-${monthOfYear}-${dayOfMonth}"
    }

    //返回朋友圈图片数
    fun getImageCount(): String = tpzs.orEmpty()
}
