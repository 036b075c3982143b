/*
 * Holds one serializable refund record and derives its display time and its success, failure or
 * in-progress state from the result code.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class RefundRecordBean(
    var id: String?,
    var no: String?,
    var desc: String?,
    var date: String?,
    var result: String?, //退款订单状态：00表示成功，01表示失败，其它状态表示退款中
    var resultDesc: String?
) : Serializable {
    val time: String
        get() = date ?: ""

    val isSuccess: Boolean
        get() = "00" == result

    val isFailed: Boolean
        get() = "01" == result

    fun isRefunding(): Boolean {
        // Any other code, null included, counts as still refunding.
        return !isSuccess && !isFailed
    }

    fun setRefundFailed() {
        result = "01"
    }
}
