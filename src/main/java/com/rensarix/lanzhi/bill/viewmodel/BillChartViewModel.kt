/*
 * Loads the bill charts for the month held in calendar and hands each result to the screen through
 * LiveData. Analysis and trend results are posted directly, while the comparison and ranking
 * results fill the plain lists compareList and userList, and a Boolean LiveData reports when each
 * list is ready and whether a request failed. Each load runs in viewModelScope, so it is cancelled
 * when the ViewModel is cleared. loadCompare reads the merchant creation date from
 * analysisLiveData, so it only goes back to that date once loadAnalysis has posted a bean.
 */
package com.rensarix.lanzhi.bill.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensarix.lanzhi.bill.api.BillNetWork
import com.rensarix.lanzhi.bill.bean.BillAnalysisBean
import com.rensarix.lanzhi.bill.bean.BillCompareBean
import com.rensarix.lanzhi.bill.bean.BillCustomBean
import com.rensarix.lanzhi.bill.bean.BillTrendBean
import com.rensarix.lanzhi.bill.bean.BillUserBean
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.DateUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class BillChartViewModel : ViewModel() {
    /**
     * 用于记录当前选择的日期
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * 经营分析偏数据的liveData
     */
    val analysisLiveData = MutableLiveData<BillAnalysisBean?>()

    /**
     * 收益趋势分析LiveData
     */
    val trendLiveData = MutableLiveData<MutableList<BillTrendBean>>()

    /**
     * 同比环比分析布局
     */
    val compareList = mutableListOf<BillCompareBean>()
    val compareFailed = MutableLiveData<Boolean>()

    /**
     * 客户维度分析数据
     */
    val customLiveData = MutableLiveData<BillCustomBean?>()

    /**
     * 客户维度排行榜
     */
    val userList = mutableListOf<BillUserBean>()
    val userFailed = MutableLiveData<Boolean>()

    /**
     * 加载经营分析偏数据的内容
     */
    fun loadAnalysis() {
        viewModelScope.launch {
            try {
                val bean = BillNetWork.queryBusinessAnalysis(
                    DateUtils2.formatMillis(calendar.timeInMillis, "yyyyMM")
                )
                analysisLiveData.value = bean
            } catch (ex: Exception) {
                // Null is posted on failure so observers can tell a failed load from one that is
                // still pending.
                analysisLiveData.value = null
            }
        }
    }

    /**
     * 加载收益趋势数据
     */
    fun loadTrend() {
        viewModelScope.launch {
            try {
                val bean = BillNetWork.queryRevenueTrends(
                    DateUtils2.formatMillis(calendar.timeInMillis, "yyyyMM")
                )
                // On failure nothing is posted, so the chart keeps the last trend it received.
                trendLiveData.value = bean
            } catch (ex: Exception) {
                //收益趋势分析的图，不显示错误。
            }
        }
    }

    /**
     * 加载同比环比数据
     */
    fun loadCompare() {
        // This local calendar hides the shared one, so the selected month has no effect here. It
        // starts at the current time unless a creation date is known.
        val calendar = Calendar.getInstance()
        val createDate = analysisLiveData.value?.merchantCreateDate
        // The creation date must hold at least eight characters in yyyyMMdd order. The month is
        // reduced by one because Calendar months count from zero.
        if (createDate != null && createDate.length >= 8) {
            calendar.set(
                createDate.substring(0, 4).toIntOrZero(),
                createDate.substring(4, 6).toIntOrZero() - 1,
                createDate.substring(6, 8).toIntOrZero(),
            )
        }

        // Each window ends one year minus one month after its start, so it covers twelve months.
        // For example, a start at month index 5 gives an end at month index 4 of the next year.
        val lastCalendar = Calendar.getInstance()
        lastCalendar.time = calendar.time
        lastCalendar.add(Calendar.YEAR, 1)
        lastCalendar.add(Calendar.MONTH, -1)

        //历史循环次数
        compareList.clear()
        // This is the year difference, plus one if the current month is later in the year. For
        // example, a creation three years back in month index 5, with the current month at index
        // 8, gives 3 + 1 = 4.
        var maxCount =
            Calendar.getInstance().get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
        if (Calendar.getInstance().get(Calendar.MONTH) > calendar.get(Calendar.MONTH)) {
            maxCount++
        }
        //判断同步数据是否失败
        var error = false
        viewModelScope.launch {
            // Full twelve-month windows are requested one at a time and shifted a year each pass,
            // as long as the window ends before now.
            while (lastCalendar.timeInMillis < Calendar.getInstance().timeInMillis) {
                val beginDate = DateUtils2.formatMillis(calendar.timeInMillis, "yyyyMM")
                val endDate = DateUtils2.formatMillis(lastCalendar.timeInMillis, "yyyyMM")
                try {
                    val dataList = withContext(Dispatchers.IO) {
                        BillNetWork.queryRevenueComparison(beginDate, endDate)?.dataList
                    }
                    dataList?.let { compareList.addAll(it) }
                    //执行次数减1
                    maxCount--
                    if (maxCount < 0) {
                        // Sorting by year and then month puts the merged windows in the order the
                        // chart draws them.
                        compareList.sortWith(compareBy({ it.year }, { it.month }))
                        compareFailed.value = error
                    }
                } catch (ex: Exception) {
                    maxCount--
                    error = true
                    if (maxCount <= 0) {
                        compareFailed.value = error
                    }
                }
                calendar.add(Calendar.YEAR, 1)
                lastCalendar.add(Calendar.YEAR, 1)

            }

            // The remaining partial window runs from the last start up to the current month.
            val beginDate = DateUtils2.formatMillis(calendar.timeInMillis, "yyyyMM")
            val endDate = DateUtils2.formatMillis(Calendar.getInstance().timeInMillis, "yyyyMM")
            try {
                val dataList = withContext(Dispatchers.IO) {
                    BillNetWork.queryRevenueComparison(beginDate, endDate)?.dataList
                }
                dataList?.let { compareList.addAll(it) }
                //执行次数减1
                maxCount--
                if (maxCount <= 0) {
                    // The list is sorted and the flag posted here when the loop did not already
                    // end the count.
                    compareList.sortWith(compareBy({ it.year }, { it.month }))
                    compareFailed.value = error
                }
            } catch (ex: Exception) {
                maxCount--
                error = true
                if (maxCount <= 0) {
                    compareFailed.value = error
                }
            }
        }
    }

    /**
     * 加载客户维度分析数据
     */
    fun loadCustom() {
        viewModelScope.launch {
            try {
                // This moves the shared calendar to the first day and then the last day of its
                // month, and leaves it there. The year and month stay the same, so the later
                // yyyyMM loads are unaffected.
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    calendar.getActualMinimum(Calendar.DAY_OF_MONTH),
                )
                val startDate =
                    DateUtils2.formatMillis(calendar.time.time, DateUtils2.DEFAULT_PATTERN)
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                )
                val endDate =
                    DateUtils2.formatMillis(calendar.time.time, DateUtils2.DEFAULT_PATTERN)
                val customBean = BillNetWork.queryBillCustom(
                    startTime = startDate,
                    endTime = endDate
                )
                customLiveData.value = customBean
            } catch (ex: Exception) {
                //不做任何操作
            }
        }
    }

    /**
     * 加载排行榜数据
     */
    fun loadUser(byCount: Boolean, selectAll: Boolean) {
        viewModelScope.launch {
            try {
                // The ranking requests take the month in the yyyy/MM form.
                val date = DateUtils2.formatMillis(calendar.timeInMillis, "yyyy/MM")
                val memAccId = if (selectAll) "" else ""
                val userList = if (byCount) {
                    BillNetWork.queryCustomByCount(date, memAccId)
                } else {
                    BillNetWork.queryCustomByAmount(date, memAccId)
                }

                // A null result keeps the previous ranking, yet false is still posted below.
                userList?.let {
                    this@BillChartViewModel.userList.clear()
                    this@BillChartViewModel.userList.addAll(it)
                }
                // The flag is set after the list is filled, so observers can read userList when it
                // changes.
                userFailed.value = false
            } catch (ex: Exception) {
                userFailed.value = true
            }
        }
    }

}
