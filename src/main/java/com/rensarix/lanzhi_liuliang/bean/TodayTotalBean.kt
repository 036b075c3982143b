/*
 * Holds one day's statistics as raw strings and turns them into display text for tips, for tip
 * actions and for label and value pairs. The tip methods use the upgrade and chance counts.
 * getText and getAmount share one selection: type "1", type "2" or any other type picks a group of
 * three fields, and index 1 or 2 picks the first or second field while any other index picks the
 * third. A label and its value therefore stay matched only while both methods keep the same
 * mapping.
 */
package com.rensarix.lanzhi_liuliang.bean

import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import java.io.Serializable

/**
 * 今日统计
 */
data class TodayTotalBean(
    val gdwa: String?,
    val jryqsycs: String?,
    val dqqzt: String?,
    val ljxksl: String?,
    val jrlxsl: String?,
    val jrddsl: String?,
    val jrsjwhtksl: String?,
    val jrsjwhy: String?,
    val jrhtksl: String?,
    val bzhtksl: String?,
    val byhtksl: String?,
    val jrxzsl: String?,
    val jrczsl: String?,
    val jrcze: String?,
    val lgkbz: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -120L
    }

    /**
     * For type "1" the action depends on dqqzt: only the exact string "Y" gives 详情, so null, "N"
     * or any other value gives 去开启.
     */
    fun getTipActionText(type: String): String {
        return if (type == "1") {
            if (dqqzt != "Y") "去开启" else "详情"
        } else if (type == "2") {
            "设置"
        } else {
            "详情"
        }

    }

    fun showNewTip(): Boolean {
        return jrsjwhtksl.toIntOrZero() > 0 || jrsjwhy.toIntOrZero() > 0
    }

    /**
     * The branches match showNewTip. For example, jrsjwhtksl "2" with jrsjwhy "0" gives
     * 今日2人升级为回头客, and the last branch covers the case where only jrsjwhy is positive.
     */
    fun getNewTipText(): String {
        return if (jrsjwhtksl.toIntOrZero() > 0 && jrsjwhy.toIntOrZero() > 0) {
            "今日${jrsjwhtksl}人升级为回头客，${jrsjwhy}人升级为会员"
        } else if (jrsjwhtksl.toIntOrZero() > 0) {
            "今日${jrsjwhtksl}人升级为回头客"
        } else {
            "今日${jrsjwhy}人升级为会员"
        }
    }

    fun showLeftTip(): Boolean {
        return jryqsycs.toIntOrZero() > 0
    }

    fun getLeftTipText(): String {
        // The raw jryqsycs string is placed in the text, so show this only when showLeftTip
        // returns true.
        return "今日还有${jryqsycs}次机会"
    }

    fun getText(type: String, index: Int): String {
        return if (type == "1") {
            when (index) {
                1 -> "累计新客"
                2 -> "今日拉新"
                else -> "今日到店"
            }
        } else if (type == "2") {
            when (index) {
                1 -> "今日回头客"
                2 -> "本周回头客"
                else -> "本月回头客"
            }
        } else {
            when (index) {
                1 -> "今日新增"
                2 -> "今日储值"
                else -> "今日储值额"
            }
        }
    }

    fun getAmount(type: String, index: Int): String {
        return if (type == "1") {
            when (index) {
                // Null or empty count fields fall back to "0", and any other string, numeric or
                // not, is returned unchanged.
                1 -> if (!ljxksl.isNullOrEmpty()) ljxksl else "0"
                2 -> if (!jrlxsl.isNullOrEmpty()) jrlxsl else "0"
                else -> if (!jrddsl.isNullOrEmpty()) jrddsl else "0"
            }
        } else if (type == "2") {
            when (index) {
                1 -> if (!jrhtksl.isNullOrEmpty()) jrhtksl else "0"
                2 -> if (!bzhtksl.isNullOrEmpty()) bzhtksl else "0"
                else -> if (!byhtksl.isNullOrEmpty()) byhtksl else "0"
            }
        } else {
            // The third cell here is the only money amount: it gets a ¥ prefix and goes through
            // AmountFormatter rather than the "0" fallback.
            when (index) {
                1 -> if (!jrxzsl.isNullOrEmpty()) jrxzsl else "0"
                2 -> if (!jrczsl.isNullOrEmpty()) jrczsl else "0"
                else -> "¥" + AmountFormatter.formatDoubleString(jrcze)
            }
        }
    }
}
