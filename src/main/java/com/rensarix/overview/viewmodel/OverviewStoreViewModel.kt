/*
 * Holds three LiveData values for the store screens: the store list, the closed store list and the
 * quick branch info. Each one is filled by its own load call through CommonNetwork on
 * viewModelScope. The loads are independent of each other, and calling one again replaces its
 * value.
 */
package com.rensarix.overview.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.main.OverviewStoreBean
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.api.CommonNetwork
import kotlinx.coroutines.launch

class OverviewStoreViewModel : ViewModel() {
    private val storeListLiveData = MutableLiveData<List<OverviewStoreBean>>()
    private val closeStoreListLiveData = MutableLiveData<List<OverviewStoreBean>>()
    private val quickBranchLiveData = MutableLiveData<QuickBranchInfo?>()

    fun getStoreList(): MutableLiveData<List<OverviewStoreBean>> = storeListLiveData

    fun getCloseStoreList(): MutableLiveData<List<OverviewStoreBean>> = closeStoreListLiveData

    fun getQuickBranchInfo(): MutableLiveData<QuickBranchInfo?> = quickBranchLiveData

    fun loadStoreList() {
        viewModelScope.launch {
            try {
                // This call passes no argument, unlike loadCloseStoreList, so which stores come
                // back depends on CommonNetwork's no-argument getStoreList.
                storeListLiveData.value = CommonNetwork.getStoreList()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun loadCloseStoreList() {
        viewModelScope.launch {
            try {
                // "0" selects the closed stores
                closeStoreListLiveData.value = CommonNetwork.getStoreList("0")
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun loadQuickBranchInfo() {
        viewModelScope.launch {
            try {
                quickBranchLiveData.value = CommonNetwork.getQuickBranchInfo()
            } catch (e: Exception) {
                // Only this load clears its LiveData on failure, so observers see null instead of
                // stale branch info; the two list loads keep their last value.
                quickBranchLiveData.value = null
                e.handleException()
            }
        }
    }
}
