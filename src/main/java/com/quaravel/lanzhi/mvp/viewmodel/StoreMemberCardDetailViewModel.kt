/*
 * Pages member card detail records from ShanShanNetWork and keeps them in details as one list of
 * data and header rows. loadData takes a time cursor from details, fetches a page with the current
 * filterCode, then prepends the page (forward) or appends it (backward), adding headers as it
 * goes. setFilterType affects later loads only, and any exception ends a load with an empty list
 * passed to the callback.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardDetailBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.view.views.CardDetailSelectView
import com.quaravel.libs.common.utils.DateUtils2
import kotlinx.coroutines.launch

/**
 * Keeps the merged list, in which a header row is placed before the first item and wherever two
 * neighbouring items are not in the same period according to DateUtils2.isSameMonth.
 */
class StoreMemberCardDetailViewModel : ViewModel() {

    /**
     * Sent with every query; it stays empty until setFilterType maps a known key, and an unknown
     * key sets it back to empty.
     */
    var filterCode = ""
        private set

    /**
     * Holds header and data rows together; forward loads replace the list object, so a reference
     * kept from before no longer sees later changes.
     */
    var details: MutableList<StoreMemberCardDetailBean> = mutableListOf()

    fun setFilterType(lx: String) {
        filterCode = when (lx) {
            CardDetailSelectView.getStoredKey() -> "A"
            CardDetailSelectView.getConsumeKey() -> "P"
            CardDetailSelectView.getIssueKey() -> "F"
            else -> ""
        }
    }

    fun loadData(
        dateStr: String,
        forward: Boolean,
        reset: Boolean,
        callback: (List<StoreMemberCardDetailBean>) -> Unit
    ) {
        viewModelScope.launch {
            val result = try {
                var timestamp = ""
                if (reset) {
                    details.clear()
                    timestamp = dateStr
                } else if (forward) {
                    // A header row carries the sj of the item it precedes, so index 0 gives the
                    // same cursor whether it is a header or data; a null sj sends an empty cursor.
                    timestamp = if (details.isEmpty()) dateStr else details[0].sj ?: ""
                } else {
                    timestamp = if (details.isEmpty()) dateStr else details[details.size - 1].sj ?: ""
                }
                ShanShanNetWork.queryCardDetail(
                    filterCode,
                    forward,
                    timestamp,
                    ""
                )
            } catch (e: Exception) {
                // When reset is true, details has already been cleared by this point, so a failed
                // reload leaves it empty.
                e.printStackTrace()
                callback(mutableListOf())
                return@launch
            }
            val list = mutableListOf<StoreMemberCardDetailBean>()
            try {
                // When both are empty, list stays empty and the callback gets nothing to show.
                if (details.isEmpty() && result?.dataList.isNullOrEmpty()) {
                    // 无数据可合并，直接回调空列表
                } else if (forward) {
                    result?.dataList?.forEachIndexed { index, data ->
                        if (index == 0) {
                            list.add(
                                StoreMemberCardDetailBean(data.sj, isHeader = true)
                            )
                        }
                        else {
                            if (!DateUtils2.isSameMonth(DateUtils2.parseTimestamp(data.sj), DateUtils2.parseTimestamp(result?.dataList?.get(index - 1)?.sj))) {
                                list.add(
                                    StoreMemberCardDetailBean(data.sj, isHeader = true)
                                )
                            }
                        }
                        list.add(data)
                    }
                    // Example: the page ends in March and details begins with a March header; that
                    // header is dropped so March is headed once, by the header built in this page.
                    if (details.isNotEmpty() && list.isNotEmpty()) {
                        val member = details.first()
                        if (DateUtils2.isSameMonth(DateUtils2.parseTimestamp(member.sj), DateUtils2.parseTimestamp(list.last().sj))
                            && member.isHeader
                        ) {
                            details.removeAt(0)
                        }
                    }
                    list.addAll(details)
                    details = list
                }
                else {
                    val last = if (details.isNotEmpty()) details.last() else null
                    result?.dataList?.forEachIndexed { index, data ->
                        if (index == 0) {
                            // Only the first item is checked against the existing tail; later
                            // items are checked against their neighbour in the page, as in the
                            // forward branch.
                            if (last == null || !DateUtils2.isSameMonth(DateUtils2.parseTimestamp(data.sj), DateUtils2.parseTimestamp(last.sj))) {
                                list.add(
                                    StoreMemberCardDetailBean(data.sj, isHeader = true)
                                )
                            }
                        }
                        else {
                            if (!DateUtils2.isSameMonth(DateUtils2.parseTimestamp(data.sj), DateUtils2.parseTimestamp(result?.dataList?.get(index - 1)?.sj))) {
                                list.add(
                                    StoreMemberCardDetailBean(data.sj, isHeader = true)
                                )
                            }
                        }
                        list.add(data)
                    }
                    details.addAll(list)
                }
                // Forward loads pass the whole merged list, while backward loads pass only the
                // newly added rows, so callers must handle the two differently.
                callback(list)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(mutableListOf())
            }
        }
    }

}
