/*
 * Holds one message's detail fields as strings and updates its counters in place. setZan and
 * updateReplyCount rewrite the var fields dzs, dzbs and pls, and the display getters read those
 * same fields, so text built after a toggle shows the new counts. As a Serializable data class, a
 * whole instance can be passed between components.
 */
package com.rensarix.socialize.bean

import com.quaravel.libs.common.utils.DateUtils2
import android.text.TextUtils
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.StringUtils
import java.io.Serializable

//消息详情信息
data class MessageDetailInfo(
    val dpid: String? = "",
    val dpmc: String? = "",
    val hyfl: String? = "",
    val txUrl: String? = "",
    val jd: String? = "",
    val wd: String? = "",
    val lzjId: String? = "",
    val ylrs: String? = "",
    var pls: String? = "",
    var dzs: String? = "",
    val xxnrTpList: String? = "",
    val xxnrWa: String? = "",
    val fbsj: String? = "",
    var dzbs: String? = ""
) : Serializable {

    /**
     * 是否已点赞
     */
    fun hasZan(): Boolean = "Y" == dzbs

    /**
     * 设置点赞状态
     */
    fun setZan(isZan: Boolean) {
        // The count is parsed from the stored text on each call. A decrement is clamped at zero,
        // so a count of 0 stays 0 instead of becoming -1.
        val zanCount = dzs.toIntOrZero()
        if (isZan) {
            dzs = (zanCount + 1).toString()
            dzbs = "Y"
        } else {
            dzs = (zanCount - 1).let { if (it < 0) 0 else it }.toString()
            dzbs = "N"
        }
    }

    /**
     * 更新评论数
     */
    fun updateReplyCount(add: Boolean) {
        // Uses the same parse-and-clamp rule as setZan, applied to pls.
        val plsCount = pls.toIntOrZero()
        pls = if (add) {
            (plsCount + 1).toString()
        } else {
            (plsCount - 1).let { if (it < 0) 0 else it }.toString()
        }
    }

    /**
     * 获取点赞数显示文本
     */
    fun getZanCountDisplay(): String {
        // Counts of zero or below show nothing. Counts of 1000 or more are divided by 1000.0, so
        // 1500 passes 1.5 to StringUtils.formatOneDecimal and a k is appended.
        val count = dzs?.toIntOrZero() ?: 0
        return when {
            count <= 0 -> ""
            count < 1000 -> count.toString()
            else -> "${StringUtils.formatOneDecimal(count / 1000.0)}k"
        }
    }

    /**
     * 获取评论数显示文本
     */
    fun getReplyCountDisplay(): String {
        // Uses the same thresholds as getZanCountDisplay, applied to pls.
        val count = pls?.toIntOrZero() ?: 0
        return when {
            count <= 0 -> ""
            count < 1000 -> count.toString()
            else -> "${StringUtils.formatOneDecimal(count / 1000.0)}k"
        }
    }

    /**
     * 获取发布时间显示文本
     */
    fun getDisplayTime(): String {
        if (TextUtils.isEmpty(fbsj)) return ""
        
        // An fbsj that cannot be parsed falls through to the empty string. Otherwise anything
        // published less than 60000 ms (one minute) ago reads 刚刚, and older times are rewritten
        // from the slash pattern to the 年月日 pattern.
        DateUtils.parseSlashDate(fbsj)?.let { date ->
            return if (System.currentTimeMillis() - date.time < 60000L) {
                "刚刚"
            } else {
                DateUtils2.convertDateString(fbsj, "yyyy/MM/dd HH:mm:ss", "yyyy年MM月dd日HH:mm")
            }
        }
        
        return ""
    }

    /**
     * 获取点赞数字符串
     */
    fun getDzsStr(): String = dzs.orEmpty()

    /**
     * 获取点赞标识字符串
     */
    fun getDzbsStr(): String = dzbs.orEmpty()

    /**
     * 获取评论数字符串
     */
    fun getPlsStr(): String = pls.orEmpty()

}
