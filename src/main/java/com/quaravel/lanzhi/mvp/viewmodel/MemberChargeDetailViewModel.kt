/*
 * Backs a member charge detail screen: one coroutine call loads the card info into a LiveData, and
 * another pages through charge details, appending each page to detailList. Paging state
 * (pageIndex, cxsj, totalCount) persists across calls and nothing here resets it, so a fresh
 * listing needs pageIndex back to 1 and detailList cleared; network errors go to handleException.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeDetailBean
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeDetailInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class MemberChargeDetailViewModel : ViewModel() {

    var totalCount: Int = 0

    val chargeDetailLiveData = MutableLiveData<MemberChargeDetailInfo>()

    var sortType = "A"
    val detailList: MutableList<MemberChargeDetailBean> = ArrayList()
    var cxsj = ""
    var pageIndex = 1
    val hasMoreLiveData = MutableLiveData<Boolean>()

    fun queryCardList(gkuid: String, gkpjid: String) {
        viewModelScope.launch {
            try {
                chargeDetailLiveData.value =
                    ShanShanNetWork.queryMemberChargeCardList(gkuid, gkpjid)
            } catch (ex: Exception) {
                handleException(ex)
            }
        }
    }

    /**
     * Called once per page; a failed request throws before pageIndex is incremented, so the next
     * call retries the same page.
     */
    fun queryDetailList(gkuid: String, gkpjid: String) {
        viewModelScope.launch {
            try {
                val memberChargeDetailList = ShanShanNetWork.queryMemberChargeDetailList(
                    sortType, gkuid, gkpjid, cxsj, pageIndex.toString()
                )
                // The first page fixes the query time and the total page count for later pages
                if (pageIndex == 1) {
                    cxsj = memberChargeDetailList?.cxsj ?: ""
                    totalCount = memberChargeDetailList?.zys ?: 0
                }
                memberChargeDetailList?.dataList?.let {
                    detailList.addAll(it)
                }
                // Compared before the increment: with zys = 3, pages 1 and 2 report true and page
                // 3 reports false.
                hasMoreLiveData.value = totalCount > pageIndex
                pageIndex++
            } catch (ex: Exception) {
                handleException(ex)
            }
        }
    }

}
