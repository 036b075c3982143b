/*
 * Builds a list of one bean per calendar day ending today, covering 30 days when isNear is true
 * and 7 otherwise. It fetches pull results for that date range and copies the server's per-day
 * cdrs, ddrs and ddyye values into the matching beans. The result is published to a LiveData.
 * getComeData and getTouchData run identical steps in viewModelScope and differ only in which
 * LiveData they fill. Each call runs independently and in no required order.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.BigQuanPullResultBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.DateUtils2
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class LanzhiBigQuanPullResultViewModel : ViewModel() {

    val comeData = MutableLiveData<List<BigQuanPullResultBean>>()

    val touchData = MutableLiveData<List<BigQuanPullResultBean>>()

    /**
     * 加载来访情况数据
     * @param isNear 是否为近期
     */
    fun getComeData(isNear: Boolean) {
        viewModelScope.launch {
            try {
                val calendar = Calendar.getInstance()
                // The count excludes today, which is added first: 29 gives 30 entries and 6 gives
                // 7 entries.
                val day = if (isNear) {
                    29
                } else {
                    6
                }
                // The end date is taken before the calendar is moved back, so it is today.
                val endTime = DateUtils2.formatDefault(calendar.time)
                val comeData = ArrayList<BigQuanPullResultBean>()
                comeData.add(BigQuanPullResultBean(DateUtils2.formatDefault(calendar.time)))
                for (i in 0 until day) {
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    comeData.add(BigQuanPullResultBean(DateUtils2.formatDefault(calendar.time)))
                }
                // The loop adds days newest first, so reversing leaves the list oldest first.
                comeData.reverse()
                // After the loop the calendar sits on the earliest day. For example, with 6 steps
                // back from the 10th, beginTime is the 4th.
                val beginTime = DateUtils2.formatDefault(calendar.time)
                ShanShanNetWork.queryPullResult(
                    beginTime,
                    endTime,

                    )?.let {
                    // Server rows are keyed by date. If two rows share a date, the later row wins.
                    val dataMap = LinkedHashMap<String?, BigQuanPullResultBean>()
                    for (bean in it) {
                        dataMap[bean.tjrq] = bean
                    }
                    for (bean in comeData) {
                        // Days the server did not return keep a bean that holds only its date.
                        if (dataMap.containsKey(bean.tjrq)) {
                            bean.cdrs = dataMap[bean.tjrq]?.cdrs
                            bean.ddrs = dataMap[bean.tjrq]?.ddrs
                            bean.ddyye = dataMap[bean.tjrq]?.ddyye
                        }
                    }
                    // This line sits inside let, so a null response skips it and leaves the
                    // LiveData unchanged.
                    this@LanzhiBigQuanPullResultViewModel.comeData.value = comeData
                }
            } catch (e: Exception) {
                // The local list exists only inside try, so this name refers to the LiveData
                // property, and observers receive null on failure.
                comeData.value = null
                e.handleException()
            }
        }
    }

    /**
     * 加载触达情况数据
     * @param isNear 是否为近期
     */
    fun getTouchData(isNear: Boolean) {
        // Runs the same range, fetch and merge steps as getComeData, but publishes to touchData.
        viewModelScope.launch {
            try {
                val calendar = Calendar.getInstance()
                val day = if (isNear) {
                    29
                } else {
                    6
                }
                val endTime = DateUtils2.formatDefault(calendar.time)
                val touchData = ArrayList<BigQuanPullResultBean>()
                touchData.add(BigQuanPullResultBean(DateUtils2.formatDefault(calendar.time)))
                for (i in 0 until day) {
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    touchData.add(BigQuanPullResultBean(DateUtils2.formatDefault(calendar.time)))
                }
                touchData.reverse()
                val beginTime = DateUtils2.formatDefault(calendar.time)
                ShanShanNetWork.queryPullResult(
                    beginTime,
                    endTime,
                )?.let {
                    val dataMap = LinkedHashMap<String?, BigQuanPullResultBean>()
                    for (bean in it) {
                        dataMap[bean.tjrq] = bean
                    }
                    for (bean in touchData) {
                        if (dataMap.containsKey(bean.tjrq)) {
                            bean.cdrs = dataMap[bean.tjrq]?.cdrs
                            bean.ddrs = dataMap[bean.tjrq]?.ddrs
                            bean.ddyye = dataMap[bean.tjrq]?.ddyye
                        }
                    }
                    this@LanzhiBigQuanPullResultViewModel.touchData.value = touchData
                }
            } catch (e: Exception) {
                touchData.value = null
                e.handleException()
            }
        }
    }
}
