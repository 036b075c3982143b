/*
 * Builds per-day coupon statistics for the last 7 or 30 days and publishes them through LiveData.
 * Each loader first creates a full, oldest-first list of day entries. It uses the first and last
 * of those days as the request's date range, then copies the server's figures into the entries
 * whose date key matches. Days the server omits stay in the list with their constructed values, so
 * observers get one entry per day. An exception publishes null; a response without a data list
 * publishes nothing.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponAmountResultBean
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponTouchResultBean
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import java.util.Calendar
import kotlinx.coroutines.launch

class FaceCouponResultViewModel : ViewModel() {

    /**
     * Null means the last touch-data load threw; otherwise holds 7 or 30 entries ordered oldest to
     * newest.
     */
    val touchResults = MutableLiveData<MutableList<FaceCouponTouchResultBean>?>()

    fun getTouchData(isMonth: Boolean) {
        viewModelScope.launch {
            try {
                val calendar = Calendar.getInstance()
                // Steps back from today: today plus 6 gives 7 days, plus 29 gives 30.
                val day = if (isMonth) 29 else 6
                // Read before the loop moves the calendar back, so this is always today.
                val endDate = DateUtils2.formatDefault(calendar.time)
                // One entry per day, oldest first
                val dataList = mutableListOf<FaceCouponTouchResultBean>().apply {
                    add(FaceCouponTouchResultBean(DateUtils2.formatDate(calendar.time, "yyyyMMdd")))
                    repeat(day) {
                        calendar.add(Calendar.DAY_OF_YEAR, -1)
                        add(FaceCouponTouchResultBean(DateUtils2.formatDate(calendar.time, "yyyyMMdd")))
                    }
                    // Entries are added newest first, so reversing gives oldest first: with today
                    // the 10th and isMonth false, the order is the 4th through the 10th.
                    reverse()
                }
                // Must come after the loop, because the calendar now sits on the earliest
                // generated day (the 4th in the example above), which becomes beginDate.
                val startDate = DateUtils2.formatDefault(calendar.time)
                val req = BaseReq.getBaseReqMap().apply {
                    put("beginDate", startDate)
                    put("endDate", endDate)
                }
                NetClient.request<CommonListResp<FaceCouponTouchResultBean>>(
                    "/msvr-lz/0201221009000007", req,
                    object : TypeToken<CommonListResp<FaceCouponTouchResultBean>>() {}.type, false, null
                )?.result?.dataList?.let { result ->
                    // Fill the days the server returned data for, matched by date
                    val map = result.associateBy { it.tjr }
                    // If two server rows share a tjr, associateBy keeps the last one; entries with
                    // no matching date are left unchanged.
                    dataList.forEach { data ->
                        if (map.containsKey(data.tjr)) {
                            data.qffrs = map[data.tjr]?.qffrs
                            data.qffbs = map[data.tjr]?.qffbs
                            data.qffje = map[data.tjr]?.qffje
                        }
                    }
                    // Reached only when both the response and its dataList are non-null; otherwise
                    // the LiveData keeps its previous value.
                    touchResults.value = dataList
                }
            } catch (e: Exception) {
                // Lets observers tell a failed load apart from a load that produced no update.
                touchResults.value = null
                e.handleException()
            }
        }
    }

    val amountResults = MutableLiveData<MutableList<FaceCouponAmountResultBean>?>()

    /**
     * Uses the same day-range and fill steps as getTouchData against another endpoint, copying
     * four amount fields and publishing to amountResults.
     */
    fun getComeData(isMonth: Boolean) {
        viewModelScope.launch {
            try {
                val calendar = Calendar.getInstance()
                val day = if (isMonth) 29 else 6
                val endDate = DateUtils2.formatDefault(calendar.time)
                // One entry per day, oldest first
                val dataList = mutableListOf<FaceCouponAmountResultBean>().apply {
                    add(FaceCouponAmountResultBean(DateUtils2.formatDate(calendar.time, "yyyyMMdd")))
                    repeat(day) {
                        calendar.add(Calendar.DAY_OF_YEAR, -1)
                        add(FaceCouponAmountResultBean(DateUtils2.formatDate(calendar.time, "yyyyMMdd")))
                    }
                    reverse()
                }
                val startDate = DateUtils2.formatDefault(calendar.time)
                val req = BaseReq.getBaseReqMap().apply {
                    put("beginDate", startDate)
                    put("endDate", endDate)
                }
                NetClient.request<CommonListResp<FaceCouponAmountResultBean>>(
                    "/msvr-lz/0201221009000008", req,
                    object : TypeToken<CommonListResp<FaceCouponAmountResultBean>>() {}.type, false, null
                )?.result?.dataList?.let { result ->
                    // Fill the days the server returned data for, matched by date
                    val map = result.associateBy { it.tjr }
                    dataList.forEach { data ->
                        if (map.containsKey(data.tjr)) {
                            // Looked up once and reused for all four fields.
                            val dk = map[data.tjr]
                            data.dkqrs = dk?.dkqrs
                            data.dkqbs = dk?.dkqbs
                            data.dkqje = dk?.dkqje
                            data.dkddje = dk?.dkddje
                        }
                    }
                    amountResults.value = dataList
                }
            } catch (e: Exception) {
                amountResults.value = null
                e.handleException()
            }
        }
    }
}
