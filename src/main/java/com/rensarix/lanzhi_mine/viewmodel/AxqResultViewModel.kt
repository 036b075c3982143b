/*
 * Handles the result screen for opening Axq. queryAxqStatus publishes the status into
 * statusLiveData. registerAxq sends a register request with the fixed type "B" and reduces the
 * response to a success flag plus one string. Both the success and error paths invoke the same
 * callback.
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
import com.rensarix.business_common.bean.AxqRegisterBean
import com.rensarix.business_common.bean.AxqStatusBean
import kotlinx.coroutines.launch

class AxqResultViewModel : ViewModel() {

    val statusLiveData = MutableLiveData<AxqStatusBean>()

    /**
     * 查询状态
     */
    fun queryAxqStatus() {
        viewModelScope.launch {
            try {
                statusLiveData.value = CommonNetwork.requestAxqStatus()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * 开通接口
     */
    fun registerAxq(context: Context, callBack: (Boolean, String) -> Unit) {
        CommonNetwork.requestAxqRegister("B", null)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(AxqSuccessCallback(callBack), AxqErrorCallback(callBack))
    }

    private class AxqSuccessCallback(private val callBack: (Boolean, String) -> Unit) :
        ResponseConsumer<AxqRegisterBean>() {
        override fun onSuccess(t: AxqRegisterBean?) {
            // Success needs a non-null bean whose isSuccess is true, and the string passed on is
            // then axquid. Otherwise the string is sbyy. Either string becomes "" when null.
            if (t != null && t.isSuccess) {
                callBack.invoke(true, t.axquid ?: "")
            } else {
                callBack.invoke(false, t?.sbyy ?: "")
            }
        }
    }

    private class AxqErrorCallback(private val callBack: (Boolean, String) -> Unit) :
        ErrorConsumer() {
        override fun shouldHandle(throwable: Throwable?): Boolean {
            callBack.invoke(
                false,
                (throwable as? ClientException)?.resp?.message ?: ""
            )
            // The callback has already received false with the message, and the return value is
            // left to the base ErrorConsumer.
            return super.shouldHandle(throwable)
        }
    }
}
