/*
 * Serializable wrapper pairing a merchant creation date with a nullable list of BillCompareBean
 * entries.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillCompareInfo constructor(
    val merchantCreateDate: String?,
    val dataList: List<BillCompareBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -80087377179857L
    }
}
