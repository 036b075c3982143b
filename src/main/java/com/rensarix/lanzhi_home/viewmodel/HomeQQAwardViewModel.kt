/*
 * Fetches home award rows page by page into awards, using the query time from the first response
 * for every later page. totalCount comes from that first response, hasMoreLiveData compares it
 * with the page just loaded, and page is incremented after each success.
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
import com.rensarix.lanzhi_home.bean.HomeQQAwardBean

/**
 * 首页奖励
 */
class HomeQQAwardViewModel : ViewModel() {

    var totalCount = 0
    val awards: MutableList<HomeQQAwardBean> = mutableListOf()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    var page = 1
    var queryTime = ""   //查询时间

    /**
     * 加载奖励
     * @param context Context
     */
    fun loadAwards(context: Context) {
        HomeApi.queryHomeQQAwards(queryTime, page).`as`(CommonUtils.bindLifecycle(context as LifecycleOwner)).subscribe(object :
                ResponseConsumer<CommonListResult<HomeQQAwardBean>>() {
                override fun onSuccess(t: CommonListResult<HomeQQAwardBean>?) {
                    // page is still 1 only on the first successful load, so a null result there
                    // leaves totalCount 0 and queryTime empty.
                    if (page == 1) {
                        totalCount = t?.zys ?: 0
                        queryTime = t?.cxsj ?: ""
                    }
                    t?.dataList?.let { awards.addAll(it) }
                    // Posted before page++ so it compares against the page that was just appended;
                    // e.g. totalCount 2 after page 2 posts false.
                    this@HomeQQAwardViewModel.hasMoreLiveData.value = totalCount > page
                    page++
                }
            }, ErrorConsumer())
    }
}
