/*
 * Runs a bill search that fetches a total and the first page of matching transactions, then
 * returns more pages when asked. searchData resets paging, stores the time type and date range,
 * and requests the total before the list. Both requests go to the default or the cashier endpoint,
 * as queryType chooses. loadMore reuses the stored parameters, page number and searchTime. Results
 * go to incomeList, the incomeTotal LiveData and hasMore.
 */
package com.rensarix.lanzhi.bill.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.api.BillNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class BillSearchViewModel : ViewModel() {
    // 查询类型
    var queryType = "0"
    // 交易列表
    val incomeList = mutableListOf<BillItemBean>()
    // 交易合计
    val incomeTotal = MutableLiveData<BillItemBean>()
        // 当前页码
        private var pageNum = 1
        private var searchTime = ""
        // 总页数
        private var totalPage = 0
        // 是否有更多
        val hasMore = MutableLiveData<Boolean>()
        private var timeType = ""

        private var beginDate = ""
        private var endDate = ""

        /**
         * kssj and jssj go only to the total query. day goes only to the cashier queries and is
         * ignored when queryType is "0". callBack runs whether the requests succeed or throw.
         */
        fun searchData(timeType: String, begin: String, end: String, kssj: String, jssj: String, day:String, callBack: () -> Unit) {
            viewModelScope.launch {
                try {
                    // The reset makes a new search start at page 1 and take a fresh searchTime and
                    // totalPage from its first list response.
                    pageNum = 1
                    searchTime = ""
                    totalPage = 0
                    this@BillSearchViewModel.timeType = timeType
                    beginDate = begin
                    endDate = end
                    // 合计
                    incomeList.clear()
                    // 合计与列表按同一查询类型请求
                    val isDefaultType = queryType == "0"
                    val totalInfo = if(isDefaultType) {
                        BillNetWork.queryIncomeTotalNew(timeType, begin, end, kssj, jssj)
                    } else {
                        BillNetWork.queryIncomeTotalByCashier(timeType, begin, end, kssj, jssj, day)
                    }
                    totalInfo?.let {
                        // The posted total gets the response's billDate as its ddsj.
                        it.incomeTotal?.let {incomeTotalBean ->
                            incomeTotalBean.ddsj = totalInfo.billDate
                            incomeTotal.value = incomeTotalBean
                        }
                    }

                    // 列表
                    val incomeInfo = if(isDefaultType) {
                        BillNetWork.queryIncomeBill(timeType, begin, end, pageNum, searchTime)
                    } else {
                        BillNetWork.queryIncomeBillByCashier(timeType, begin, end, pageNum, searchTime, day)
                    }
                    incomeInfo?.let {
                        it.incomeList?.let { list -> incomeList.addAll(list) }
                        // Only searchData stores these values. loadMore keeps using them, so later
                        // pages stay tied to the first response.
                        searchTime = it.searchTime ?: ""
                        totalPage = it.totalPage
                        hasMore.value = totalPage > pageNum
                        pageNum++
                    }
                    callBack.invoke()
                } catch (e: Exception) {
                    callBack.invoke()
                    hasMore.value = false
                    e.handleException()
                }
            }
        }

        /**
         * Call this only after searchData, since it depends on the stored time type, dates, page
         * number and searchTime. day is not stored, so the caller passes it for every page.
         */
        fun loadMore(day: String) {
            viewModelScope.launch {
                try {
                    val incomeInfo = if(queryType == "0") {
                        BillNetWork.queryIncomeBill(timeType, beginDate, endDate, pageNum, searchTime)
                    } else {
                        BillNetWork.queryIncomeBillByCashier(timeType, beginDate, endDate, pageNum, searchTime, day)
                    }
                    incomeInfo?.let { info ->
                        info.incomeList?.let { list -> incomeList.addAll(list) }
                        hasMore.value = totalPage > pageNum
                        pageNum++
                    }
                } catch (e: Exception) {
                    hasMore.value = false
                    e.handleException()
                }
            }
        }
}
