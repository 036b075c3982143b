/*
 * Serializable query result holding a query time and a total amount, both text, with nullable
 * RightDetailItem entries.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class RightDetailInfo(
     val cxsj : String?,//查询时间
     val qyze : String?,//权益总额
     val dataList : List<RightDetailItem>?
): Serializable {
    companion object {
        private const val serialVersionUID = -149111229842L
    }
}
