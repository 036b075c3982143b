/*
 * Mutable, serializable refund detail where orderState "00" means success and "01" means failure;
 * any other value, null included, makes both flags false.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class RefundDetailBean(
    var kstccs: String?,
    var orderState: String?,//退款记录状态
    var sbyy: String?
) : Serializable {

    val isSuccess: Boolean
        get() = "00" == orderState

    val isFailed: Boolean
        get() = "01" == orderState

    /**
     * Overwrites all three fields in place; a null argument leaves this object unchanged.
     */
    fun copyFrom(data: RefundDetailBean?) {
        data?.let {
            kstccs = it.kstccs;
            orderState = it.orderState;
            sbyy = it.sbyy;
        }
    }
}
