/*
 * Holds the state for a paged customer list and a daily total, both chosen by a customer category
 * code. Callers set currentType, then call refreshDataList(true) to start from page 1 and
 * refreshDataList(false) to fetch further pages. pageIndex, queryTime, total and customerList
 * carry over between calls, and the first page's response supplies the query time and total that
 * later pages reuse. getTotalData posts the day's total to todayTotal, and setCustomerTag reports
 * its result through a callback; every request runs in viewModelScope.
 */
package com.rensarix.lanzhi_liuliang.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_liuliang.bean.CustomBean
import com.rensarix.lanzhi_liuliang.bean.TodayTotalBean
import com.rensarix.lanzhi_liuliang.data.network.LanzhiLiuLiangNetWork
import kotlinx.coroutines.launch

class CustomerMsgViewModel : ViewModel() {
    val newType = "1"  //新顾客
    val returnType = "2" //回头客
    val memberType = "3" //会员
    val staffType = "4" //员工保存

    /**
     * Picks the endpoint and text; any value outside the handled codes, including the initial
     * empty string, falls into the else branches below.
     */
    var currentType: String = "" //类型

    val loading = MutableLiveData<Boolean>()
    val hasMore = MutableLiveData<Boolean>()
    val customerList = mutableListOf<CustomBean>()
    /**
     * 1-based number of the next page to request; reset to 1 on refresh and advanced only after a
     * successful load.
     */
    var pageIndex = 1

    var queryTime = ""  //查询时间
    /**
     * Set only on refresh, from the response's zys or 0, and compared with pageIndex to decide
     * hasMore.
     */
    var total = 0 //总页数

    val todayTotal = MutableLiveData<TodayTotalBean>()

    /**
     * 根据类型返回不同的文字描述
     */
    fun getInviteText(): String {
        return when (currentType) {
            returnType -> "邀请回头客到店"
            memberType -> "邀请会员到店"
            else -> "邀请新客到店"
        }
    }

    /**
     * 是否是新顾客类型
     */
    fun isNewType(): Boolean {
        return currentType == newType
    }


    /**
     * Reloads or extends the list for whatever category currentType already holds.
     */
    fun refreshDataList(isRefresh: Boolean) {
        getDataList(isRefresh, currentType)
    }

    /**
     * 请求顾客数据
     */
    fun getDataList(isRefresh: Boolean, type: String) {
        viewModelScope.launch {
            // Resetting first makes the refresh request go out with page 1 and an empty query
            // time.
            if (isRefresh) {
                pageIndex = 1
                queryTime = ""
            }
            try {
                val pageData = when (type) {
                    returnType -> LanzhiLiuLiangNetWork.getOldCustomList(
                        currentType,
                        queryTime,
                        pageIndex
                    )
                    memberType -> LanzhiLiuLiangNetWork.getVipCustomList(
                        currentType,
                        queryTime,
                        pageIndex,
                    )
                    staffType -> LanzhiLiuLiangNetWork.getSaveCustomList(
                        queryTime,
                        pageIndex
                    )
                    else -> LanzhiLiuLiangNetWork.getNewCustomList(
                        currentType,
                        queryTime,
                        pageIndex,
                    )
                }

                // The list is cleared only after the request returns, so a failed refresh keeps
                // the old items.
                if (isRefresh) {
                    queryTime = pageData?.cxsj?:""
                    total = pageData?.zys?:0
                    customerList.clear()
                }
                if (currentType == memberType) {
                    pageData?.dataList?.forEach {
                        it.localVip = true
                    }
                }
                pageData?.dataList?.apply {
                    customerList.addAll(this)
                }
                // Checked before the increment: with total 3, loading page 2 gives 3 > 2, true;
                // loading page 3 gives 3 > 3, false.
                hasMore.value = total > pageIndex
                pageIndex++
            } catch (e: Exception) {
                // pageIndex is not advanced here, so the next call asks for the same page again.
                e.handleException()
                hasMore.value = false
            }
        }
    }

    /**
     * 请求日总计
     */
    fun getTotalData() {
        viewModelScope.launch {
            try {
                // The staff code and unknown codes have no total endpoint, so null is posted.
                val result = when (currentType) {
                    newType -> LanzhiLiuLiangNetWork.getNewCustomTotal()
                    memberType -> LanzhiLiuLiangNetWork.getVipCustomTotal()
                    returnType -> LanzhiLiuLiangNetWork.getOldCustomTotal()
                    else -> null
                }
                todayTotal.value = result

            } catch (e: Exception) {
                e.handleException()
            }
        }
    }


    /**
     * 保存顾客标签
     */
    fun setCustomerTag(
        ckUid: String,
        ckPjid: String,
        xbjb: String,
        callBack: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                LanzhiLiuLiangNetWork.setCustomerTag(ckUid, ckPjid, xbjb)
                callBack.invoke(true)
            } catch (e: Exception) {
                // The callback gets false before the exception is handled; on success it gets true
                // once the request returns.
                callBack.invoke(false)
                e.handleException()
            }
        }
    }
}
