/*
 * Income result with zje and zbs as nullable strings and the per-store rows in a non-null
 * dataList.
 */
package com.rensarix.overview.bean

import java.io.Serializable

data class OverviewStoreIncomeInfo(
        val zje: String?,
        val zbs: String?,
        val dataList: List<OverviewIncomeItem>
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -14229
    }
}
