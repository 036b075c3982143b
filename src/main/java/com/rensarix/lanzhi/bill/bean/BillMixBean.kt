/*
 * Groups one order's id, type and three amounts, all kept as nullable strings.
 */
package com.rensarix.lanzhi.bill.bean

data class BillMixBean(
    val orderid: String?,
    val ordertype: String?,
    val orderamount: String?,
    val payamount: String?,
    val subsidyamount: String?
){
    companion object{
        private val serialVersionUID = -128L
    }
}
