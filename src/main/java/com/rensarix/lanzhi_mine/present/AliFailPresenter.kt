/*
 * Fetches link info through MineRepository.fetchWeiXinOffUrl with the fixed argument "1", delivers
 * it on the main thread through RxSchedulers and binds the subscription to the presenter
 * lifecycle. The result goes straight to the callback, or null on error.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.WeiXinOffUrlInfo

/**
 * 支付宝失败页的 Presenter
 */
class AliFailPresenter : BasePresenter() {

    /**
     * 获取链接信息，失败时回调 null
     */
    fun fetchOffUrlInfo(context: Context, callBack: (WeiXinOffUrlInfo?) -> Unit) {
        MineRepository.fetchWeiXinOffUrl("1")
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<WeiXinOffUrlInfo?>() {
                    override fun onSuccess(result: WeiXinOffUrlInfo?) {
                        callBack(result)
                    }
                }, object : ErrorConsumer() {
                    override fun handleError(throwable: Throwable) {
                        // The caller still gets a call on failure, with null, before the base
                        // ErrorConsumer handling proceeds.
                        callBack(null)
                        super.handleError(throwable)
                    }
                })
    }
}
