/*
 * Runs the network steps of changing a mobile number and reports each outcome through a
 * caller-supplied callback, keeping no state of its own between calls. The carrier check and the
 * number change run as coroutines in viewModelScope, and any exception becomes a null or false
 * callback. Requesting an SMS code, verifying it and checking a picture code use Rx observables,
 * moved from io to the main thread and bound to the given context's lifecycle. For these the
 * context must be a LifecycleOwner, or the cast throws before any request is made. Response state
 * "0" (and sometimes "1") reaches the callback, while other states raise ClientException.
 */
package com.rensarix.business_common.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.CheckPicCodeInfo
import com.quaravel.lib_bean.bean.GetValidCodeInfo
import com.quaravel.lib_bean.bean.VerifyValidCodeInfo
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.JudgeCmccInfo
import com.rensarix.business_common.bean.ModifyMobileBean
import kotlinx.coroutines.launch

class ModifyMobileViewModel : ViewModel() {

    /**
     * 验证手机号码
     */
    fun checkMobile(mobile: String, callBack: (JudgeCmccInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val data = CommonNetwork.judgeCmccMobile(mobile, "02")
                callBack(data)
            } catch (e: Exception) {
                // The callback receives null before the exception is passed to handleException, so
                // the caller is notified even if that handling shows an error itself.
                callBack.invoke(null)
                handleException(e)
            }
        }
    }

    /**
     * 修改手机号码
     */
    fun changeMobile(mobile: String, codeTk: String, callBack: (Boolean, ModifyMobileBean?) -> Unit) {
        viewModelScope.launch {
            try {
                val data = CommonNetwork.changeMobile(mobile, codeTk)
                callBack(true, data)
            } catch (e: Exception) {
                // Failure is reported as (false, null); a successful call always passes true, even
                // when data is null.
                callBack.invoke(false, null)
                handleException(e)
            }
        }
    }

    /**
     * 获取验证码
     */
    fun getValidCode(context: Context, mobile: String, extra: String?, callBack: (String, GetValidCodeInfo?, String, Boolean) -> Unit) {
        // The Rx chain's success path goes through handleGetValidCodeResult, and any error reaches
        // the ErrorConsumer below.
        CommonNetwork
            .requestValidCode(mobile, "C", "K", null, null, extra)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe({
                handleGetValidCodeResult(callBack, it)
            }, object : ErrorConsumer() {
                override fun shouldHandle(throwable: Throwable): Boolean {
                    // Every error first reaches the caller as ("", null, "", false), and only then
                    // does the base ErrorConsumer decide whether it handles the throwable.
                    callBack("", null, "", false)
                    return super.shouldHandle(throwable)
                }
            })
    }

    private fun handleGetValidCodeResult(callBack: (String, GetValidCodeInfo?, String, Boolean) -> Unit, response: CommonResp<*>) {
        // The last Boolean passed to the callback is true only when state "1" yields a non-empty
        // tip from jxbs and tslx; every other callback passes false.
        when (response.state) {
            "0" -> {
                callBack(response.state ?: "", response.result as GetValidCodeInfo?, response.message
                    ?: "", false)
            }

            "1" -> {
                // The tip is empty unless both error flags equal "1". When they do, the server
                // message is used, or the built-in notice if that message is null or empty.
                val extraTips = if (response.error?.jxbs == "1" &&
                    response.error?.tslx == "1") {
                    // 无服务端提示时使用默认的店铺关闭提示
                    val message = response.message ?: ""
                    if (message == "") {
                        "您的店铺因政策规定已被关闭，无法登录。可联系客服/ 400-000-0000 /咨询和申述。"
                    } else {
                        message
                    }
                } else {
                    ""
                }
                // With no tip, the caller still gets the state, the result and the message, and
                // ClientException is thrown afterwards. With a tip, the callback gets the tip as
                // its message and nothing is thrown.
                if (extraTips == "") {
                    callBack(response.state ?: "", response.result as GetValidCodeInfo?, response.message
                        ?: "", false)
                    throw ClientException(response)
                } else {
                    callBack(response.state ?: "", response.result as GetValidCodeInfo?,
                        extraTips, true)
                }
            }

            else -> {
                // Any state other than "0" or "1", including null, skips the callback here and
                // throws.
                throw ClientException(response)
            }
        }
    }

    /**
     * 校验手机验证码
     */
    fun verifyValidCode(context: Context, mobile: String, code: String, callBack: (String, VerifyValidCodeInfo?, String?) -> Unit) {
        CommonNetwork.verifyValidCode(mobile, code, "K", null, null, null)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe({
                handleVerifyValidCodeResult(callBack, it)
            }, object : ErrorConsumer() {
                override fun shouldHandle(throwable: Throwable): Boolean {
                    callBack("", null, "")
                    return super.shouldHandle(throwable)
                }
            })
    }

    private fun handleVerifyValidCodeResult(callBack: (String, VerifyValidCodeInfo?, String?) -> Unit,
                                            response: CommonResp<*>) {
        // Both "0" and "1" reach the callback with the raw message, which may be null, so the
        // caller must tell the two states apart.
        when (response.state) {
            "0", "1" -> {
                callBack(response.state ?: "", response.result as VerifyValidCodeInfo?, response.message)
            }

            else -> {
                throw ClientException(response)
            }
        }
    }

    /**
     * 校验图片验证码
     */
    fun checkPicCode(context: Context, yzmid: String, result: String, callBack: (Boolean, String?) -> Unit) {
        CommonNetwork.checkPicCodeV2(yzmid, result)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<CheckPicCodeInfo>() {
                override fun onSuccess(data: CheckPicCodeInfo?) {
                    // Success passes true together with aqm, which is null when data is null.
                    callBack(true, data?.aqm)
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    // Only a ClientException produces a callback, with its response message. Any
                    // other throwable leaves the callback uncalled.
                    if (e is ClientException) {
                        val resp = e.resp
                        callBack(false, resp?.message)
                    }
                    return super.shouldHandle(e)
                }
            })
    }
}
