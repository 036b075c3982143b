/*
 * Loads the careful-store lists and sends the related store and reason actions, each through
 * ShanShanNetWork inside viewModelScope. getStores(true) clears everything, fills pageItems and
 * allItems with up to three pages of checked stores, then loads the first recommended page and
 * keeps its cursor, page total and count. Later getStores(false) calls reuse that cursor and move
 * the page number forward. They depend on a prior reset to have set the cursor. The other methods
 * each make one request and report the result through a callback.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.BigQuanCarefulStoreBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanJoinBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanReasonBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import kotlinx.coroutines.launch

class CarefulStoreViewModel : ViewModel() {
    var hasMore: Boolean = true
    var loading: Boolean = false
    var keyword: String = ""
    var stores: MutableList<BigQuanCarefulStoreBean> = mutableListOf()
    val pageItems = mutableListOf<BigQuanCarefulStoreBean>()
    val allItems = mutableListOf<BigQuanCarefulStoreBean>()
    var cursor: String = ""
    var page: Int = 1
    var totalPages: Int = 0
    /**
     * Posts whether another recommended page can be requested. It is false after any failure, so
     * an observer stops paging.
     */
    val loadState = MutableLiveData<Boolean>()

    /**
     * Set only on reset, from the tjzdsl value; text that does not parse gives 0.
     */
    var totalCount = 0

    /**
     * Size of pageItems after the checked pages load, for example 20 + 20 + 7 = 47.
     */
    var loadedCount = 0

    /**
     * Cache for getReason. It stays null until a fetch returns a non-null list.
     */
    var reasons: List<BigQuanReasonBean>? = null

    fun getStores(reset: Boolean) {
        viewModelScope.launch {
            try {
                if (reset) {
                    cursor = ""
                    page = 1
                    totalPages = 0
                    stores.clear()
                    pageItems.clear()
                    allItems.clear()
                    // Checked stores come in pages of 20; at most two further pages are requested
                    ShanShanNetWork.queryCarefulChecked()?.let {
                        pageItems.addAll(it.dataList ?: listOf())
                        allItems.addAll(it.dataList ?: listOf())
                        loadedCount = pageItems.size
                        // The first page alone must reach 20 before page 2 is requested. Page 3 is
                        // requested only when page 2 by itself has at least 20 items; a null list
                        // counts as 0.
                        if (loadedCount >= 20) {
                            ShanShanNetWork.queryCarefulChecked(it.cxsj ?: "", "2")?.let { it1 ->
                                pageItems.addAll(it1.dataList ?: listOf())
                                allItems.addAll(it1.dataList ?: listOf())
                                loadedCount = pageItems.size
                                if (it1.dataList?.size ?: 0 >= 20) {
                                    ShanShanNetWork.queryCarefulChecked(it1.cxsj ?: "", "3")?.let { it2 ->
                                        pageItems.addAll(it2.dataList ?: listOf())
                                        allItems.addAll(it2.dataList ?: listOf())
                                        loadedCount = pageItems.size
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs on every call, reset or not, and appends to stores.
                ShanShanNetWork.queryCarefulRecommend(cursor, page.toString())?.let {
                    if (reset) {
                        // The cursor and totals are kept from the reset call only.
                        cursor = it.cxsj ?: ""
                        totalPages = it.zys
                        totalCount = it.tjzdsl.toIntOrZero()
                    }
                    stores.addAll(it.dataList ?: listOf())
                    // Compared before the increment. With totalPages 3, pages 1 and 2 post true
                    // and page 3 posts false.
                    loadState.value = totalPages > page
                    page++
                }
            } catch (e: Exception) {
                loadState.value = false
                e.handleException()
            }
        }
    }

    fun joinCheck(dpid: String, callBack: (BigQuanJoinBean?) -> Unit) {
        viewModelScope.launch {
            try {
                val result = ShanShanNetWork.joinCheck(dpid)
                callBack(result)
            } catch (e: Exception) {
                callBack(null)
                e.handleException()
            }
        }
    }

    fun kick(dpids: List<BigQuanCarefulStoreBean>, callBack: (result: Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // Joins the dpid values with commas, so A, B and C give "A,B,C" and an empty list
                // gives "".
                var ids = ""
                dpids.forEach {
                    if (ids.isNotEmpty()) ids += ","
                    ids += it.dpid
                }
                ShanShanNetWork.modifyRecommend("", ids)
                callBack(true)
            }catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun getReason(callBack: (List<BigQuanReasonBean>) -> Unit) {
        // A cached list is handed back at once without a request.
        reasons?.also {
            callBack(it)
        } ?: viewModelScope.launch {
            try {
                reasons = ShanShanNetWork.closeBigQuanReason()
                // A null result leaves the cache empty, so the callback is skipped and the next
                // call fetches again. An exception also skips the callback.
                reasons?.also(callBack)
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun closeBigQuan(bm: String, ms: String, callBack: () -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.closeBigQuan(bm, ms)
                callBack()
            } catch (e: Exception) {
                e.handleException()
                // The callback runs whether or not the request succeeded, so the caller cannot
                // tell the two apart.
                callBack()
            }
        }
    }

    fun modifyBigQuan(tffw: String, callBack: (result: Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.modifyBigQuan(tffw)
                // true only when modifyBigQuan returns without throwing.
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }
}
