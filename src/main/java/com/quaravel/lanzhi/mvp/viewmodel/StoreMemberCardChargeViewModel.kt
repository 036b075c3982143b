/*
 * Keeps two paged lists of member card charge records, a main list and a filtered list, and loads
 * them through ShanShanNetWork in viewModelScope; it also loads chargeable options and submits a
 * charge. Each paging call keeps cxsj and zys from its first page, appends the records, publishes
 * whether more pages remain through LiveData and then advances its own page counter. Records from
 * the per-user and filter queries have their dd-prefixed values copied into jylx, je, zt, bz and
 * sj, so they fill the same fields as general-list records. Exceptions go to handleException.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeableBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberChargeResult
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class StoreMemberCardChargeViewModel: ViewModel() {

    /**
     * Set only from the page-1 response and compared with page to decide hasMore.
     */
    var totalPages = 0
    var filterTotalPages = 0

    var page = 1
    /**
     * Empty for the first request; after page 1 it holds the server's cxsj, and later pages send
     * it back with the query.
     */
    var queryTime = ""
    val chargeList = mutableListOf<StoreMemberCardChargeBean>()
    val hasMore = MutableLiveData<Boolean>()

    /**
     * An empty ddUid makes getData query the general list; otherwise it queries this user's list
     * with ddUid and ddPjid.
     */
    var ddUid = ""
    var ddPjid = ""

    //筛选相关
    var filterPage = 1
    var filterTime = ""
    val filteredList = mutableListOf<StoreMemberCardChargeBean>()
    val filterHasMore = MutableLiveData<Boolean>()
    val filterActive = MutableLiveData<Boolean>()
    /**
     * Sent to getChargeList together with the uid and pjid arguments.
     */
    var filterUid = ""
    var filterPjid = ""

    val chargeableList = MutableLiveData<List<StoreMemberCardChargeableBean>>()

    /**
     * 查询
     */
    fun getData(refresh: Boolean) {
        // Resetting before launch makes the request go out as page 1 with an empty query time.
        if (refresh) {
            chargeList.clear()
            page = 1
            queryTime = ""
            totalPages = 0
        }
        viewModelScope.launch {
            try {
                val result = if (ddUid.isEmpty()) {
                    ShanShanNetWork.queryMemberCardChargeList(queryTime, page.toString(), "0")
                } else {
                    ShanShanNetWork.queryUserChargeList(queryTime, page.toString(), ddUid, ddPjid, "0").apply {
                        (this?.dataList as List<StoreMemberCardChargeBean>?)?.forEach {
                            it.dduid = ddUid
                            it.ddpjid = ddPjid
                            it.jylx = it.ddlx
                            it.je = it.ddje
                            it.zt = it.czbs
                            it.bz = it.ddbz
                            it.sj = it.ddsj
                        }
                    }
                }
                // A null result leaves page unchanged, so the next call asks for the same page
                // again.
                result?.let {
                    if (page == 1) {
                        queryTime = it.cxsj ?: ""
                        totalPages = it.zys
                    }
                    @Suppress("UNCHECKED_CAST")
                    chargeList.addAll(it.dataList as List<StoreMemberCardChargeBean>? ?: mutableListOf())
                    // With zys = 3, loading page 1 gives 3 > 1 and hasMore is true, and page
                    // becomes 2; after page 3 loads, 3 > 3 is false.
                    hasMore.value = totalPages > page
                    page++
                }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * 获取可充值列表
     */
    fun getChargeable(cardId: String?) {
        viewModelScope.launch {
            try {
                chargeableList.value = ShanShanNetWork.queryCardChargeable(cardId)
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * 充值
     */
    fun chargeCard(chargeable: StoreMemberCardChargeableBean?,
                   charge: StoreMemberCardChargeBean?, callBack: (StoreMemberChargeResult?) -> Unit) {
        // A null argument returns without invoking callBack.
        if (chargeable == null || charge == null) {
            return
        }
        viewModelScope.launch {
            try {
                callBack(ShanShanNetWork.chargeMemberCard(chargeable, charge))
            } catch (e: Exception) {
                // A failed request reaches the caller as null.
                callBack(null)
                handleException(e)
            }
        }
    }

    /**
     * 筛选查询
     */
    fun filterData(uid: String?, pjid: String?, append: Boolean) {
        viewModelScope.launch {
            try {
                // The old filteredList is cleared only once the new result arrives, so earlier
                // items remain until then.
                if (!append) {
                    filterPage = 1
                    filterTime = ""
                }
                val result = ShanShanNetWork.getChargeList(filterTime, filterPage.toString(), filterUid, filterPjid, uid, pjid)
                    .apply {
                        (this?.dataList as List<StoreMemberCardChargeBean>?)?.forEach {
                            it.jylx = it.ddlx
                            it.je = it.ddje
                            it.zt = it.czbs
                            it.bz = it.ddbz
                            it.sj = it.ddsj
                        }
                    }
                result?.let {
                    if (!append) {
                        filterTime = it.cxsj ?: ""
                        filterTotalPages = it.zys
                        filteredList.clear()
                    }
                    @Suppress("UNCHECKED_CAST")
                    filteredList.addAll(it.dataList as List<StoreMemberCardChargeBean>? ?: mutableListOf())
                    // filterActive becomes true when either uid or pjid is non-empty.
                    filterHasMore.value = filterTotalPages > filterPage
                    filterPage++
                    filterActive.value = !(uid.isNullOrEmpty() && pjid.isNullOrEmpty())
                }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

}
