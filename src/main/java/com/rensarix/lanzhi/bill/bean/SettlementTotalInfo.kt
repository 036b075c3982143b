/*
 * Serializable settlement totals whose getters prefix ￥ to AmountFormatter output and whose show
 * flags depend on whether a string is non-empty.
 */
package com.rensarix.lanzhi.bill.bean

import com.quaravel.libs.common.utils.AmountFormatter

import java.io.Serializable

/**
 * 结算合计金额
 */
data class SettlementTotalInfo(
    val yhzje: String?,
    val hykdkhz: String?,
    val frzje: String?//入账总金额
) : Serializable {
    companion object {
        private const val serialVersionUID = -1853923776L
    }

    fun getTotalText() = "￥" + AmountFormatter.formatDoubleString(yhzje)
    fun showMerchant() = yhzje.isNullOrEmpty().not()
    fun getTotalAmount() = "￥" + AmountFormatter.formatDoubleString(frzje)
    fun getVipAmount() = "￥" + AmountFormatter.formatDoubleString(hykdkhz)
    fun showVip() = hykdkhz.isNullOrEmpty().not()

    /**
     * True when either yhzje or hykdkhz is non-empty; frzje has no effect on it.
     */
    fun showArrow() = showMerchant() || showVip()
}
