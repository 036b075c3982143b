/*
 * Serializable entry of BillDiscountInfo's yhsmsz list, holding two nullable strings.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

//优惠数据信息
data class BillDiscountItem(
    val yhsm: String?,
    val yhje: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -127L
    }
}
