/*
 * Pages through member card charge records, filtered by date type, date range and an optional sjh
 * value. Each loadData call fetches one page and appends it to items. A reset first restarts at
 * page 1, then takes the query time and page total from that response.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class StoreMemberCardChargeListViewModel : ViewModel() {

    var total = 0
    val items = mutableListOf<MemberChargeBean>()
    var dateType = "D"//查询时间状态
    var startDate = ""
    /**
     * queryDate stays empty until a reset load stores the server's cxsj. Later pages send it back
     * with the request.
     */
    var queryDate = ""
    var endDate = ""
    var page = 1

    val hasMore = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()


    fun loadData(reset: Boolean, sjh: String = "") {
        viewModelScope.launch {
            try {
                if (reset) {
                    queryDate = ""
                    page = 1
                    total = 0
                }
                val result =
                    ShanShanNetWork.queryMemberChargeList(
                        dateType,
                        startDate,
                        endDate,
                        page.toString(),
                        queryDate,
                        sjh
                    )

                if (reset) {
                    // Only reset responses set queryDate and total, so later pages keep the first
                    // page's values.
                    queryDate = result?.cxsj ?: ""
                    total = result?.zys ?: 0
                    items.clear()
                }


                result?.dataList?.let {
                    items.addAll(it)
                }



                // This compares before page is incremented. With total 3, loading page 3 gives
                // false.
                hasMore.value = total > page
                isEmpty.value = queryDate.isEmpty() && items.isEmpty()
                page++
            } catch (e: Exception) {
                // On failure page is not incremented, so a retry with reset false requests the
                // same page again.
                handleException(e)
            }

        }
    }
}
