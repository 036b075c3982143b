/*
 * Serializable coupon deduction row; every field defaults to null, and only dksj can be reassigned
 * after construction.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class SettlementCouponBean(
    val yhmc: String? = null,//优惠名称
    var dksj: String? = null,//抵扣时间
    val dkje: String? = null//抵扣金额
) : Serializable {
    companion object {
        private const val serialVersionUID = -3123360L
    }
}
