/*
 * Wraps two AXQ server calls and reports each through a caller-supplied callback rather than
 * LiveData. The status query runs as a coroutine in viewModelScope. Registration is an Rx
 * subscription outside that scope, so cancelRequests stops only the status query.
 */
package com.rensarix.lanzhi_home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AxqUpdateViewModel : ViewModel() {

    /**
     * 查询AXQ状态
     */
    fun queryAxqStatus(callBack: (AxqStatusBean?) -> Unit) {
        viewModelScope.launch {
            try {
                callBack(CommonNetwork.requestAxqStatus())
            } catch (e: Exception) {
                // Any exception thrown during the request yields a null status before the
                // exception goes to handleException.
                callBack(null)
                e.handleException()
            }
        }
    }

    /**
     * 注册AXQ
     */
    fun registerAxq(context: Context, callBack: (Boolean, String?) -> Unit) {
        // context must implement LifecycleOwner, or the cast throws ClassCastException before any
        // request is sent.
        CommonNetwork.requestAxqRegister("B", null)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<AxqRegisterBean>() {
                override fun onSuccess(bean: AxqRegisterBean?) {
                    if (bean?.isSuccess == true) {
                        callBack(true, bean.axquid ?: "")
                    } else {
                        // Failure, including a null bean, reports false with sbyy, or an empty
                        // string when that is null.
                        callBack(false, bean?.sbyy ?: "")
                    }
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable?): Boolean {
                    // The error path also invokes callBack with false, using the ClientException
                    // response message and otherwise an empty string, then leaves the handled
                    // decision to the base class.
                    callBack(false, (e as? ClientException)?.resp?.message ?: "")
                    return super.shouldHandle(e)
                }
            })
    }

    /**
     * 取消请求的方法
     */
    fun cancelRequests() {
        viewModelScope.cancel()
    }
}
