/*
 * Pages through traffic order records: each getData call fetches one page, appends it to orders
 * and sets hasMore to say whether another page can be requested. The first page sets queryTime and
 * total, and later calls reuse them until a reset.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.TrafficOrderInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class RechargeRecordViewModel : ViewModel() {

    var page = 1
    // Query time returned with the first page, sent along with later page requests
    var queryTime = ""

    val orders = mutableListOf<TrafficOrderInfo>()

    val hasMore = MutableLiveData<Boolean>()
    var total = 0

    fun getData(reset: Boolean) {
        if (reset) {
            // The reset happens before the coroutine starts, so the request that follows asks for
            // page one with an empty query time.
            orders.clear()
            page = 1
            queryTime = ""
            total = 0
        }

        viewModelScope.launch {
            try {
                val response = ShanShanNetWork.getTrafficOrder(queryTime, page.toString())
                response?.run {
                    if (page == 1) {
                        queryTime = cxsj ?: ""
                        total = zys
                    }
                    orders.addAll(dataList ?: arrayListOf())

                    // This compares against the page just loaded, before the increment, so with
                    // total 3 hasMore becomes false after page 3.
                    hasMore.value = total > page
                    page++
                } ?: run {
                    hasMore.value = false
                }
            } catch (e: Exception) {
                handleException(e)
                hasMore.value = false
            }
        }
    }
}
