/*
 * Serializable page of coupon query results: the query time, page count, coupon count and total
 * amount are strings, and the rows sit in a nullable, mutable dataList.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class SettlementCouponInfo(
    val cxsj: String?,//查询时间
    val zys: String?, //总页数
    val yhqsl: String?,//优惠券数量
    val yhzje: String?,//优惠券合计金额
    val dataList: MutableList<SettlementCouponBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -88L
    }
}
