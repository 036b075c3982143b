/*
 * Decides whether a bonus message should be shown: an explicit flag forces it, otherwise it shows
 * once the stored timestamp is more than a day old. setTodayTime clears the flag and stamps today
 * at 00:00:05, so the message is hidden until that stamp ages past a day.
 */
package com.rensarix.lanzhi_bonus.bean

import com.quaravel.libs.common.utils.DateUtils

class ShowBonusMsgBean(var isShow: Boolean, var timeL: Long?) {

    /**
     * The 0L is replaced at once with today's 00:00:05 stamp.
     */
    constructor(isShow: Boolean) : this(isShow, 0L) {
        this.timeL = DateUtils.parseDate(
            DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd") + " 00:00:05",
            "yyyy/MM/dd HH:mm:ss"
        ).time
    }

    fun isShowTs(): Boolean {
        if (isShow) {
            return true
        }
        return isTimeNotToday()
    }

    fun isTimeNotToday(): Boolean {
        var notToday = false
        val currentTimeMillis = System.currentTimeMillis()
        timeL?.let {
            if (currentTimeMillis > it) {
                // Strictly over 86,400,000 ms, so a stamp of today 00:00:05 turns true just after
                // 00:00:05 tomorrow; null or future stamps stay false.
                if (currentTimeMillis - it > 24 * 3600 * 1000) {
                    notToday = true
                }
            }
        }
        return notToday
    }

    fun setTodayTime() {
        isShow = false
        this.timeL = DateUtils.parseDate(
            DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd") + " 00:00:05",
            "yyyy/MM/dd HH:mm:ss"
        ).time
    }

    override fun toString(): String {
        return "ShowBonusMsgBean(isShow=$isShow, timeL=$timeL)"
    }
}
