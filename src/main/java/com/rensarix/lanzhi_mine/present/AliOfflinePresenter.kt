/*
 * Loads sign info through MineRepository.fetchSignInfo on the RxSchedulers IO-to-main chain, bound
 * to the presenter lifecycle, and hands the result or null to the callback. The nullable context
 * is passed straight to ioToMainObservableDefault.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.SignInfo

class AliOfflinePresenter : BasePresenter() {

    /**
     * 获取签约信息，失败时回调 null
     */
    fun fetchOfflineSignInfo(context: Context?, callBack: (SignInfo?) -> Unit) {
        MineRepository.fetchSignInfo("")
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<SignInfo?>() {
                    override fun onSuccess(result: SignInfo?) {
                        callBack(result)
                    }
                }, object : ErrorConsumer() {
                    override fun handleError(throwable: Throwable) {
                        // Delegating after the callback means a failed request still reaches the
                        // caller, as null, before the base handling runs.
                        callBack(null)
                        super.handleError(throwable)
                    }
                })
    }
}
