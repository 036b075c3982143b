/*
 * Serializable plan detail whose methods turn raw flag codes into display values: zxtz "B" selects
 * the money branch and any other value the coin branch, hdsx selects date text, and cjbs "1" marks
 * participation.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.formatMoneyText
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import java.io.Serializable

data class QQPlanDetailBean(
    val cjbs: String?, //参加标识(1-参加@0-未参加)
    val hdsx: String?, //活动属性(C-长期@J-阶段)
    val kssj: String?, //开始时间
    val jssj: String?, //结束时间
    val zxtz: String?, //执行体系(B-币币@J-金币)
    val jb: String?, //累计获得金币
    val jlje: String? //累计获得币币
) : Serializable {

    /**
     * For "B", formats jlje as money with a ¥ prefix; otherwise it shows jb with a count suffix,
     * so a null jb gives "0个".
     */
    fun getJeOrJb(): String {
        return if (zxtz == "B") {
            "赚￥${jlje.formatMoneyText()}"
        } else {
            "${jb ?: 0}个"
        }
    }

    fun showTip(): Boolean {
        // The tip shows only when the amount for the active branch, parsed through toFloatOrZero
        // or toIntOrZero, is above zero.
        return if (zxtz == "B") jlje.toFloatOrZero() > 0 else jb.toIntOrZero() > 0
    }

    fun getAwardLabel(): String {
        return if (zxtz == "B") {
            "今日获得奖励金"
        } else {
            "今日获得金币"
        }
    }

    fun isBiBi(): Boolean {
        return zxtz == "B"
    }

    fun showDate(): Boolean {
        return hdsx == "C" || hdsx == "J"
    }

    /**
     * Callers should check showDate first; any hdsx other than "C", including null, reaches the
     * formatting branch.
     */
    fun getDate(): String {
        return if (hdsx == "C") {
            "长期活动"
        } else {
            // Both kssj and jssj are reformatted from yyyy/MM/dd HH:mm:ss to MM月dd日 and joined by
            // "~".
            DateUtils2.convertDateString(kssj, "yyyy/MM/dd HH:mm:ss", "MM月dd日") + "~" + DateUtils2.convertDateString(jssj, "yyyy/MM/dd HH:mm:ss", "MM月dd日")
        }
    }

    fun isShow(): Boolean {
        return "1" == cjbs
    }

    companion object {
        private const val serialVersionUID: Long = -46
    }
}
