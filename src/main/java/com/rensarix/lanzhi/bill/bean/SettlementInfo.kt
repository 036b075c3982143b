/*
 * Serializable holder for one settlement query result: query time, totals and a nullable list of
 * SettlementBean rows.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

/**
 * 结算数据
 */
data class SettlementInfo(
    val cxsj: String?,//查询时间
    val zys: String?,
    val rzzje: String?,
    val yhzje: String?,
    val dataList: List<SettlementBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -88L
    }
}
