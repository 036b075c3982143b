/*
 * Submits two unregister requests by code token and reports each result as a success flag plus a
 * message. Both methods use one pipeline: schedule with the context, bind to the lifecycle, then
 * turn the UnregisterBean into the callback's arguments. Errors go to an ErrorConsumer, which is
 * not given the lambda.
 */
package com.rensarix.lanzhi_mine.setting.presenter

import android.content.Context
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.UnregisterBean

class UnregisterPresenter : BasePresenter() {

    fun submitUnregister(context: Context, codeTk: String, callBack: (Boolean, String) -> Unit) {
        MineRepository.fetchUnregisterInfo(codeTk)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(UnregisterCallback(callBack), ErrorConsumer())
    }

    fun submitUnregisterCheck(context: Context, codeTk: String, callBack: (Boolean, String) -> Unit) {
        MineRepository.fetchClerkUnregister(codeTk)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(UnregisterCodeCallback(callBack), ErrorConsumer())
    }

    class UnregisterCallback(private val callBack: (Boolean, String) -> Unit) : ResponseConsumer<UnregisterBean>() {
        override fun onSuccess(bean: UnregisterBean?) {
            // Success means jg equals "0". A null bean gives (false, ""), and jg "0" with a null
            // tsxx gives (true, "").
            callBack(bean?.jg == "0", bean?.tsxx ?: "")
        }
    }

    class UnregisterCodeCallback(private val callBack: (Boolean, String) -> Unit) : ResponseConsumer<UnregisterBean>() {
        override fun onSuccess(bean: UnregisterBean?) {
            // Uses the same mapping as UnregisterCallback.
            callBack(bean?.jg == "0", bean?.tsxx ?: "")
        }
    }

}
