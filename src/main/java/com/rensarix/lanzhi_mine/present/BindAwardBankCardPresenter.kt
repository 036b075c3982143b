/*
 * Reads the award account and submits a bank card change through MineRepository, with both
 * subscriptions bound to the presenter lifecycle. fetchAwardAccount uses the context-taking
 * Observable transformer, while bindAwardBankCard uses the context-free ioToMainSingle
 * transformer. Both report only success and leave errors to a default ErrorConsumer, so the
 * callbacks are not called on failure.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo
import com.quaravel.lib_bean.bean.mine.ZtBean
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.api.MineRepository

/**
 * 奖励银行卡绑定页的 Presenter
 */
class BindAwardBankCardPresenter : BasePresenter() {

    fun fetchAwardAccount(context: Context?, callBack: (AwardAccountInfo) -> Unit) {
        MineRepository.fetchAwardAccount()
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<AwardAccountInfo>() {
                    // The result type is non-null, so the callback always receives an
                    // AwardAccountInfo instance.
                    override fun onSuccess(result: AwardAccountInfo) {
                        callBack(result)
                    }
                }, ErrorConsumer())
    }

    fun bindAwardBankCard(
        verificationSzm: String?,
        requestId: String?,
        mKhmc: String,
        info: ChangeBankCardReqInfo?,
        callBack: (ZtBean?) -> Unit
    ) {
        // Arguments pass through in order; mKhmc is the only non-null one, and the ZtBean result,
        // possibly null, goes to the callback unchanged.
        MineRepository.changeBankCard(verificationSzm, requestId, mKhmc, info)
                .compose(RxSchedulers.ioToMainSingle())
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<ZtBean?>() {
                    override fun onSuccess(bean: ZtBean?) {
                        callBack(bean)
                    }
                }, ErrorConsumer())
    }
}
