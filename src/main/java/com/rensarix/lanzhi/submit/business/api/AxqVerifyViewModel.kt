/*
 * Wraps the network calls of a verification-code and signing flow. Each coroutine method runs in
 * viewModelScope and passes its result to codeLiveData or a callback. A response counts as success
 * only when its state is "0". A failure calls back with false, then goes to handleException.
 * axqCreate writes the returned ids back into the caller's SubmitInfo. submitAgreement instead
 * uses a subscription bound to the lifecycle of the given context, and on success stores the
 * cleared SubmitInfo under a per-user key.
 */
package com.rensarix.lanzhi.submit.business.api

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.AxqCodeBean
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.business_common.helper.FileIdMapCache
import kotlinx.coroutines.launch

class AxqVerifyViewModel : ViewModel() {
    /**
     * Set only by getCode on success, so a failed request leaves the previous value in place.
     */
    val codeLiveData = MutableLiveData<AxqCodeBean>()

    fun getCode(flagA: Boolean, flagD: Boolean, sendFlag: Boolean, flagF: Boolean, axquid: String, flagE: Boolean) {
        viewModelScope.launch {
            try {
                // Flags are checked in this order: F, D, E, then A. For example, flagD and flagA
                // both true gives "D", and all flags false gives "B".
                val type = when {
                    flagF -> "F"
                    flagD -> "D"
                    flagE -> "E"
                    flagA -> "A"
                    else -> "B"
                }
                val result = CommonNetwork.requestAxqCode(type, sendFlag, axquid)
                codeLiveData.value = result
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun verifyCode(axquid: String, code: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val result = CommonNetwork.checkAxqBinding(axquid, code)
                // Only state "0" counts as verified; any other state, or an exception, gives
                // false.
                callBack.invoke(result.state == "0")
            } catch (e: Exception) {
                callBack.invoke(false)
                e.handleException()
            }
        }
    }

    fun axqCreate(uid: String, text: SubmitInfo, callBack: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            try {
                val result = CommonNetwork.createAxq(uid, text)
                // If result.result is null, both fields are set to null, replacing any values text
                // already held.
                text.axqTpid = result.result?.axqTpid
                text.otherInfo.contractNo = result.result?.contractNo
                callBack.invoke(result.state == "0", result.message?:"")
            } catch (e: Exception) {
                // A ClientException reports the server's message, or an empty one if it has none;
                // any other exception reports a fixed retry text.
                callBack.invoke(false, if (e is ClientException) e.resp?.message?: "" else "签约失败，重新签约")
                e.handleException()
            }
        }
    }

    //修改收款人及签署协议
    fun changeAcquirer(text: SubmitInfo, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val result = SubmitNetwork.submitInfo(text)
                callBack.invoke(result.state == "0")
            } catch (e: Exception) {
                callBack.invoke(false)
                e.handleException()
            }
        }
    }

    fun stallUpgrade(text: SubmitInfo, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val result = SubmitNetwork.resubmitInfo(text)
                callBack.invoke(result.state == "0")
            } catch (e: Exception) {
                callBack.invoke(false)
                e.handleException()
            }
        }
    }

    fun submitAgreement(context: Context, text: SubmitInfo, callBack: (Boolean) -> Unit) {
        // The context must be a LifecycleOwner, otherwise this cast throws before any request is
        // made.
        SubmitNetwork.applyMerchant(text)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<NullInfo>() {
                override fun onSuccess(result: NullInfo) {
                    // These agreement and signing fields are cleared before the save below, so the
                    // stored copy never keeps them.
                    text.isAgree = false
                    text.otherInfo.acquiringAgreementPhotoId = null
                    text.otherInfo.fullAcquiringAgreementPhotoId = null
                    text.isSign = false
                    //进件成功：1 保存数据
                    val dataKey = "${UserSession.getUserId()}_submitType_${if (text.baseInfo.merchantType != "4") "1" else "4"}"
                    KvStore.getDefaultStore().encode(dataKey, GsonUtils.toJson(text))

                    //进件成功2：清除提交数据
                    FileIdMapCache.clear()

                    //进件成功3， 提示签约
                    callBack.invoke(true)
                }
            }, object : ErrorConsumer() {
                // Reports failure to the caller, then returns true.
                override fun shouldHandle(e: Throwable): Boolean {
                    callBack.invoke(false)
                    return true
                }
            })
    }
}
