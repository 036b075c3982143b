/*
 * Wraps three network requests for a verification-code flow: requesting a code for the session's
 * mobile number, verifying an entered code, and checking a picture code. Each request is moved to
 * the main thread with RxSchedulers.toMain(context) and bound to the presenter's lifecycle. Each
 * reports its outcome only through a lambda the caller supplies. checkPicCode hands back an aqm
 * value, and the other two requests take an aqm argument.
 */
package com.rensarix.lanzhi_mine.setting.presenter

import android.content.Context
import com.quaravel.lib_bean.bean.CheckPicCodeInfo
import com.quaravel.lib_bean.bean.GetValidCodeInfo
import com.quaravel.lib_bean.bean.VerifyValidCodeInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.business_common.api.CommonNetwork
import io.reactivex.functions.Consumer

class ValidateCodePresenter : BasePresenter() {

    /**
     * The lambda fires only for response states "1" or "0". Other states and transport errors go
     * to a plain ErrorConsumer, so the caller gets no reply in those cases.
     */
    fun requestValidCode(
        context: Context, bt: String, aqm: String,
        callBack: (errorCount: Int) -> Unit
    ) {
        CommonNetwork.requestValidCode(UserSession.getMobile(), "C", bt, null, null, aqm)
            .compose(RxSchedulers.toMain(context))
            .`as`(bindLifecycle())
            .subscribe(Consumer { onValidCodeResponse(callBack, it) }, ErrorConsumer())
    }

    private fun onValidCodeResponse(
        callBack: (errorCount: Int) -> Unit,
        resp: CommonResp<GetValidCodeInfo>
    ) {
        // States "1" and "0" are treated alike here; only the error count from the result is
        // passed on.
        when (resp.state) {
            "1", "0" -> {
                val data = resp.result
                callBack(data?.errorCount.toIntOrZero())
            }

            else -> throw ClientException(resp)
        }
    }

    /**
     * The lambda can be reached from both the success path and the error path. On any error it
     * receives (null, 0, false, "").
     */
    fun verifyValidCode(
        context: Context, code: String, bt: String, aqm: String,
        callBack: (verifyValidCode: VerifyValidCodeInfo?, errorCount: Int, readOnly: Boolean, message: String?) -> Unit
    ) {
        CommonNetwork.verifyValidCode(UserSession.getMobile(), code, bt, null, null, aqm)
            .compose(RxSchedulers.toMain(context))
            .`as`(bindLifecycle())
            .subscribe(
                Consumer { onVerifyResponse(callBack, it) },
                VerifyErrorCallback(callBack)
            )
    }

    private fun onVerifyResponse(
        callBack: (verifyValidCode: VerifyValidCodeInfo?, errorCount: Int, readOnly: Boolean, message: String?) -> Unit,
        resp: CommonResp<VerifyValidCodeInfo>
    ) {
        // For state "1", an empty or missing error count gives (null, 0, false, message). A count
        // such as "3" gives (null, 3, true, message). A non-numeric count makes toInt throw, and
        // that exception is delivered to VerifyErrorCallback.
        when (resp.state) {
            "1" -> {
                val data = resp.result
                if (data?.errorCount.isNullOrEmpty()) {
                    callBack(null, 0, false, resp.message)
                } else {
                    val errorCount = resp.result?.errorCount?.toInt() ?: 0
                    callBack(null, errorCount, true,  resp.message)
                }
            }

            "0" -> {
                val data = resp.result
                callBack(data, 0, false,  resp.message)
            }

            else -> throw ClientException(resp)
        }
    }

    private class VerifyErrorCallback(
        private val callBack: (verifyValidCode: VerifyValidCodeInfo?, errorCount: Int, readOnly: Boolean, message: String?) -> Unit
    ) : ErrorConsumer() {

        /**
         * The caller is notified first, then the base class decides how the error itself is
         * handled.
         */
        override fun shouldHandle(throwable: Throwable): Boolean {
            callBack(null, 0, false, "")
            return super.shouldHandle(throwable)
        }
    }

    fun checkPicCode(
        context: Context, yzmid: String, result: String,
        callBack: (success: Boolean, message: String?, aqm: String?) -> Unit
    ) {
        // The success consumer is CheckPicCodeCallback and the error consumer is
        // ClientErrorCallback.
        CommonNetwork.checkPicCodeV2(yzmid, result)
            .compose(RxSchedulers.toMain(context))
            .`as`(bindLifecycle())
            .subscribe(
                CheckPicCodeCallback(callBack),
                ClientErrorCallback(callBack)
            )
    }

    private class CheckPicCodeCallback(
        private val callBack: (success: Boolean, message: String?, aqm: String?) -> Unit
    ) : ResponseConsumer<CheckPicCodeInfo>() {

        override fun onSuccess(info: CheckPicCodeInfo?) {
            // Success always reports an empty message, and a missing aqm becomes "" through
            // orEmpty.
            callBack(true, "", info?.aqm.orEmpty())
        }
    }

    private class ClientErrorCallback(
        private val callBack: (success: Boolean, message: String?, aqm: String?) -> Unit
    ) : ErrorConsumer() {

        override fun shouldHandle(e: Throwable?): Boolean {
            // Only a ClientException reaches the caller, carrying the server message and the
            // literal "err" in the aqm slot. Other errors, such as network failures, only get the
            // base handling.
            if (e is ClientException) {
                callBack(false, e.resp?.message, "err")
            }
            return super.shouldHandle(e)
        }
    }

}
