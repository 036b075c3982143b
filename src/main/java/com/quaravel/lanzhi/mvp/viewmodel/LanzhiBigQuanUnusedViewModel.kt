/*
 * Loads unused records one page at a time and appends them to dataList. The first page supplies
 * cxsj and the page count zys, and every later request sends back that cxsj. hasMore tells the
 * caller whether to call getData again.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.BigQuanUnusedBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanUnusedInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class LanzhiBigQuanUnusedViewModel: ViewModel() {

    private var cxsj: String = ""
    private var zys: Int = 0
    private var pageNum: Int = 1

    val infoLiveData = MutableLiveData<BigQuanUnusedInfo>()
    val dataList = mutableListOf<BigQuanUnusedBean>()
    val hasMore = MutableLiveData<Boolean>()
    fun getData() {
        viewModelScope.launch {
            try {
                // On the first call cxsj is still empty.
                val info = ShanShanNetWork.queryBigQuanUnused(cxsj, pageNum.toString())
                if (pageNum == 1) {
                    // A null response on page 1 resets cxsj to empty and zys to 0, so hasMore
                    // becomes false.
                    cxsj = info?.cxsj?: ""
                    zys = info?.zys?: 0
                    infoLiveData.value = info
                }
                info?.dataList?.apply {
                    dataList.addAll(this)
                }
                // If zys is 3 and pageNum is 3, hasMore is false, so the third page is the last.
                hasMore.value = zys > pageNum
                // An exception skips this line, so the next call retries the same page.
                pageNum++
            }catch (e: Exception) {
                e.handleException()
            }
        }
    }

}
