/*
 * Loads one shared right's usage records page by page and keeps in usedList only the entries whose
 * available() returns true. The first successful page fixes total and queryTime, and each success
 * advances pageIndex and reports hasMore. A failure sets emptyLiveData on the first page and
 * clears hasMore afterwards.
 */
package com.rensarix.right.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.right.bean.ShareRightUsedBean
import com.rensarix.right.network.RightNetwork
import kotlinx.coroutines.launch

class ShareRightUsedViewModel : ViewModel() {

    private var total = 0
    var shareRightId = ""
    private var queryTime = ""
    private var pageIndex = 1

    val hasMore = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>()

    val usedList = mutableListOf<ShareRightUsedBean>()

    fun loadUsedList() {
        viewModelScope.launch {
            try {
                val shareRightsUsed = RightNetwork.getShareRightsUsed(
                    shareRightId,
                    queryTime,
                    pageIndex.toString(),
                    "0",
                )
                if (pageIndex == 1) {
                    total = shareRightsUsed?.zys ?: 0
                    queryTime = shareRightsUsed?.cxsj.orEmpty()
                }
                // Filtered-out entries still use up the page, so usedList can stay short or empty
                // while hasMore is true and emptyLiveData is false.
                shareRightsUsed?.dataList?.forEach {
                    if (it.available()) usedList.add(it)
                }
                hasMore.value = total > pageIndex
                pageIndex++
                emptyLiveData.value = false
            } catch (e: Exception) {
                // pageIndex is not advanced on failure, so the next call asks for the same page
                // again.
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
