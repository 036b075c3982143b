/*
 * Serializable per-month entry: total amount, total number, year and month, all nullable strings.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillCompareBean constructor(
    val totalAmount: String?,
    val totalNumber: String?,
    val year: String?,
    val month: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -22779L
    }
}
