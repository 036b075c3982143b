/*
 * Submits identity document fields for award verification through
 * MineRepository.submitAccountInfo. The no-argument callback runs only when the request succeeds;
 * errors go to a default ErrorConsumer and the callback is never invoked for them.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.api.MineRepository

class AwardIdentifyVerifyPresenter : BasePresenter() {

    fun verifyAwardIdentity(context: Context?, zjhm: String?, zjlx: String?, zjzpz: String?, zjzfmz: String?, yxqz: String?,
                          callBack: () -> Unit) {
        // The five nullable fields are forwarded in the order received, without checks, and the
        // NullInfo body is ignored.
        MineRepository.submitAccountInfo(zjhm, zjlx, zjzpz, zjzfmz, yxqz)
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<NullInfo?>() {
                    override fun onSuccess(info: NullInfo?) {
                        callBack()
                    }
                }, ErrorConsumer())
    }
}
