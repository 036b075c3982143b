/*
 * Loads merchant account data for a mine screen. Authorization status and quick branch info are
 * published through LiveData, while Axq status, Axq registration and settlement control answer
 * through callbacks the caller passes in. Rx requests are bound to the lifecycle of the given
 * Context, and coroutine requests run in viewModelScope. Coroutine failures hand a null or false
 * result to the caller first, then run handleException.
 */
package com.rensarix.lanzhi_mine.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.api.finance.FinanceRepository
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.AxqRegisterBean
import com.rensarix.business_common.bean.AxqStatusBean
import com.rensarix.business_common.viewmodel.MainViewModel
import com.rensarix.lanzhi_mine.api.FinanceModel
import kotlinx.coroutines.launch

class MerchantStallMineViewModel : MainViewModel() {
    val authStatus = MutableLiveData<AuthStatusInfo>()

    val quickBranchInfo = MutableLiveData<QuickBranchInfo>()

    /**
     * L3 用户查询授权状态
     */
    fun optimizeVoice(context: Context) {
        // Only L3 users trigger the request; for everyone else authStatus keeps whatever value it
        // already had.
        if(UserSession.getPayCodeStateInfo().isL3){
            // The safe cast hands null to bindLifecycle when the context is not a LifecycleOwner.
            FinanceRepository.fetchAuthStatus().`as`(CommonUtils.bindLifecycle(context as? LifecycleOwner?))
                .subscribe(object : ResponseConsumer<AuthStatusInfo>() {
                    override fun onSuccess(t: AuthStatusInfo?) {
                        authStatus.value = t
                    }
                }, ErrorConsumer())
        }
    }

    /**
     * 加载 QuickBranchInfo，失败时置空
     */
    fun loadQuickBranchInfo() {
        viewModelScope.launch {
            try {
                val branchInfo = CommonNetwork.getQuickBranchInfo()
                quickBranchInfo.value = branchInfo
            } catch (e: Exception) {
                // A failed load posts null, so observers never keep showing an earlier branch
                // value.
                quickBranchInfo.value = null
                e.handleException()
            }
        }
    }

     /**
     * 查询 Axq 状态，失败时回调 null
     */
    fun queryAxqStatus(callBack : (AxqStatusBean?) -> Unit) {
        viewModelScope.launch {
            try {
                val bean = CommonNetwork.requestAxqStatus()
                callBack.invoke(bean)
            } catch (e: Exception) {
                callBack.invoke(null)
                e.handleException()
            }
        }
    }

    /**
     * 注册 Axq，回调是否成功及 axquid 或失败原因
     */
    fun registerAxq(context: Context, callBack : (isSuccess : Boolean ,msgOrAxquid : String) -> Unit){
        // The context is cast without a check, so a context that is not a LifecycleOwner throws
        // ClassCastException here.
        CommonNetwork.requestAxqRegister("B", null).`as`(
            CommonUtils.bindLifecycle(context as LifecycleOwner)
        ).subscribe(object: ResponseConsumer<AxqRegisterBean>(){
            override fun onSuccess(bean: AxqRegisterBean?) {
                // A null bean and an unsuccessful one both report failure, with sbyy as the reason
                // or an empty string when it is missing.
                if(bean != null && bean.isSuccess){
                    callBack.invoke(true,bean.axquid ?: "")
                }else{
                    callBack.invoke(false,bean?.sbyy ?: "")
                }

            }

        },object : ErrorConsumer(){
            override fun shouldHandle(t: Throwable?): Boolean {
                // Only a ClientException supplies its response message; any other error reports
                // failure with an empty string.
                callBack.invoke(false,if(t is ClientException){
                    t.resp?.message ?: ""
                } else { "" })
                // The default error handling still runs after the callback has been told of the
                // failure.
                return super.shouldHandle(t)
            }
        })
    }

    /**
     * 查询结算控制是否开通
     */
    fun querySettlementControl(callBack: (isOpen: Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val bean = FinanceModel.querySettlementControl()
                // A null bean or a false toNew result both mean settlement control is not open.
                callBack.invoke(bean?.toNew() ?: false)
            } catch (e: Exception) {
                callBack.invoke(false)
                e.handleException()
            }
        }
    }
}
