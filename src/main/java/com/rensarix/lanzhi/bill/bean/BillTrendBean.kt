/*
 * One serializable trend point: total amount and count for a statistics date and day, as strings.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillTrendBean(
    val totalAmount:String?,
    val totalNumber:String?,
    val statDate:String?,
    val statDay:String?
):Serializable{
    companion object{
        private val serialVersionUID = -30707L
    }
}
