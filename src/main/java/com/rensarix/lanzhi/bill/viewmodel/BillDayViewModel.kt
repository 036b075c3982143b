/*
 * Loads one day's transactions page by page into incomeList and reports through hasMore whether
 * more pages remain. queryType picks one of two network queries. Callers set queryType and the
 * date range, then call loadData once per page.
 */
package com.rensarix.lanzhi.bill.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.api.BillNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class BillDayViewModel : ViewModel() {
    // 查询类型
    var queryType = "0"
    // 日交易列表
    val incomeList = mutableListOf<BillItemBean>()
    // 是否有更多
    val hasMore = MutableLiveData<Boolean>()

    var pageNum = 1
    var searchTime = ""
    var totalPage = 0
    var beginDate = ""
    var endDate = ""

    fun loadData() {
        viewModelScope.launch {
            try {
                val incomeInfo = if (queryType == "0") {
                    BillNetWork.queryIncomeBill("3", beginDate, endDate, pageNum, searchTime)
                } else {
                    BillNetWork.queryIncomeBillByCashier2("3", beginDate, endDate, pageNum, searchTime)
                }
                incomeInfo?.let {list->
                    list.incomeList
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { incomeList.addAll(it) }
                    // Only the first page's response sets searchTime and totalPage. Later pages
                    // send that searchTime back and are counted against that total.
                    if (pageNum == 1) {
                        searchTime = list.searchTime ?: ""
                        totalPage = list.totalPage
                    }
                    // The check runs before the increment: with totalPage 3, page 2 posts true and
                    // page 3 posts false.
                    hasMore.value = totalPage > pageNum
                    pageNum++
                }
            } catch (e: Exception) {
                // pageNum does not advance on failure, so the next call asks for the same page
                // again.
                hasMore.value = false
                e.handleException()
            }
        }
    }
}
