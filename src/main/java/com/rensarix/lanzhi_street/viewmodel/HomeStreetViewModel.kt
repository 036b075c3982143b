/*
 * Loads a street's detail, store recommendations, shares and a paged recommendation list through
 * LanzhiStreetNetWork, each in a viewModelScope coroutine, and publishes the results through
 * LiveData. loadStreetDetail has to finish first, because the other loaders read lzjid from
 * detailLiveData and otherwise send an empty string. Paging state (page, promoteTime, totalCount)
 * is kept between calls and reset by a reload. Failures go to handleException, and only the detail
 * and paged loaders also publish a failure value.
 */
package com.rensarix.lanzhi_street.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_street.data.api.LanzhiStreetNetWork
import com.rensarix.lanzhi_street.data.bean.StreetDetailBean
import com.rensarix.lanzhi_street.data.bean.StreetRecommendBean
import com.rensarix.lanzhi_street.data.bean.StreetShareBean
import com.rensarix.lanzhi_street.data.bean.StreetStoreInfo
import kotlinx.coroutines.launch

class HomeStreetViewModel : ViewModel() {

    val detailLiveData = MutableLiveData<StreetDetailBean?>()
    val storeInfoLiveData = MutableLiveData<StreetStoreInfo?>()
    val shareLiveData = MutableLiveData<List<StreetShareBean>?>()
    /**
     * Set from zys on a reload and compared with the next page number to decide whether more pages
     * remain.
     */
    private var totalCount: Int = 0
    /**
     * Cursor taken from cxsj of the first page and sent again with each later page request.
     */
    private var promoteTime: String = ""
    private var page = 1
    /**
     * Cleared on a reload and appended to on each page; observers read it when hasMoreLiveData
     * changes.
     */
    val recommendList = mutableListOf<StreetRecommendBean>()
    val hasMoreLiveData = MutableLiveData<Boolean>()

    fun loadStreetDetail(lzjid: String) {
        viewModelScope.launch {
            try {
                detailLiveData.value = LanzhiStreetNetWork.getStreetDetail(lzjid)
            } catch (e: Exception) {
                // Publishing null lets observers tell a failed load apart from one still in
                // progress.
                detailLiveData.value = null
                e.handleException()
            }
        }
    }

    fun loadRecommendStores(reload: Boolean) {
        viewModelScope.launch {
            try {
                val defaultLzjid = detailLiveData.value?.lzjid ?: ""
                val storeStreetInfo = LanzhiStreetNetWork.getStreetRecommendStores(defaultLzjid, reload)
                // The extra count request runs only for a top store with a non-empty dpid that
                // differs from the current user's; a null response sets tjgks to null.
                if (storeStreetInfo?.topStore?.dpid != null && storeStreetInfo.topStore?.dpid?.isNotEmpty() == true && storeStreetInfo.topStore?.dpid != UserSession.getDpid()) {
                    storeStreetInfo.topStore?.tjgks =
                        LanzhiStreetNetWork.getStreetStoreRecommendNumber(storeStreetInfo.topStore!!.dpid!!)?.tjgks
                }
                if (storeStreetInfo?.kingStore?.dpid != null && storeStreetInfo.kingStore?.dpid?.isNotEmpty() == true && storeStreetInfo.kingStore?.dpid != UserSession.getDpid()) {
                    storeStreetInfo.kingStore?.tjgks =
                        LanzhiStreetNetWork.getStreetStoreRecommendNumber(storeStreetInfo.kingStore!!.dpid!!)?.tjgks
                }
                // If any request above throws, nothing is published and the previous value stays.
                storeInfoLiveData.value = storeStreetInfo
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun loadShare() {
        viewModelScope.launch {
            try {
                val defaultLzjid = detailLiveData.value?.lzjid ?: ""
                shareLiveData.value = LanzhiStreetNetWork.getStreetShare(defaultLzjid)
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun loadRecommends(reload: Boolean) {
        viewModelScope.launch {
            try {
                if (reload) {
                    // Reset before the request so the first page goes out with an empty cursor.
                    promoteTime = ""
                    page = 1
                }
                val defaultLzjid = detailLiveData.value?.lzjid ?: ""
                val recommendInfo = LanzhiStreetNetWork.getStreetRecommend(defaultLzjid, promoteTime, page.toString())
                if (recommendInfo != null) {
                    if (reload) {
                        // A null response skips this block, so the list, page and cursor stay as
                        // they were.
                        promoteTime = recommendInfo.cxsj ?: ""
                        totalCount = recommendInfo.zys ?: 0
                        recommendList.clear()
                    }
                    recommendInfo.dataList?.let { recommendList.addAll(it) }
                    // With totalCount 3, loading page 1 makes page 2 and hasMore true; loading
                    // page 3 makes page 4, so 3 < 4 gives false.
                    page++
                    hasMoreLiveData.value = !(totalCount < page)
                }
            } catch (e: Exception) {
                // Hides further paging after a failure until the next load succeeds.
                hasMoreLiveData.value = false
                e.handleException()
            }
        }
    }
}
