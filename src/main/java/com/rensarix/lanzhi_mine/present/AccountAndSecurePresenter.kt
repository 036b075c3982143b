/*
 * Wraps the refund-permission query and update calls from MineRepository in Rx chains that run on
 * an IO thread and deliver on the main thread through RxSchedulers. Each chain is bound to the
 * presenter lifecycle through bindLifecycle(). Both methods turn the outcome into a Boolean
 * callback: true on success and false once the error consumer is asked about a failure.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.RefundPermBean
import io.reactivex.schedulers.Schedulers

class AccountAndSecurePresenter : BasePresenter() {

    /**
     * 获取退款权限
     * callback: true=有权限，false=无权限或请求失败
     */
    fun checkRefundPermission(context: Context, callback: (Boolean) -> Unit) {
        MineRepository.fetchRefundPerm()
            .subscribeOn(Schedulers.io())
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<RefundPermBean?>() {
                override fun onSuccess(bean: RefundPermBean?) {
                    // A null bean counts as no permission, so the caller gets false both for a
                    // missing body and for hasPermission() returning false.
                    callback(bean != null && bean.hasPermission())
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable?): Boolean {
                    // The callback runs inside shouldHandle before the base class decides, so the
                    // caller hears of every failure whatever the base does with the error.
                    callback(false)
                    return super.shouldHandle(e)
                }
            })
    }

    /**
     * 根据 tkqx 变更退款权限
     */
    fun checkPermissionByType(context: Context, tkqx: String, callback: (Boolean) -> Unit) {
        // tkqx is forwarded unchanged; success reports true whatever the NullInfo body holds,
        // including null.
        MineRepository.updateRefundPermission(tkqx)
            .subscribeOn(Schedulers.io())
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<NullInfo?>() {
                override fun onSuccess(info: NullInfo?) {
                    callback(true)
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable?): Boolean {
                    callback(false)
                    return super.shouldHandle(e)
                }
            })
    }
}
