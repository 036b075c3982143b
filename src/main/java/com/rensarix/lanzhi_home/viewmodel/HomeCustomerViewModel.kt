/*
 * Loads home customers page by page into dataList and exposes through hasMore only whether more
 * pages remain. Each successful response appends to dataList and advances pageNumber, so calls
 * must run one after another.
 */
package com.rensarix.lanzhi_home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.lanzhi_home.api.HomeApi
import com.rensarix.lanzhi_home.bean.HomeCustomerBean

class HomeCustomerViewModel : ViewModel() {
    val dataList: MutableList<HomeCustomerBean> = ArrayList()
    val hasMore = MutableLiveData<Boolean>()

    var pageNumber = 1
    var total = 0

    //查询日期
    var queryDate = ""

    fun loadCustomers(context: Context) {
        HomeApi.queryHomeCustomers(queryDate, pageNumber)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<CommonListResult<HomeCustomerBean>>() {
                override fun onSuccess(result: CommonListResult<HomeCustomerBean>?) {
                    if (pageNumber == 1) {
                        // Only the first page sets total from zys and replaces queryDate with
                        // cxsj, so later pages query the same date as page one.
                        total = result?.zys ?: 0
                        queryDate = result?.cxsj ?: ""
                    }
                    result?.dataList?.let {
                        dataList.addAll(it)
                    }
                    // total is compared with the page just loaded: with zys 3, pages 1 and 2 give
                    // true and page 3 gives false. A failed request leaves pageNumber unchanged,
                    // so the next call requests the same page again.
                    hasMore.value = total > pageNumber
                    pageNumber++
                }

            }, ErrorConsumer())
    }
}
