/*
 * Loads reminder tasks and reminder templates from ShanShanNetWork on viewModelScope into two
 * plain lists, and reports each outcome through LiveData flags. loadRemindList refills taskList,
 * and sortData then orders it by each task's next firing time, which it writes into sortDate using
 * the weekly and monthly helpers. The lists themselves are not LiveData, so changes to pageIndex
 * and typeIndexLive signal that they were refilled. Each load clears its list first, so a repeated
 * call discards the previous results.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.ShanShanTimerTaskBean
import com.quaravel.lanzhi.mvp.data.bean.ShanShanTimerTypeBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.helper.DateUtils
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.DateUtils2
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShanShanTimerViewModel : ViewModel() {

    /**
     * Filled and reordered in place by loadRemindList and sortData; the sorting runs on
     * Dispatchers.IO, so this list is changed off the main thread.
     */
    val taskList = arrayListOf<ShanShanTimerTaskBean>()
    val loadingLive = MutableLiveData<Boolean>()
    val errorLive = MutableLiveData<Boolean>()
    /**
     * Incremented after every load attempt, whether it succeeded or failed, as a refresh signal;
     * because the increment uses a safe call, the value stays null until something sets it first.
     */
    val pageIndex = MutableLiveData<Int>()
    val emptyLive = MutableLiveData<Boolean>()

    val typeList = arrayListOf<ShanShanTimerTypeBean>()
    val typeIndexLive = MutableLiveData<Int>()
    val typeEmptyLive = MutableLiveData<Boolean>()

    fun loadRemindList() {
        viewModelScope.launch {
            try {
                loadingLive.value = true
                taskList.clear()
                val response = ShanShanNetWork.getRemindList()
                val temp = response?.dataList
                if (!temp.isNullOrEmpty()) {
                    taskList.addAll(temp)
                }
                // 对数据进行排序
                sortData()
                pageIndex.value = pageIndex.value?.plus(1)
                // On an empty result only emptyLive is raised, and loadingLive stays true.
                if (taskList.isNullOrEmpty()) {
                    emptyLive.value = true
                } else {
                    loadingLive.value = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                // pageIndex is bumped here too, so observers waiting on it also see a failed
                // attempt alongside errorLive.
                pageIndex.value = pageIndex.value?.plus(1)
                errorLive.value = true
            }
        }
    }

    /***
     * 对数据进行排序处理：先按cjsj倒序，再计算sortDate并按其升序排列
     */
    private suspend fun sortData() {
        if (taskList.isNullOrEmpty()) {
            return
        }
        try {
            // Runs in two passes: a descending sort on cjsj, then a stable sortedBy on sortDate,
            // so tasks with equal sortDate keep the larger cjsj first.
            withContext(Dispatchers.IO) {
                if (taskList.size > 1) {
                    taskList.sortByDescending { it.cjsj }
                }
            }
            withContext(Dispatchers.IO) {
                val newSortedList = taskList.map { item ->
                    when {
                        // Types 1 and 2 are handled identically: if the time in txsj (with ":00"
                        // appended) has already passed today, the next firing is tomorrow,
                        // otherwise today.
                        TextUtils.equals(item.xhlx, "1") -> {
                            if (DateUtils.isCurrentTimeAfter(item.txsj + ":00")) {
                                item.sortDate = DateUtils.getTomorrowDateString() + " " + item.txsj
                            } else {
                                item.sortDate = DateUtils.getTodayDateString() + " " + item.txsj
                            }
                        }
                        TextUtils.equals(item.xhlx, "2") -> {
                            if (DateUtils.isCurrentTimeAfter(item.txsj + ":00")) {
                                item.sortDate = DateUtils.getTomorrowDateString() + " " + item.txsj
                            } else {
                                item.sortDate = DateUtils.getTodayDateString() + " " + item.txsj
                            }
                        }
                        TextUtils.equals(item.xhlx, "3") -> {
                            // 把txsj字符串转换为hour和minute
                            val clockList = item.txsj.split(":")
                            // A txsj without exactly one colon leaves sortDate unchanged; a
                            // non-numeric part makes toInt throw, which ends the whole pass
                            // through the catch below.
                            if (clockList.size == 2) {
                                val hour = clockList[0].toInt()
                                val minute = clockList[1].toInt()
                                // Weekdays are sorted Monday (1) through Saturday (6), with Sunday
                                // (0) mapped to 7 so it comes last; for example, "0,3,1" becomes
                                // [1,3,0].
                                val mztxList =
                                    item.mztx.split(",").map { it.toInt() }.sortedBy { if (it == 0) 7 else it }
                                setWeekSortDate(mztxList, hour, minute, item)
                            }
                        }
                        TextUtils.equals(item.xhlx, "4") -> {
                            // 把txsj字符串转换为hour和minute
                            val clockList = item.txsj.split(":")
                            if (clockList.size == 2) {
                                val hour = clockList[0].toInt()
                                val minute = clockList[1].toInt()
                                // Days are sorted ascending so that the first still-upcoming day
                                // found is the nearest one.
                                val mytxList =
                                    item.mytx.split(",").map { it.toInt() }.sortedBy { it }
                                setMonthSortDate(mytxList, hour, minute, item)
                            }
                        }
                    }
                    item
                }.sortedBy { it.sortDate }
                taskList.clear()
                taskList.addAll(newSortedList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /***
     * 按周
     * @param mztxList 周期时间List星期一对应1，星期天对应0
     * @param hour 小时
     * @param minute 分钟
     * @param item 提醒任务
     */
    private fun setWeekSortDate(
        mztxList: List<Int>,
        hour: Int,
        minute: Int,
        item: ShanShanTimerTaskBean
    ) {
        // Converts the Sunday-is-0 numbering to a Monday-based index (Monday 0 to Sunday 6) and
        // takes the first listed weekday whose time this week has not passed. For example, with
        // [1,3,0], txsj 09:00 and Thursday 10:00 as the current time, Monday (0) and Wednesday (2)
        // have passed but Sunday (6) has not, so sortDate becomes this Sunday's date plus "
        // 09:00".
        mztxList.forEachIndexed { index, i ->
            var day = if (i == 0) 6 else i - 1
            val currentWeekMillis = DateUtils.getWeekTimeMillis(
                day,
                hour,
                minute,
                0,
                Date(System.currentTimeMillis())
            )
            // A time exactly equal to now counts as upcoming; the return leaves setWeekSortDate
            // itself, because forEachIndexed is inline.
            if (System.currentTimeMillis() <= currentWeekMillis) {
                val specifiedDate = DateUtils2.formatMillis(
                    DateUtils.getWeekDate(day).time,
                    "yyyy年MM月dd日"
                )
                item.sortDate = specifiedDate + " " + item.txsj
                // 当前索引符合条件后，不往后循环了
                return
            } else {
                // 已经到了周期中的最后一个，需要去下一周
                if (index == mztxList.size - 1) {
                    // When every listed weekday this week has passed, the first one in sorted
                    // order is used next week; for example, on Sunday at 10:00 the list above
                    // gives next Monday.
                    day = if (mztxList[0] == 0) 6 else mztxList[0] - 1
                    val nextWeekDate = DateUtils2.formatMillis(
                        DateUtils.getNextWeekDate(day).time,
                        "yyyy年MM月dd日"
                    )
                    item.sortDate = nextWeekDate + " " + item.txsj
                }
            }
        }
    }

    /***
     * 设置按月提醒的sortDate，用于排序
     * @param mytxList 周期时间List时间
     * @param hour 小时
     * @param minute 分钟
     * @param item 提醒任务
     */
    private fun setMonthSortDate(
        mytxList: List<Int>,
        hour: Int,
        minute: Int,
        item: ShanShanTimerTaskBean
    ) {
        // Same search as setWeekSortDate but over days of the month, and a day that
        // DateUtils.isDayAfterMonthEnd rejects is treated like a passed day. For example, [1,15]
        // on the 10th gives the 15th of this month; on the 20th both days fail and day 1 is used
        // for the fallback.
        mytxList.forEachIndexed { index, i ->
            val day = i
            val currentDayMillis = DateUtils.getDayTimeMillis(
                day,
                hour,
                minute,
                0,
                Date(System.currentTimeMillis())
            )
            // 日期大于这个月的最后一天时，不取本月的时间
            if (!DateUtils.isDayAfterMonthEnd(day) && System.currentTimeMillis() <= currentDayMillis) {
                // The time here comes from currentDayMillis through the HH:mm pattern, while the
                // fallback below appends txsj instead.
                val specifiedDate = DateUtils2.formatMillis(
                    currentDayMillis,
                    "yyyy年MM月dd日 HH:mm"
                )
                item.sortDate = specifiedDate
                // 当前索引符合条件后，不往后循环了
                return
            } else {
                // 已经到了周期中的最后一个，需要去下一月
                if (index == mytxList.size - 1) {
                    // The fallback date is built from the first listed day through
                    // DateUtils.getDayOfMonthMillis and setDayOfMonthMillis, and txsj is then
                    // appended.
                    val tempDay = DateUtils.getDayOfMonthMillis(
                        mytxList[0],
                        Date(System.currentTimeMillis())
                    )
                    val nextMonthDate = DateUtils2.formatMillis(
                        DateUtils.setDayOfMonthMillis(
                            mytxList[0],
                            Date(tempDay)
                        ), "yyyy年MM月dd日"
                    )
                    item.sortDate = nextMonthDate + " " + item.txsj
                }
            }
        }
    }

    /**
     * Refills typeList; typeIndexLive is bumped only when templates arrived, while an empty result
     * or a failure raises typeEmptyLive instead.
     */
    fun loadRemindTemplate() {
        viewModelScope.launch {
            try {
                typeList.clear()
                val response = ShanShanNetWork.getRemindTemplate()
                val temp = response?.dataList
                if (!temp.isNullOrEmpty()) {
                    typeList.addAll(temp)
                }
                if (typeList.isNullOrEmpty()) {
                    typeEmptyLive.value = true
                } else {
                    // Like pageIndex, this increment leaves typeIndexLive null if it has never
                    // been set.
                    typeIndexLive.value = typeIndexLive.value?.plus(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                typeEmptyLive.value = true
            }
        }
    }
}
