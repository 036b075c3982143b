/*
 * Queries an audit result and fetches sign info through MineRepository on the RxSchedulers
 * IO-to-main chain, with each subscription bound to the presenter lifecycle. Only fetchSignInfo
 * reports failures back. queryAuditResult leaves errors to a plain ErrorConsumer, so its callback
 * fires only on success.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.SignInfo

/**
 * 支付宝审核页的 Presenter
 */
class AliAuditPresenter : BasePresenter() {

    /**
     * 查询支付宝审核结果
     */
    fun queryAuditResult(context: Context?, callBack: (Any?) -> Unit) {
        // The literal "1" goes to sendAuthRequest as is, and the response is forwarded untyped as
        // Any? for the caller to interpret.
        MineRepository.sendAuthRequest("1")
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<Any?>() {
                    override fun onSuccess(any: Any?) {
                        callBack(any)
                    }
                }, ErrorConsumer())
    }

    /**
     * 获取签约信息，失败时回调 null
     */
    fun fetchSignInfo(context: Context, callBack: (SignInfo?) -> Unit) {
        MineRepository.fetchSignInfo("")
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<SignInfo?>() {
                    override fun onSuccess(result: SignInfo?) {
                        callBack(result)
                    }
                }, object : ErrorConsumer() {
                    override fun handleError(throwable: Throwable) {
                        // Null is sent before the base handler runs, so an error and a successful
                        // null result look the same to the caller.
                        callBack(null)
                        super.handleError(throwable)
                    }
                })
    }
}
