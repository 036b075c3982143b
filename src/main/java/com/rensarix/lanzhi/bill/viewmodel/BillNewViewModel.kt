/*
 * Builds a paged bill list for a screen: a day-total item for today followed by today's bill
 * pages, then yesterday's total and its bill pages, all appended to billItems. loadData starts a
 * coroutine; the first load fetches today's total and calls loadTodayList, which pages through
 * today and, once today is finished, hands off to loadYesterdayData and loadYesterdayList. Page
 * counters and server-returned search times are kept separately for each day and are reset only by
 * loadData(true). dateType picks between the "0" endpoints and the cashier endpoints at every
 * step. showState and clerkAuthority are filled by separate Rx requests bound to the caller's
 * lifecycle.
 */
package com.rensarix.lanzhi.bill.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo
import com.quaravel.lib_bean.bean.QueryRecentTenBillsShowStateInfo
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DateUtils
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.api.BillNetWork
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class BillNewViewModel : ViewModel() {
    /**
     * Items stay in display order: a total item, then bills. An empty BillItemBean is appended
     * whenever a page returns no bills.
     */
    val billItems = mutableListOf<BillItemBean>()
    var clerkAuthority: ClerkAuthorityInfo? = null
    val hasMore = MutableLiveData<Boolean>()
    private var todayPage = 1
    private var todaySearchTime = ""
    /**
     * Starts at 2 so the first loadTodayList call passes the todayTotalPage < todayPage check
     * before the real total is known. Page 1's response then overwrites it.
     */
    private var todayTotalPage = 2

    private var yesterdayPage = 1
    private var yesterdaySearchTime = ""
    /**
     * Only read after yesterday's page 1 has stored the server's totalPage here.
     */
    private var yesterdayTotalPage = 0

    /**
     * "0" selects queryIncomeTotalNew and queryIncomeBill; any other value selects the ByCashier
     * variants, which are called with the extra "1" argument.
     */
    var dateType = "0"

    val showState = MutableLiveData<Boolean>()

    /**
     * Without initData, a call continues from the stored page counters and appends to the existing
     * items.
     */
    fun loadData(initData: Boolean = false) {
        if (initData) {
            todayPage = 1
            todaySearchTime = ""
            todayTotalPage = 2

            yesterdayPage = 1
            yesterdaySearchTime = ""
            yesterdayTotalPage = 0

            billItems.clear()

            hasMore.value = false
        }

        viewModelScope.launch {
            try {
                // A non-empty list means today's total is already in place, so this call only
                // fetches the next page.
                if (billItems.isNotEmpty()) {
                    loadTodayList()
                } else {
                    // First load: today's total comes before today's list
                    val searchTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
                    // The time window runs from midnight today to the current moment, in slash
                    // date format.
                    val startTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd") + " 00:00:00"
                    val endTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss")
                    val info = if (dateType == "0") {
                        BillNetWork.queryIncomeTotalNew("1", searchTime, searchTime, startTime, endTime)
                    } else {
                        BillNetWork.queryIncomeTotalByCashier("3", searchTime, searchTime, startTime, endTime, "1")
                    }
                    // If no total comes back, no bills are loaded and hasMore keeps its previous
                    // value.
                    if (info != null && info.incomeTotal != null) {
                        info.incomeTotal!!.ddsj = info.billDate
                        billItems.add(info.incomeTotal!!)
                        loadTodayList()
                    }
                }
            } catch (e: Exception) {
                // Any exception during the load ends paging for the observer.
                hasMore.value = false
                e.handleException()
            }
        }
    }

    // Pages through today's list; once it is exhausted, moves on to yesterday
    private suspend fun loadTodayList() {
        // Reached on a later call after today's last page was already fetched. For example, with
        // todayTotalPage 3, todayPage has become 4, so the call goes straight to yesterday.
        if (todayTotalPage < todayPage) {
            loadYesterdayData()
            return
        }
        val info = if (dateType == "0") {
            BillNetWork.queryIncomeBill("1", "", "", todayPage, todaySearchTime)
        } else {
            val searchTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            BillNetWork.queryIncomeBillByCashier("3", searchTime, searchTime, todayPage, todaySearchTime, "1")
        }
        if (info != null) {
            if (info.incomeList.isNullOrEmpty()) {
                // Empty placeholder item standing in for a day with no bills.
                billItems.add(BillItemBean())
            } else {
                billItems.addAll(info.incomeList!!)
            }
            // Only page 1 stores searchTime and totalPage; later pages send the stored searchTime
            // back unchanged.
            if (todayPage == 1) {
                todaySearchTime = info.searchTime ?: ""
                todayTotalPage = info.totalPage
            }
            // If page 1 reports totalPage 1, the same call goes on into yesterday's data. hasMore
            // is then decided by yesterday's paging.
            if (todayTotalPage <= todayPage) {
                loadYesterdayData()
            } else {
                hasMore.value = true
            }
            // Incremented even when yesterday's data was loaded, so the next call takes the check
            // at the top of this method.
            todayPage++
        }
    }

    private suspend fun loadYesterdayData() {
        val calendar = Calendar.getInstance()
        // Yesterday is computed from the device's current time and default time zone.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        val searchTime = dateFormat.format(calendar.time)
        val dateFormatYYMMdd = SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE)
        val searchTimeYYMMdd = dateFormatYYMMdd.format(calendar.time)
        // Minute-precision bounds of the form "<date> 00:00" and "<date> 23:59". They are used for
        // the "0" total and for every "0" list page.
        val startTime = "$searchTime 00:00"
        val endTime = "$searchTime 23:59"
        // Page 1 first adds yesterday's total item and then fetches the list; later pages only
        // fetch the list.
        when (yesterdayPage) {
            1 -> {
                when (dateType) {
                    "0" -> {
                        val startTime1 = "$searchTimeYYMMdd 00:00:00"
                        val endTime1 = "$searchTimeYYMMdd 23:59:59"
                        val info =
                            BillNetWork.queryIncomeTotalNew(
                                "2",
                                startTime,
                                endTime,
                                startTime1,
                                endTime1
                            )
                        if (info != null && info.incomeTotal != null) {
                            // For "0", the total's ddsj is set to the dash-format date; the
                            // cashier branch instead uses the server's billDate.
                            info.incomeTotal!!.ddsj = searchTime
                            billItems.add(info.incomeTotal!!)
                            loadYesterdayList(startTime, endTime)
                        }
                    }

                    else -> {
                        val startTime1 = "$searchTimeYYMMdd 00:00:00"
                        val endTime1 = "$searchTimeYYMMdd 23:59:59"
                        val info =
                            BillNetWork.queryIncomeTotalByCashier(
                                "3",
                                searchTime,
                                searchTime,
                                startTime1,
                                endTime1,
                                "1"
                            )
                        if (info != null && info.incomeTotal != null) {
                            info.incomeTotal!!.ddsj = info.billDate
                            billItems.add(info.incomeTotal!!)
                            // The cashier list takes yesterday's plain date as both bounds rather
                            // than the minute-precision times.
                            loadYesterdayList(searchTime, searchTime)
                        }
                    }
                }
            }

            else -> if (dateType == "0") loadYesterdayList(startTime, endTime) else loadYesterdayList(searchTime, searchTime)
        }
    }

    private suspend fun loadYesterdayList(startTime: String, endTime: String) {
        val info = if (dateType != "0") {
            BillNetWork.queryIncomeBillByCashier(
                "3",
                startTime,
                endTime,
                yesterdayPage,
                yesterdaySearchTime,
                "1"
            )
        } else {
            BillNetWork.queryIncomeBill("2", startTime, endTime, yesterdayPage, yesterdaySearchTime)
        }
        if (info != null) {
            if (info.incomeList.isNullOrEmpty()) {
                billItems.add(BillItemBean())
            } else {
                billItems.addAll(info.incomeList!!)
            }
            if (yesterdayPage == 1) {
                yesterdaySearchTime = info.searchTime ?: ""
                yesterdayTotalPage = info.totalPage
            }
            // Example: with totalPage 3, this is true after pages 1 and 2 and false after page 3.
            hasMore.value = yesterdayTotalPage > yesterdayPage
            yesterdayPage++
        }
    }

    /**
     * context must be a LifecycleOwner, or the cast throws. showState becomes true only when sfzs
     * equals "1"; a null info gives false.
     */
    fun loadShowState(context: Context) {
        if (dateType == "0") {
            BillNetWork.getRecentTenBillsShowState().compose(RxSchedulers.ioToMainSingle())
                .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
                .subscribe(object : ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                    override fun onSuccess(info: QueryRecentTenBillsShowStateInfo?) {
                        showState.value = (info?.sfzs == "1")
                    }
                }, object : ErrorConsumer() {
                    // The error callback never writes showState, so observers keep the last value.
                    override fun shouldHandle(e: Throwable): Boolean {
                        return false
                    }
                })
        } else {
            // Same handling as the "0" branch, but the request goes to the cashier endpoint.
            BillNetWork.getRecentTenBillsShowStateByCashier().compose(RxSchedulers.ioToMainSingle())
                .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
                .subscribe(object : ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                    override fun onSuccess(info: QueryRecentTenBillsShowStateInfo?) {
                        showState.value = (info?.sfzs == "1")
                    }
                }, object : ErrorConsumer() {
                    override fun shouldHandle(e: Throwable): Boolean {
                        return false
                    }
                })
        }
    }

    /**
     * Stores the response as is, including null. No other method in this class reads it, and it is
     * loaded independently of the bill paging.
     */
    fun loadClerkAuthority(context: Context) {
        BillNetWork.getClerkAuthority().compose(RxSchedulers.ioToMainSingle())
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<ClerkAuthorityInfo>() {
                override fun onSuccess(info: ClerkAuthorityInfo?) {
                    clerkAuthority = info
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    return false
                }
            })
    }
}
