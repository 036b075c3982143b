/*
 * Serializable settlement entry with a date and an amount, both kept as nullable strings.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class SettlementBean(
    val jsrq: String?,//结算日期
    val jsje: String?//结算金额
) : Serializable {
    companion object {
        private const val serialVersionUID = -3123360L
    }
}
