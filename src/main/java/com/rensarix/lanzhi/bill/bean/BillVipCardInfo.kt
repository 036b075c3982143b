/*
 * Serializable result holding the hykdkhz value, a query time and a nullable, mutable list of
 * BillVipCardBean rows.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillVipCardInfo(
    val hykdkhz: String?,
    val cxsj: String?,//查询时间
    val dataList: MutableList<BillVipCardBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -105L
    }
}
