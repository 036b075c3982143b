/*
 * Serializable wrapper carrying a nullable cpList of BillGoodItem entries.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

data class BillVipGoodInfo(
    val cpList: List<BillGoodItem>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -56L
    }
}
