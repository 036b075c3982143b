/*
 * Loads a cashier's income data for a range of days: a total for the range, a paged list of bills
 * and a show-state flag, each published through LiveData. getDayTotal and getdayList count back
 * num days from now to build the query dates. getdayList keeps its paging state in page,
 * totalPage, searchTime and dayList: a refresh call resets them, and later calls append the next
 * page. querySfzsState runs through Rx tied to the caller's lifecycle instead of a coroutine.
 */
package com.rensarix.lanzhi.bill.viewmodel

import com.quaravel.libs.common.utils.DateUtils2
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.QueryRecentTenBillsShowStateInfo
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.api.BillNetWork
import kotlinx.coroutines.launch

class BillSyyNewViewModel : ViewModel() {

    val incomeTotalLiveData = MutableLiveData<BillItemBean>()

    /*
     * 默认30天
     */
    var dayRange: String = "30"

    val sfzsLiveData = MutableLiveData<Boolean>()

    /*
     * 历史
     */
    val dayList = mutableListOf<BillItemBean>()
    private var page = 1
    /**
     * Taken only from the first page's response, then compared with page to decide whether more
     * pages remain.
     */
    private var totalPage = 0
    /**
     * Returned with the first page and sent back on every later page request.
     */
    private var searchTime = ""
    val hasMoreLiveData = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun getDayTotal(numStr: String) {
        viewModelScope.launch {
            // A number that is not positive falls back to 30: "0" gives 30, while "7" gives 7.
            val num = numStr.toIntOrZero().let { if (it > 0) it else 30 }
            val todayTime = DateUtils2.format(System.currentTimeMillis(), "yyyy-MM-dd")
            // The multiplication is done in Long milliseconds, so 7 days subtracts 604800000 from
            // now.
            val beginDay = DateUtils2.format(System.currentTimeMillis() - num * (24 * 60 * 60 * 1000L), "yyyy-MM-dd")
            try {
                // Start time is the begin day at midnight in slash form; the end time is the
                // current moment.
                val ddqssj = beginDay.replace("-", "/") + " 00:00:00"
                val ddzzsj = DateUtils2.format(System.currentTimeMillis(), DateUtils2.DATE_TIME_PATTERN)
                val info = BillNetWork.queryIncomeTotalByCashier("3", beginDay, todayTime, ddqssj, ddzzsj, "$num")
                // When the response or its total is null, nothing is posted, and exceptions are
                // swallowed too.
                info?.incomeTotal?.apply {
                    this.ddsj = info.billDate
                    incomeTotalLiveData.postValue(this)
                }
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getdayList(numStr: String, refresh: Boolean) {
        viewModelScope.launch {
            // A refresh must come before paging so that page 1 captures totalPage and searchTime.
            if (refresh) {
                page = 1
                searchTime = ""
                totalPage = 0
                dayList.clear()
            }
            val num = numStr.toIntOrZero().let { if (it > 0) it else 30 }
            val todayTime = DateUtils2.format(System.currentTimeMillis(), "yyyy-MM-dd")
            val beginDay = DateUtils2.format(System.currentTimeMillis() - num * (24 * 60 * 60 * 1000L), "yyyy-MM-dd")
            try {
                val info = BillNetWork.queryIncomeBillByCashier("3", beginDay, todayTime, page, searchTime, "$num")
                // A null response leaves hasMoreLiveData unchanged.
                info?.let {
                    if (it.incomeList != null) {
                        dayList.addAll(it.incomeList)

                        if (page == 1) {
                            totalPage = it.totalPage
                            searchTime = it.searchTime ?: ""
                        }
                        // With totalPage 3, loading page 3 moves page to 4, so hasMore becomes
                        // false.
                        page++
                        hasMoreLiveData.value = (page <= totalPage)
                    } else {
                        hasMoreLiveData.value = false
                    }
                }
            } catch (e: Exception) {
                hasMoreLiveData.value = false
            }
        }
    }

    @SuppressLint("CheckResult")
    fun querySfzsState(context: Context) {
        BillNetWork.getRecentTenBillsShowStateByCashier()
            .compose(RxSchedulers.ioToMain())
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                override fun onSuccess(info: QueryRecentTenBillsShowStateInfo?) {
                    // True only when sfzs is exactly "1"; a null info gives false.
                    sfzsLiveData.value = info?.sfzs == "1"
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable?): Boolean {
                    return false
                }
            })
    }
}
