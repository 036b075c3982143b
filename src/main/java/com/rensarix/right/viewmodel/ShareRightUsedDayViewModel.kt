/*
 * Pages through one shared right's per-day usage, appending each page to dayList and reporting
 * paging and empty states through LiveData. Callers set shareRightId and shareRightUsed first, and
 * the first page also copies two amount fields into shareRightUsed and posts it.
 */
package com.rensarix.right.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.right.bean.ShareRightUsedBean
import com.rensarix.right.bean.ShareRightUsedDayBean
import com.rensarix.right.network.RightNetwork
import kotlinx.coroutines.launch

class ShareRightUsedDayViewModel : ViewModel() {

    private var total = 0
    var shareRightUsed: ShareRightUsedBean? = null
    var shareRightId = ""
    private var queryTime = ""
    private var pageIndex = 1

    val hasMore = MutableLiveData<Boolean>()
    val dayList = mutableListOf<ShareRightUsedDayBean>()

    val usedLiveData = MutableLiveData<ShareRightUsedBean>()
    val emptyLiveData = MutableLiveData<Boolean>()

    fun loadUsedDayList() {
        viewModelScope.launch {
            try {
                val shareRightUsedDay = RightNetwork.getShareRightsUsedDay(
                    shareRightId,
                    shareRightUsed?.sj.orEmpty(),
                    queryTime,
                    pageIndex.toString(),
                )
                // Only the first page's response sets total and queryTime, so every later page is
                // fetched with that same query time.
                if (pageIndex == 1) {
                    total = shareRightUsedDay?.zys ?: 0
                    queryTime = shareRightUsedDay?.cxsj.orEmpty()
                    shareRightUsed?.ddzje = shareRightUsedDay?.ddzje
                    shareRightUsed?.dkzje = shareRightUsedDay?.dkzje
                    usedLiveData.value = shareRightUsed
                }
                shareRightUsedDay?.dataList?.let { dayList.addAll(it) }
                // With total 3, loading page 3 sets hasMore to false, and pageIndex then moves on
                // to 4.
                hasMore.value = total > pageIndex
                pageIndex++
                emptyLiveData.value = false
            } catch (e: Exception) {
                // A first-page failure shows the empty state, while a later failure only stops
                // paging; pageIndex is not advanced, so the next call retries the same page.
                if (pageIndex == 1) {
                    emptyLiveData.value = true
                } else {
                    hasMore.value = false
                }
                e.handleException()
            }
        }
    }
}
