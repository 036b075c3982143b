/*
 * Loads share-right history page by page into shareRights, appending each page. The first page
 * (page 1) sets total and queryTime; later pages reuse them. hasMore and emptyState tell the UI
 * whether to offer more pages or show an empty view.
 */
package com.rensarix.right.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.bean.ShareRightBean
import com.rensarix.right.network.RightNetwork
import kotlinx.coroutines.launch

class ShareRightHistoryViewModel : ViewModel() {
    var total = 0
    val shareRights = mutableListOf<ShareRightBean>()
    var page = 1
    var queryTime = ""
    val hasMore = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val result = RightNetwork.getShareHistoryRights(queryTime, page)
                // page 1 stands in for a refresh, but shareRights is not cleared here, so the list
                // only grows.
                if (page == 1) {
                    total = result?.zys ?: 0
                    queryTime = result?.cxsj ?: ""
                }
                result?.dataList?.let { shareRights.addAll(it) }
                hasMore.value = total > page
                page += 1
                // Any successful page, even one with no items, hides the empty view.
                emptyState.value = false
            } catch (e: Exception) {
                // Errors only change UI state when nothing has been loaded yet; otherwise the
                // existing list stays as shown.
                if (shareRights.isEmpty()) {
                    if (page == 1) {
                        emptyState.value = true
                    } else {
                        hasMore.value = false
                    }
                }
                e.handleException()
            }
        }
    }
}
