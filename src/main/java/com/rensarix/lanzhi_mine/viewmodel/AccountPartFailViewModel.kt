/*
 * Checks and switches the account behind a partial-failure screen, and reports each outcome only
 * through a callback from the caller. changeAccount runs a suspend call in viewModelScope.
 * verifyAccount uses an Rx Flowable bound to the caller's lifecycle, so the context passed in must
 * be a LifecycleOwner.
 */
package com.rensarix.lanzhi_mine.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo
import com.quaravel.libs.common.api.finance.FinanceRepository
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.lanzhi_mine.api.FinanceModel
import kotlinx.coroutines.launch

class AccountPartFailViewModel : ViewModel() {
    /**
     * 切换账户
     */
    fun changeAccount(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                FinanceModel.changeAccount()
                // The callback receives true only after FinanceModel.changeAccount returns without
                // throwing. Any exception gives false first, then goes to handleException.
                callBack.invoke(true)
            } catch (e: Exception) {
                callBack.invoke(false)
                e.handleException()
            }
        }
    }

    fun verifyAccount(context: Context?, callBack: (AccountVerifyInfo?) -> Unit) {
        FinanceRepository.fetchAccountVerifyStatus()
            .compose(RxSchedulers.ioToMainFlowableDefault(context))
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(VerifySuccessCallback(callBack), VerifyErrorCallback(callBack))
    }

    private class VerifySuccessCallback(private val callBack: (AccountVerifyInfo?) -> Unit) :
        ResponseConsumer<AccountVerifyInfo>() {
        override fun onSuccess(t: AccountVerifyInfo?) {
            callBack.invoke(t)
        }
    }

    private class VerifyErrorCallback(private val callBack: (AccountVerifyInfo?) -> Unit) :
        ErrorConsumer() {
        override fun shouldHandle(throwable: Throwable): Boolean {
            // A failed verification reaches the caller as null, the same value the success path
            // passes on when the response has no data.
            callBack.invoke(null)
            return true
        }
    }
}
