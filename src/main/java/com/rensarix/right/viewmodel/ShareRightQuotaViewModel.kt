/*
 * Loads paged quota entries for the key in shareKey, appending each page to quotaList. A refresh
 * resets total, queryTime and page, clears the list and publishes the first response through
 * quotaInfo. hasMore compares the stored total with the page just loaded. Set shareKey before the
 * first call, since every request sends it.
 */
package com.rensarix.right.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.right.bean.ShareRightQuotaBean
import com.rensarix.right.bean.ShareRightQuotaInfo
import com.rensarix.right.network.RightNetwork
import kotlinx.coroutines.launch

class ShareRightQuotaViewModel : ViewModel() {

    private var total = 0
    private var queryTime = ""
    private var page = 1
    var shareKey = ""

    val quotaList = mutableListOf<ShareRightQuotaBean>()
    val hasMore = MutableLiveData<Boolean>()
    val quotaInfo = MutableLiveData<ShareRightQuotaInfo>()

    fun loadQuotaList(isRefresh: Boolean) {
        viewModelScope.launch {
            try {
                if (isRefresh) {
                    total = 0
                    queryTime = ""
                    // Resetting before the request makes the refresh fetch page 1 with an empty
                    // queryTime.
                    page = 1
                }
                val result =
                    RightNetwork.getShareRightsQuota(shareKey, queryTime, "$page")
                //更新页码以及总数
                if (isRefresh) {
                    total = result?.zys ?: 0
                    queryTime = result?.cxsj ?: ""
                    quotaInfo.value = result
                    // Cleared only after the refresh request succeeds, so a failed refresh leaves
                    // old entries in place.
                    quotaList.clear()
                }
                result?.dataList?.let { quotaList.addAll(it) }
                // With total 2: page 1 gives true, then page 2 gives false.
                hasMore.value = total > page
                page += 1
            } catch (e: Exception) {
                // page stays unchanged, so the next call repeats the failed page.
                hasMore.value = false
                if (isRefresh) {
                    quotaInfo.value = null
                }
                e.handleException()
            }
        }
    }
}
