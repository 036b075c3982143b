/*
 * Serializable order goods list holding the nullable strings wmdz, wmdbf and wmpsf, plus
 * BillGoodItem rows.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

//订单商品列表
data class BillGoodIListInfo(
    var wmdz: String?,
    var wmdbf: String?,
    var wmpsf: String?,
    var dataList: List<BillGoodItem>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -128L
    }
}
