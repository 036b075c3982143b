/*
 * Pages through split-bill settlement records between beginDate and endDate and appends each page
 * to bills. It can also fetch one day's detail on demand and pass it to a callback. Each
 * response's query-time token is stored and sent with the next page request. The received and
 * discount totals are read only from page 1. A failure marks hasMoreLiveData false and goes to
 * handleException.
 */
package com.rensarix.lanzhi.bill.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.ListUtils
import com.rensarix.lanzhi.bill.api.BillNetWork
import com.rensarix.lanzhi.bill.bean.SettlementBean
import com.rensarix.lanzhi.bill.bean.SettlementDetailBean
import kotlinx.coroutines.launch

/**
 * 分账账单报表
 */
class SettlementViewModel : ViewModel() {
    var queryTime: String = ""
    var page: Int = 1
    internal val bills: MutableList<SettlementBean> = arrayListOf()

    internal val hasMoreLiveData = MutableLiveData<Boolean>()

    var receivedAmount: String = ""

    var discountAmount: String = ""

    var beginDate: String = ""
    var endDate: String = ""

    /**
     * 加载分账账单
     */
    internal fun loadData() {
        viewModelScope.launch {
            try {
                val info = BillNetWork.getSettlementList(
                    beginDate,
                    endDate,
                    queryTime,
                    page.toString()
                )

                // The token is refreshed from every page, not only from the first one.
                queryTime = info?.cxsj.orEmpty()
                if (page == 1) {
                    receivedAmount = info?.rzzje.orEmpty()
                    discountAmount = info?.yhzje.orEmpty()
                }
                info?.apply {
                    dataList?.let {
                        bills.addAll(it)
                    }
                }

                // A page with at least 20 rows is taken to mean more may follow, and fewer means
                // it was the last page.
                hasMoreLiveData.value = (ListUtils.size(info?.dataList) >= 20)
                // The page advances only after a successful response, so a failed page is asked
                // for again on the next call.
                page++
            } catch (e: Exception) {
                hasMoreLiveData.value = false
                e.handleException()
            }
        }
    }

    /**
     * 详情
     */
    internal fun loadDetail(date: String, callBack: (SettlementDetailBean?) -> Unit) {
        viewModelScope.launch {
            try {
                callBack.invoke(BillNetWork.getSettlementDetail(date))
            } catch (e: Exception) {
                // On failure the callback gets null, so callers must treat null as "no detail",
                // whatever the cause.
                callBack.invoke(null)
                e.handleException()
            }
        }
    }
}
