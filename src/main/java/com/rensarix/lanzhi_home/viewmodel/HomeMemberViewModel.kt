/*
 * Pages home member details into members. The first response fixes totalCount and queryTime for
 * later requests; every success appends dataList, posts whether more pages remain, and increments
 * page. A failed request leaves page unchanged, so the next call retries the same page.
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
import com.rensarix.lanzhi_home.bean.HomeMemberDetailBean

/**
 * 首页会员
 */
class HomeMemberViewModel : ViewModel() {

    var totalCount = 0
    val members: MutableList<HomeMemberDetailBean> = mutableListOf()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    var page = 1
    var queryTime = ""   //查询时间

    /**
     * 加载会员
     * @param context Context
     */
    fun loadMembers(context: Context) {
        // context must be a LifecycleOwner, since the request is bound to its lifecycle through
        // CommonUtils.bindLifecycle.
        HomeApi.queryHomeMemberDetails(queryTime, page).`as`(CommonUtils.bindLifecycle(context as LifecycleOwner)).subscribe(object :
                ResponseConsumer<CommonListResult<HomeMemberDetailBean>>() {
                override fun onSuccess(t: CommonListResult<HomeMemberDetailBean>?) {
                    if (page == 1) {
                        totalCount = t?.zys ?: 0
                        queryTime = t?.cxsj ?: ""
                    }
                    t?.dataList?.let { members.addAll(it) }
                    // True while totalCount exceeds the page just loaded. If the first response
                    // has no zys, totalCount stays 0 and this is false straight away.
                    this@HomeMemberViewModel.hasMoreLiveData.value = totalCount > page
                    page++
                }
            }, ErrorConsumer())
    }
}
