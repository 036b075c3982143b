/*
 * Carries bonus account figures as nullable strings and turns them into display text. Amounts pass
 * through AmountFormatter or StringUtils and get a ¥ prefix, flags are read by string comparison,
 * and the refresh label stamps the current time. Each getter works from the fields on every call,
 * so changes to mutable fields such as kxfje or jrjl show up in later output.
 */
package com.rensarix.business_common.bean

import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.StringUtils

import java.io.Serializable

// 奖励金信息
data class BonusInfo(
    val jljze: String?,  // 奖励金总额
    val jbze: String?,  // 金币总额
    var kxfje: String?,  // 可转金额
    val ktxze: String?,  // 可提现总额
    val lxkjltf: String?,  // 累计可领取金额
    val txkzms: String?,  // 描述字段
    val mssxje: String?,
    val mssyje: String?,
    val zdtxje: String?,  // 最低提现额
    val zgtxje: String?,  // 最高提现额
    val tzgnrk: String?,  // 是否跳转规则入口
    val ktxqx: String?,  // 可提现期限
    val kxfqx: String?,  // 可转金额期限
    val tsxx1: String?,  // 提示信息1
    val tsxx2: String?,  // 提示信息2
    val soonGqjlj: String?,  // 即将过期的奖励金
    val gqts: String?,
    val tsdjh5: String?,  // 提示点击h5页面
    val txzgkth5: String?,  // h5页面
    val edsxtcts: String?,
    val rkList: List<BonusEntryBean>?, // 入口列表
    val txzq: String?, // 提现周期
    var zkhje: String?,
    var jrxzzkh: String?,
    var tsnr: String?,  // 提示内容
    var tzgjz: String?,
    var tzlj: String?, // 跳转链接
) : Serializable {
    companion object {
        private const val serialVersionUID = -27L
    }

    /**
     * Declared in the body, not the constructor, so the data class equals, hashCode and toString
     * ignore it; it starts empty.
     */
    var jrjl: String? = ""

    // 显示的奖励金额字符串
    fun getAmountText(): String = AmountFormatter.formatDoubleString(jljze)

    val ableText: String get() = "¥${AmountFormatter.formatDoubleString(kxfje)}"

    val awardText: String get() = "¥${AmountFormatter.formatDoubleString(lxkjltf)}"

    /**
     * A null jbze is shown as 0 in the sentence.
     */
    val coinText: String get() = "有${jbze ?: 0}金币待活动结束后自动兑换为奖励金"

    // 是否展示即将过期的奖励金
    fun showOverdue(): Boolean {
        return soonGqjlj.toFloatOrZero() > 0
    }

    // 是否跳转奖励金规则介绍页面
    fun shouldJump(): Boolean {
        // Only the exact string "1" enables the jump; null or any other value returns false.
        return tzgnrk == "1"
    }

    // 标题右侧文案
    fun getTodayIncrement(): String {
        return "¥${StringUtils.formatTwoDecimals(jrjl)}"
    }

    // 刷新提示
    fun getRefreshTime(): String {
        // This fallback text is kept when formatting throws; the exception is only printed.
        var refreshTime = "数据更新时间-"
        try {
            refreshTime = "数据更新时间${DateUtils.formatMillis(System.currentTimeMillis(),"yyyy年MM月dd日 HH:mm")}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return refreshTime
    }
}
