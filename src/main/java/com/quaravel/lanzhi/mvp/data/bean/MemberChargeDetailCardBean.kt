/*
 * Describes one card with constructor fields plus mutable extra fields set after creation, and
 * classifies it by comparing klx against three type codes. isSupport accepts exactly those three
 * codes, and isValid reads kyxbs.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 卡信息数据结构
 */
data class MemberChargeDetailCardBean(
    // 折扣
    val zk: String?,
    // 累计充值
    val ljcz: String?,
    // 可用余额
    val kyye: String?,
    // 储值卡id
    val czkId: String?,
    // 卡名称
    val kmc: String?,
    // 卡编码
    val kbm: String?,
    // 卡类型 2 满赠卡 3：折扣 8：储值卡
    val klx: String?,
    // 最近使用时间
    val zjsysj: String?
) : Serializable {
    companion object {
        const val TYPE_FULL_GIFT = "2"
        const val TYPE_DISCOUNT = "8"
        const val TYPE_PAY_DISCOUNT = "3"
        private const val serialVersionUID = -5752033L
    }

    /**
     * These extra fields default to "" rather than null.
     */
    var kffje = ""
    var kyxq = ""
    var kqsrq = ""
    var kjzrq = ""
    // 0为无效，1为有效
    var kyxbs = ""
    var kcpdm = ""

    fun isPayDiscount(): Boolean {
        return TYPE_PAY_DISCOUNT == klx
    }

    fun isDiscount(): Boolean {
        return TYPE_DISCOUNT == klx
    }

    fun isManZeng(): Boolean {
        return TYPE_FULL_GIFT == klx
    }

    /**
     * Any other klx, including null, returns false.
     */
    fun isSupport(): Boolean {
        return isManZeng() || isDiscount() || isPayDiscount()
    }

    /**
     * Only the exact string "1" counts, so both the default "" and "0" are invalid.
     */
    fun isValid(): Boolean {
        return "1" == kyxbs
    }
}
