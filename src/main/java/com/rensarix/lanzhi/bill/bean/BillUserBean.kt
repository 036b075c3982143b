/*
 * Serializable user record of nullable strings, where zxfqbs and ts stay mutable.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillUserBean(
    val yhId:String?,
    val pjId:String?,
    val yhnc:String?,
    val yhUrl:String?,
    val jyjelj:String?,
    val jyxfbslj:String?,
    var zxfqbs:String?,
    var ts:String? = ""
): Serializable{
    /**
     * True only when zxfqbs holds text other than "0": "2" gives true, while null, empty or "0"
     * give false.
     */
    fun showSend():Boolean{
        return !zxfqbs.isNullOrEmpty() && zxfqbs != "0"
    }

    companion object{
        private val serialVersionUID = -47L
    }
}
