/*
 * Builds the income query from the base request map plus cxsj and cxlx, sends it through a lazily
 * created StoreIncomeApi, and returns the unwrapped result, which may be null.
 */
package com.rensarix.overview.income

import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.await
import com.rensarix.overview.bean.OverviewStoreIncomeInfo

object OverviewNetwork {
    private val dao by lazy { ApiFactory.getInstance().create(StoreIncomeApi::class.java) }

    suspend fun getStoreIncome(cxsj: String?, cxlx: String?): OverviewStoreIncomeInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxsj"] = cxsj
        reqMap["cxlx"] = cxlx
        return dao.fetchXlsBills(reqMap).await().result
    }
}
