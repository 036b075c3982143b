/*
 * Models one feed message whose server fields all arrive as nullable strings, and turns them into
 * the flags and text the UI shows. Counts are parsed to integers, with null giving 0. Counts above
 * zero become display text, and zero or less becomes a placeholder label. Ownership, delete
 * permission and distance read the logged-in user from UserSession, so their results change with
 * the session. setZan updates dzbs and dzs together so the like flag and the like count stay in
 * step.
 */
package com.rensarix.socialize.bean

import android.text.TextUtils
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.LocationUtil
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero

data class MessageBean(
    var dpid: String? = "",
    var dpmc: String? = "",
    var thbs: String? = "",
    var txUrl: String? = "",
    var jd: String? = "",
    var wd: String? = "",
    var tjbs: String? = "",
    var ylrs: String? = "", // 已领人数
    var pls: String? = "", // 评论数
    var dzs: String? = "", // 点赞数
    var xxid: String? = "",
    var xxnrTpList: String? = "",
    var xxnrWa: String? = "",
    var dzbs: String? = "", // 点赞标识，Y为已点赞，N为未点赞
    var fbsj: String? = "" // 发布时间
) {
    /**
     * 获取时间显示文本（1小时前、一天前等）
     */
    fun getTimeAgo(): String {
        // A null from parseSlashDate, such as for a missing or unparseable fbsj, gives empty text.
        val date = DateUtils.parseSlashDate(fbsj) ?: return ""
        val timeDiff = System.currentTimeMillis() - date.time
        // 如果发布时间晚于当前时间返回空
        if (timeDiff < 0) return ""

        // Each branch uses integer division, so the value is truncated. For example, 5,400,000 ms
        // (90 minutes) fails the minute check, passes the hour check, and 5,400,000 / 3,600,000
        // gives "1小时前".
        return when {
            timeDiff < 60 * 1000 -> "刚刚" // 一分钟内
            timeDiff < 60 * 60 * 1000 -> "${timeDiff / (60 * 1000)}分钟前" // 一小时内
            timeDiff < 24 * 60 * 60 * 1000 -> "${timeDiff / (60 * 60 * 1000)}小时前" // 一天内
            timeDiff < 7 * 24 * 60 * 60 * 1000 -> "${timeDiff / (24 * 60 * 60 * 1000)}天前" // 一周内
            // A month counts as 30 days and a year as 360 days. The L suffix keeps 2,592,000,000
            // from overflowing Int. For example, 20 days gives 20 / 7 = "2周前".
            timeDiff < 30L * 24 * 60 * 60 * 1000 -> "${timeDiff / (7 * 24 * 60 * 60 * 1000)}周前" // 一月内
            timeDiff < 12L * 30 * 24 * 60 * 60 * 1000 -> "${timeDiff / (30L * 24 * 60 * 60 * 1000)}月前" // 一年内
            else -> "${timeDiff / (12L * 30 * 24 * 60 * 60 * 1000)}年前" // 一年以上
        }
    }

    /**
     * 判断是否是当前用户自己的消息
     */
    fun isMineMessage(): Boolean {
        // TextUtils.equals also returns true when both ids are null.
        return TextUtils.equals(dpid, UserSession.getDpid())
    }

    /**
     * 判断当前用户是否有删除权限（自己的消息 或 当前用户具备删除权限）
     */
    fun hasDeletePerm(): Boolean {
        return isMineMessage() || UserSession.isGradeA()
    }

    /**
     * 获取评论数量（转换为整数）
     */
    fun getReplyCount(): Int {
        return pls?.toIntOrZero() ?: 0
    }

    /**
     * 获取评论数显示文本（大于等于1000显示1k等等）
     */
    fun getReplyCountDisplay(): String {
        val count = getReplyCount()
        return if (count > 0) {
            // For example, 1234 becomes 1.234, which is passed to formatOneDecimal before "k" is
            // appended.
            if (count >= 1000) {
                "${StringUtils.formatOneDecimal(count / 1000.0)}k"
            } else {
                count.toString()
            }
        } else {
            "评论"
        }
    }

    /**
     * 获取点赞数量（转换为整数）
     */
    fun getZanCount(): Int {
        return dzs?.toIntOrZero() ?: 0
    }

    /**
     * 获取点赞数显示文本（大于等于1000显示1k等等）
     */
    fun getZanCountDisplay(): String {
        val count = getZanCount()
        return if (count > 0) {
            // Like-count formatting mirrors the reply count: values of zero or less show the "点赞"
            // label.
            if (count >= 1000) {
                "${StringUtils.formatOneDecimal(count / 1000.0)}k"
            } else {
                count.toString()
            }
        } else {
            "点赞"
        }
    }

    /**
     * 判断当前用户是否有点赞（dzbs是否为Y）
     */
    fun hasGiveZan(): Boolean {
        return "Y" == dzbs
    }

    /**
     * 设置点赞状态
     */
    fun setZan(isZan: Boolean) {
        // The current dzbs is not checked, so two calls with true add 2. Unliking from 0 is
        // clamped back to 0.
        var count = dzs.toIntOrZero()
        if (isZan) {
            count++
            dzbs = "Y"
        } else {
            dzbs = "N"
            count--
            if (count < 0) count = 0
        }
        dzs = count.toString()
    }

    /**
     * 判断是否有经纬度信息
     */
    fun hasLocationInfo(): Boolean {
        // 判断当前用户是否设置了经纬度
        val isNullMineJwd = TextUtils.isEmpty(UserSession.getWd()) || TextUtils.isEmpty(UserSession.getJd())
        // 判断当前消息是否设置了经纬度
        val isNullMsgJwd = TextUtils.isEmpty(jd) || TextUtils.isEmpty(wd)
        // 消息和用户都设置了经纬度时才有位置信息
        return !isNullMsgJwd && !isNullMineJwd
    }

    /**
     * 获取位置信息显示文本
     */
    fun getLocationDisplay(): String {
        // 判断当前用户是否设置了经纬度
        val isNullMineJwd = TextUtils.isEmpty(UserSession.getWd()) || TextUtils.isEmpty(UserSession.getJd())
        // Only the user's coordinates are checked here. A null message jd or wd becomes 0.0,
        // whereas hasLocationInfo checks both sides.
        if (isNullMineJwd) return ""

        val distance = LocationUtil.calculateDistance(
            UserSession.getJd().toDoubleOrZero(),
            UserSession.getWd().toDoubleOrZero(),
            jd?.toDoubleOrZero() ?: 0.0,
            wd?.toDoubleOrZero() ?: 0.0
        )
        // The distance is passed to formatDistance as a string.
        return AmountFormatter.formatDistance(distance.toString())
    }

    /**
     * 判断是否有推荐标签
     */
    fun hasTJLabel(): Boolean {
        return TextUtils.equals(tjbs, "Y")
    }

    /**
     * 判断是否有特惠标签
     */
    fun hasTHLabel(): Boolean {
        return TextUtils.equals(thbs, "Y")
    }

    /**
     * 判断是否有已领人数数据
     */
    fun hasYlrsData(): Boolean {
        // Requires non-empty text that parses to a positive number. A value of "0" returns false.
        return !TextUtils.isEmpty(ylrs) && ylrs.toIntOrZero() > 0
    }

    /**
     * 判断是否有任何一个标签需要显示
     */
    fun hasValidLabel(): Boolean {
        // Returns true if any one of the four checks passes. The location check depends on the
        // session user's coordinates as well as the message's.
        return hasLocationInfo() || hasTJLabel() || hasTHLabel() || hasYlrsData()
    }
}
