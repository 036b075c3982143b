/*
 * Loads paged share-right data for one fragment into lists the UI reads: quota details when type
 * is 0, usage records otherwise. Both branches share the paging state (total, queryTime, page),
 * and a refresh call resets it. After each page, the hasMore LiveData tells observers whether to
 * offer another page, while quotaInfo carries the first quota page's summary.
 */
package com.rensarix.right.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.rensarix.right.bean.ShareRightQuotaBean
import com.rensarix.right.bean.ShareRightQuotaInfo
import com.rensarix.right.bean.ShareRightUsedBean
import com.rensarix.right.bean.ShareRightUsedInfo
import com.rensarix.right.network.RightNetwork
import kotlinx.coroutines.launch

class ShareNotesFragmentViewModel : ViewModel() {

    /**
     * Set from zys on refresh and compared with page to decide hasMore.
     */
    private var total = 0
    /**
     * Taken from the first page's cxsj and sent with every later page request of the same listing.
     */
    private var queryTime = ""
    private var page = 1

    /**
     * Replaced by the latest usage response on every call, not only on refresh.
     */
    var usedInfo: ShareRightUsedInfo? = null
    val quotaList = mutableListOf<ShareRightQuotaBean>()
    val usedList = mutableListOf<ShareRightUsedBean>()
    val hasMore = MutableLiveData<Boolean>()
    val quotaInfo = MutableLiveData<ShareRightQuotaInfo>()

    fun loadList(isRefresh: Boolean, type: Int, qydm: String, lx: String) {
        viewModelScope.launch {
            try {
                if (isRefresh) {
                    total = 0
                    queryTime = ""
                    page = 1
                }
                // Any type other than 0 loads usage records, which also send lx.
                if (type == 0) {
                    //加载详情
                    val result =
                        RightNetwork.getShareRightsQuota(qydm, queryTime, "$page")
                    //更新页码以及总数
                    if (isRefresh) {
                        total = result?.zys ?: 0
                        queryTime = result?.cxsj ?: ""
                        quotaInfo.value = result
                        //清空数据
                        quotaList.clear()
                    }
                    result?.dataList?.let { quotaList.addAll(it) }
                    // With total 3: after page 1, 3 > 1 gives true and page becomes 2; after page
                    // 3, 3 > 3 gives false.
                    hasMore.value = total > page
                    page += 1
                } else {

                    //加载使用记录
                    val result =
                        RightNetwork.getShareRightsUsedData(qydm, queryTime, "$page", lx)
                    usedInfo = result

                    if (isRefresh) {
                        // Unlike the quota branch, zys is converted with toIntOrZero here.
                        total = result?.zys.toIntOrZero()
                        queryTime = result?.cxsj ?: ""
                        usedList.clear()
                    }
                    result?.dataList?.let { usedList.addAll(it) }
                    hasMore.value = total > page
                    page += 1
                }
            } catch (e: Exception) {
                // The page counter is not advanced on failure, so a retry requests the same page
                // again.
                hasMore.value = false
                if (isRefresh) {
                    // Clears the header data only for a failed refresh, keeping it when a later
                    // page fails.
                    quotaInfo.value = null
                }
                e.handleException()
            }
        }
    }
}
