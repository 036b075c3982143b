/*
 * Pages through poster records into posters. Page 1 records the cxsj and total returned by the
 * server and clears earlier results, and later pages append to the list. Setting pageNum back to 1
 * and calling again restarts the list.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.PosterOtherBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.ListUtils
import kotlinx.coroutines.launch

class PosterOtherViewModel: ViewModel() {
    var cxsj: String = ""
    var pageNum: Int = 1
    var total: Int = 0
    val hasMore = MutableLiveData<Boolean>()
    val posters = mutableListOf<PosterOtherBean>()

    fun getOtherPoster() {
        viewModelScope.launch {
            try {
                // The first request sends an empty cxsj. Later requests send back the value that
                // page 1 returned.
                val result = ShanShanNetWork.queryOthDiscover(cxsj, pageNum.toString())
                result?.apply {
                    if (pageNum == 1) {
                        this@PosterOtherViewModel.cxsj = this.cxsj?: ""
                        total = this.zys
                        posters.clear()
                    }
                    // Compares against the page just fetched: with zys 2 and pageNum 1, hasMore is
                    // true.
                    hasMore.value = this.zys > pageNum
                    // Runs only for a non-null result, so a null response or an exception leaves
                    // the page number in place.
                    pageNum++
                    if(!ListUtils.isEmpty(dataList)) {
                        posters.addAll(dataList!!)
                    }
                }
            }catch (e: Exception) {
                e.handleException()
            }
        }
    }
}
