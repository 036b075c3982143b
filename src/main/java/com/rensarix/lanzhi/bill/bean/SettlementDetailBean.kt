package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

/**
 * 结算详情
 */
data class SettlementDetailBean(
    var date: String,//账单日期
    val rzzje: String?,//入账总金额
    val yhzje: String?,//优惠总金额
    val dybrzzje: String?,
    // 微信
    val wxsjrzje: String?,//微信实际入账金额
    val wxyhsfje: String?,//微信优惠收费金额
    val wxsxf: String?,//微信手续费
    // 支付宝
    val zfbsjrzje: String?,//支付宝
    val zfbyhsfje: String?,//支付宝
    val zfbsxf: String?,//支付宝
    // 银联
    val ylsjrzje: String?,//银联
    val ylyhsfje: String?,//银联
    val ylsxf: String?,//银联
    val debrzzje: String?,
    val debsjrzzje: String?,
    val txdkzje: String?,
    val drbrzsxf: String?,
    val ptyhzje: String?,//平台优惠总金额
    val txzje: String?
) : Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed instances readable as fields change.
     * Changing it makes earlier serialized objects fail with InvalidClassException.
     */
    companion object {
        private const val serialVersionUID = -21692L
    }
}
