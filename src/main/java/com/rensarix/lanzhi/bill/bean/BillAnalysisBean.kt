/*
 * Serializable holder of bill analysis figures, all kept as nullable strings: totals, merchant
 * creation date and increase percentages.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillAnalysisBean constructor(
    val totalAmount: String?,
    val totalNumber: String?,
    val merchantCreateDate: String?,
    val increaseAmountPercent: String?,
    val increaseNumberPercent: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -24242L
    }
}
