/*
 * Runs three quick-opening network calls in viewModelScope coroutines, so they are cancelled with
 * the ViewModel. Two calls report through callbacks, and one reports through the activeInfo
 * LiveData. On failure the exception goes to handleException, callbacks receive false or null, and
 * activeInfo keeps its last value. A null sjid or ztid is sent as an empty string.
 */
package com.rensarix.lanzhi.submit.business.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.lanzhi.submit.business.bean.QuickBranchActiveInfo
import kotlinx.coroutines.launch

/**
 *  快捷开通业务
 */
class ActivationInfoViewModel : ViewModel() {
    val activeInfo = MutableLiveData<QuickBranchActiveInfo>()

    //快捷开通绑定收银台
    fun quickBranchActive(info: QuickBranchInfo, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val result = SubmitNetwork.bindCashier(info.sjid ?: "", info.ztid ?: "")
                // Success is only a state of "0", so any other state, such as "1", gives false.
                callBack(result.state == "0")
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    //查询主体下快捷开通信息
    fun queryBranchActiveInfo(info: QuickBranchInfo) {
        viewModelScope.launch {
            try {
                val depositionPayinfo = SubmitNetwork.queryBranchActiveInfo(info.sjid?:"", info.ztid?:"")
                // Setting value directly is valid because viewModelScope runs on the main
                // dispatcher.
                activeInfo.value = depositionPayinfo
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }


    /**
     * 查询主体下是否挂载了渠道
     * @param callBack 返回快捷开通的商户信息，没有或出错时为null
     */
    fun getQuickBranchInfo(callBack: (QuickBranchInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val result = CommonNetwork.getQuickBranchInfo()
                callBack(result)
            } catch (e: Exception) {
                // The callback runs before handleException, so the caller always gets an answer
                // even if handling throws.
                callBack(null)
                e.handleException()
            }
        }
    }

}
