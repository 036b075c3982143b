/*
 * Drives a bank-card binding screen by sending network requests and passing each result to the
 * BankCardView given at construction. Four methods build Rx chains that switch threads through
 * RxSchedulers, bind to the presenter via bindLifecycle(), and report success through a
 * ResponseConsumer. getStoreList instead launches a coroutine in lifecycleOwner's lifecycleScope.
 * The presenter holds only the view, and no method depends on another having run first.
 */
package com.rensarix.lanzhi_mine.account.presenter

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.quaravel.lib_bean.bean.BankArrayInfo
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo
import com.quaravel.libs.common.api.finance.FinanceRepository
import com.quaravel.libs.common.api.bank.BankRepository
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.AxqRegisterBean
import com.rensarix.lanzhi_mine.account.view.BankCardView
import kotlinx.coroutines.launch

class BindNewBankCardPresenter(private val iView: BankCardView) : BasePresenter() {

    /**
     * 变更银行卡
     */
    fun changeBankCard(context: Context?, info: ChangeBankCardReqInfo?) {
        // The Flowable from checkVerifyCode is scheduled with context and bound before
        // subscribing. Failures go to a plain ErrorConsumer, so the view is only called on
        // success.
        FinanceRepository.checkVerifyCode(info)
            .compose(RxSchedulers.ioToMainFlowableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<ChangeBankCardResultInfo>() {
                override fun onSuccess(info: ChangeBankCardResultInfo) {
                    iView.showChangeResult(info)
                }
            }, ErrorConsumer())
    }

    //加载本地门店列表
    fun getStoreList() {
        // The coroutine runs in the scope of lifecycleOwner from BasePresenter. Any Exception
        // thrown by the store fetch or by showStores is passed to handleException and never
        // reaches the view.
        lifecycleOwner.lifecycleScope.launch {
            try {
                val data = CommonNetwork.getStoreList()
                iView.showStores(data)
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    //加载 Axq 注册信息
    fun loadAxquid(context: Context) {
        CommonNetwork.requestAxqRegister("C", null)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<AxqRegisterBean>() {
                override fun onSuccess(bean: AxqRegisterBean?) {
                    // A null bean or a null axquid is shown as an empty string, so showMessage
                    // never receives null.
                    iView.showMessage(bean?.axquid ?: "")
                }
            }, ErrorConsumer())
    }

    //调用接口，校验银行卡
    fun validateBankCard(yhkh: String?, context: Context) {
        CommonNetwork
            .checkBankCard(yhkh)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<NullInfo>() {
                override fun onSuccess(info: NullInfo?) {
                    //校验通过
                    iView.showSwitchState(true)
                }
            }, object : ErrorConsumer() {
                // Every failure, whatever its cause, sets the switch to false. This handler
                // returns true, while the one in loadBankArray returns false.
                override fun shouldHandle(e: Throwable): Boolean {
                    //校验失败
                    iView.showSwitchState(false)
                    return true
                }
            })
    }

    //加载银行信息
    fun loadBankArray(context: Context, lhh: String, yhkh: String) {
        BankRepository.fetchBankByCard(lhh, yhkh)
            .compose(RxSchedulers.ioToMainFlowableWithHooks(context, false))
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<BankArrayInfo>() {
                override fun onSuccess(info: BankArrayInfo) {
                    iView.showBankArray(info)
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    // On any failure the view receives null in place of bank data. This handler
                    // then returns false, unlike the handler in validateBankCard.
                    iView.showBankArray(null)
                    return false
                }
            })
    }
}
