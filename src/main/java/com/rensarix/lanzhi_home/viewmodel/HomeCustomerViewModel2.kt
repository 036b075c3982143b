/*
 * Loads the home customer list one page at a time. Each loadCustomers call requests the current
 * page with queryTime, appends the returned rows to customers, posts to hasMoreLiveData whether
 * pages remain, then moves page forward. Calls must run one after another, because page only
 * advances on success.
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

/**
 * 首页客户
 */
class HomeCustomerViewModel2 : ViewModel() {

    var totalCount = 0
    val customers: MutableList<HomeCustomerBean> = mutableListOf()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    var page = 1
    var queryTime = ""   //查询时间

    /**
     * 加载客户
     * @param context Context
     */
    fun loadCustomers(context: Context) {
        HomeApi.queryHomeCustomers(queryTime, page).`as`(CommonUtils.bindLifecycle(context as LifecycleOwner)).subscribe(object :
                ResponseConsumer<CommonListResult<HomeCustomerBean>>() {
                override fun onSuccess(t: CommonListResult<HomeCustomerBean>?) {
                    // Only the first response sets totalCount and queryTime, so later pages are
                    // queried with that same time. totalCount is compared with page, so zys 3
                    // posts true for pages 1 and 2 and false for page 3.
                    if (page == 1) {
                        totalCount = t?.zys ?: 0
                        queryTime = t?.cxsj ?: ""
                    }
                    t?.dataList?.let { customers.addAll(it) }
                    this@HomeCustomerViewModel2.hasMoreLiveData.value = totalCount > page
                    page++
                }
            }, ErrorConsumer())
    }
}
