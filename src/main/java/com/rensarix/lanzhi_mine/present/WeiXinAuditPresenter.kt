/*
 * Runs two MineRepository requests, each scheduled through RxSchedulers for the given context and
 * bound to the presenter lifecycle before subscribing.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.SignInfo

class WeiXinAuditPresenter : BasePresenter() {

    fun loadAuditResult(context: Context?, callBack: (resp: Any?) -> Unit) {
        // Errors go to a plain ErrorConsumer, so callBack runs only on success.
        MineRepository.sendAuthRequest("0")
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(AuditResultObserver(callBack), ErrorConsumer())
    }

    fun loadAuditSignInfo(context: Context, callBack: (signInfo: SignInfo?) -> Unit) {
        // Failure also reaches callBack as null, the same value as an empty response.
        MineRepository.fetchSignInfo("")
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(AuditSignInfoObserver(callBack), AuditErrorObserver(callBack))
    }
}
