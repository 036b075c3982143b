/*
 * Drives an acquirer setup screen. refreshStatus pushes the queried status into statusLiveData for
 * observers. registerAcquirer sends a register request with the fixed type "D" and answers on both
 * success and error through its callback. confirmChange closes or resets the store depending on
 * its flag. Coroutine calls are scoped to the ViewModel, while the Rx register call is tied to the
 * LifecycleOwner cast from the given context.
 */
package com.rensarix.lanzhi_mine.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.AcquirerStatusBean
import com.rensarix.business_common.bean.AxqRegisterBean
import com.rensarix.lanzhi_mine.api.FinanceModel
import kotlinx.coroutines.launch

class AcquirerViewModel : ViewModel() {

    val statusLiveData = MutableLiveData<AcquirerStatusBean>()

    /**
     * 查询状态
     */
    fun refreshStatus() {
        viewModelScope.launch {
            try {
                // viewModelScope launches on the main dispatcher, so this assignment runs on the
                // main thread. If the query fails, the previous value stays in place.
                statusLiveData.value = FinanceModel.queryAcquirerStatus()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * 注册接口
     */
    fun registerAcquirer(context: Context, callBack: (AxqRegisterBean) -> Unit) {
        CommonNetwork.requestAxqRegister("D", null)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(RegisterSuccessCallback(callBack), RegisterErrorCallback(callBack))
    }

    fun confirmChange(account: Boolean, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // A flag of true calls requestStoreClose and false calls requestStoreReset. The
                // callback receives true only if that call returns without throwing.
                if (account) {
                    FinanceModel.requestStoreClose()
                } else {
                    FinanceModel.requestStoreReset()
                }
                callBack.invoke(true)
            } catch (e: Exception) {
                callBack.invoke(false)
                e.handleException()
            }
        }
    }

    private class RegisterSuccessCallback(private val callBack: (AxqRegisterBean) -> Unit) :
        ResponseConsumer<AxqRegisterBean>() {
        override fun onSuccess(t: AxqRegisterBean) {
            callBack.invoke(t)
        }
    }

    private class RegisterErrorCallback(private val callBack: (AxqRegisterBean) -> Unit) :
        ErrorConsumer() {
        override fun shouldHandle(throwable: Throwable?): Boolean {
            // On error the callback still receives a bean: empty strings around the message from a
            // ClientException's resp, or a null message for any other throwable.
            val data = AxqRegisterBean("", (throwable as? ClientException)?.resp?.message, "")
            callBack.invoke(data)
            return false
        }
    }
}
