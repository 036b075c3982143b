/*
 * Holds one order's id, type and amounts as nullable strings, Java-serializable.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillMixBean(
    val orderid: String?,
    val ordertype: String?,
    val orderamount: String?,
    val payamount: String?,
    val subsidyamount: String?
) : Serializable {
    companion object{
        /**
         * Changing this value stops previously serialized instances from deserializing.
         */
        private val serialVersionUID = -128L
    }
}
