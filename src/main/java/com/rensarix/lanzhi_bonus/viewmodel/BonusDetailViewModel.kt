/*
 * Keeps two separately paged, month-grouped record lists for a bonus screen: obtained bonuses and
 * used bonuses. Each query coroutine fetches the next page from BonusNetwork. On the first page it
 * also captures the search time and page count. It then appends the page's records to one flat
 * list and inserts a month header entry wherever two records in a row fall in different months.
 * After each page it publishes whether more pages remain and moves its page counter on, and the
 * get and use sides share no state.
 */
package com.rensarix.lanzhi_bonus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_bonus.api.BonusNetwork
import com.rensarix.lanzhi_bonus.bean.BonusGetBean
import com.rensarix.lanzhi_bonus.bean.BonusUseBean
import kotlinx.coroutines.launch

class BonusDetailViewModel : ViewModel() {

    /**
     * Page count for the get list, read only from the page-1 response; it is 0 when that response
     * or its field is null, which makes hasMoreGet false.
     */
    var totalPage = 0
    var useTotalPage = 0
    val bonusGetList = mutableListOf<BonusGetBean>()
    /**
     * Next page to request for the get list, starting at 1; it advances only after a page is
     * merged, so a failed request repeats the same page number.
     */
    var page = 1
    /**
     * Stays empty until page 1 returns; its searchTime is then sent with every later page of this
     * list.
     */
    var searchTime = ""
    val hasMoreGet = MutableLiveData<Boolean>()

    /**
     * Flat list of month header entries mixed with use records, kept in merge order.
     */
    val useList = mutableListOf<BonusUseBean>()
    var usePage = 1
    var useSearchTime = ""
    val hasMoreUse = MutableLiveData<Boolean>()

    /**
     * 查询获得的奖金记录
     */
    fun queryBonusGetList() {
        // viewModelScope uses the main dispatcher, so list changes and the LiveData value
        // assignment run on the main thread, and the job is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            try {
                val bonusDetail = BonusNetwork.queryBonusGetList(page, searchTime)
                // Only page 1 overwrites searchTime and totalPage; nothing here resets page or
                // clears bonusGetList.
                if (page == 1) {
                    searchTime = bonusDetail?.searchTime ?: ""
                    totalPage = bonusDetail?.totalPage ?: 0
                }
                // Because this method adds each header just before its record, the last entry from
                // earlier pages is a record, not a header.
                val lastItem = if (bonusGetList.isEmpty()) null else bonusGetList.last()
                // A null response or null incomeList adds nothing, but hasMoreGet is still set and
                // page still advances.
                bonusDetail?.incomeList?.forEachIndexed { index, item ->
                    if (index == 0) {
                        // The first record of a page is compared with the last record of the
                        // previous page; for example, a previous page ending in month 5 and this
                        // page starting in month 4 adds a month-4 header before the record.
                        if (lastItem != null) {
                            if (!DateUtils2.isSameMonth(
                                    DateUtils2.parseTimestamp(item.jysj),
                                    DateUtils2.parseTimestamp(lastItem.jysj)
                                )
                            ) {
                                val headItem = BonusGetBean(
                                    DateUtils2.convertDateString(item.jysj, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月"),
                                    "", "", true
                                )
                                bonusGetList.add(headItem)
                            }
                        } else {
                            // The very first record of an empty list always gets its own month
                            // header.
                            val headItem = BonusGetBean(
                                DateUtils2.convertDateString(item.jysj, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月"),
                                "", "", true
                            )
                            bonusGetList.add(headItem)
                        }
                    } else {
                        // Later records are compared with the record before them in this same
                        // response.
                        val firstTime = DateUtils2.parseTimestamp(item.jysj)
                        val secondTime = DateUtils2.parseTimestamp(bonusDetail.incomeList[index - 1].jysj)
                        if (!DateUtils2.isSameMonth(firstTime, secondTime)) {
                            val headItem = BonusGetBean(
                                DateUtils2.convertDateString(item.jysj, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月"),
                                "", "", true
                            )
                            bonusGetList.add(headItem)
                        }
                    }
                    bonusGetList.add(item)
                }
                // For example, with totalPage 3 this is true after page 2; after page 3 it is
                // false and page becomes 4.
                hasMoreGet.value = totalPage > page
                page++
            } catch (e: Exception) {
                // On failure page is unchanged, and any entries merged before the exception stay
                // in the list.
                e.handleException()
            }
        }
    }

    /**
     * Same flow as queryBonusGetList for use records: search time and page count come from cxsj
     * and zys, records from dataList, and month labels are read from cjsj in yyyy/MM/dd HH:mm:ss
     * form.
     */
    fun queryBonusUseList() {
        viewModelScope.launch {
            try {
                val useDetail = BonusNetwork.queryBonusUseList(usePage, useSearchTime)
                if (usePage == 1) {
                    useSearchTime = useDetail?.cxsj ?: ""
                    useTotalPage = useDetail?.zys ?: 0
                }
                val lastItem = if (useList.isEmpty()) null else useList.last()
                useDetail?.dataList?.forEachIndexed { index, item ->
                    if (index == 0) {
                        if (lastItem != null) {
                            if (!DateUtils2.isSameMonth(
                                    DateUtils2.parseTimestamp(item.cjsj),
                                    DateUtils2.parseTimestamp(lastItem.cjsj)
                                )
                            ) {
                                val headItem = BonusUseBean(
                                    "",
                                    DateUtils2.convertDateString(item.cjsj, "yyyy/MM/dd HH:mm:ss", "yyyy年MM月"),
                                    "", 0, true
                                )
                                useList.add(headItem)
                            }
                        } else {
                            val headItem = BonusUseBean(
                                "",
                                DateUtils2.convertDateString(item.cjsj, "yyyy/MM/dd HH:mm:ss", "yyyy年MM月"),
                                "", 0, true
                            )
                            useList.add(headItem)
                        }
                    } else {
                        val firstTime = DateUtils2.parseTimestamp(item.cjsj)
                        // dataList is non-null here because the loop iterates over it.
                        val secondTime = DateUtils2.parseTimestamp(useDetail.dataList!![index - 1].cjsj)
                        if (!DateUtils2.isSameMonth(firstTime, secondTime)) {
                            val headItem = BonusUseBean(
                                "",
                                DateUtils2.convertDateString(item.cjsj, "yyyy/MM/dd HH:mm:ss", "yyyy年MM月"),
                                "", 0, true
                            )
                            useList.add(headItem)
                        }
                    }
                    useList.add(item)
                }
                // This is compared before usePage is incremented, so reaching usePage equal to
                // useTotalPage ends paging.
                hasMoreUse.value = useTotalPage > usePage
                usePage++
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }
}
