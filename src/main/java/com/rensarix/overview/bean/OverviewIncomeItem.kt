/*
 * One store's row in the income result, bound by StoreIncomAdapter; amounts and counts are
 * unparsed strings.
 */
package com.rensarix.overview.bean

import java.io.Serializable

data class OverviewIncomeItem(
        val dptx: String?,  // 门店头像
        val dpmc: String?,  // 门店名称
        val je: String?,    // 金额
        val bs: String?     // 笔数
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -14220
    }
}
