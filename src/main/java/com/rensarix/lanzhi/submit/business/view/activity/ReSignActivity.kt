/*
 * Runs a re-sign screen: tapping the button requests re-signing, then a countdown runs on that
 * button, and when it ends the screen checks whether signing went through and navigates on
 * success. A positive time from viewModel.queryReSign starts beginCountdown, which disables the
 * button and relabels it each second. When the countdown completes, the check depends on
 * UserSession.getPayCodeStateInfo().isL3: that branch calls getQuickBranchInfo and tests spzt, the
 * other calls checkSignStatus, which tests the refreshed pay code status. The countdown
 * subscription lives in one field, disposed when a new countdown starts and in onDestroy.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.helper.PayCodeStateHandler
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.ResignViewModel
import com.rensarix.lanzhi.submit.databinding.ImageTextBinding
import com.rensarix.lib_widget.dialog.LoadingDialog
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ReSignActivity : BaseDataBindingCoroutineScopeActivity<ResignViewModel, ImageTextBinding>() {

    /**
     * Holds the current countdown subscription; beginCountdown replaces it each time it runs.
     */
    private var disposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_submit_resign
    }

    override fun initView() {

    }

    override fun initObservers() {

    }

    override fun initData() {
        RxViews.bindClick(findViewById<ImageView>(R.id.closeImg), this) {
            finish()
        }
        RxViews.bindClick(findViewById<TextView>(R.id.reSignBtn), this) {
            LoadingDialog.show(this)
            viewModel.queryReSign {
                LoadingDialog.close()
                // A null result, or a time of zero or less, starts no countdown and leaves the
                // button enabled.
                if ((it?.getTime() ?: 0) > 0) {
                    beginCountdown(it?.getTime() ?: 0)
                }
            }
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    private fun beginCountdown(seconds: Int) {
        // Cancels any earlier countdown so two timers never update the same button.
        disposable?.dispose()
        findViewById<TextView>(R.id.reSignBtn).isEnabled = false

        // Emits 0 to seconds-1, the first at once and then one per second; with seconds = 5 the
        // label reads 5s, 4s, 3s, 2s, 1s and completes just after the fifth tick, about 4 seconds
        // in.
        disposable = Flowable.intervalRange(0, seconds.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                findViewById<TextView>(R.id.reSignBtn).text = "重新签约(${seconds - it}s)"
            }
            .doOnComplete {
                findViewById<TextView>(R.id.reSignBtn).text = "重新签约"
                findViewById<TextView>(R.id.reSignBtn).isEnabled = true
                LoadingDialog.show(this)
                if (UserSession.getPayCodeStateInfo().isL3){
                    viewModel.getQuickBranchInfo {
                        LoadingDialog.close()
                        // Only spzt "1" leaves the screen; any other value closes the dialog and
                        // keeps the user here with the button enabled.
                        if (it?.spzt == "1") {
                            ARouter.getInstance().build("/submit/AuditSuccessActivity")
                                .withBoolean("isfromspecialsign", false)
                                .withSerializable("key_common_data", it)
                                .navigation()
                            finish()
                        }
                    }
                }else {
                    checkSignStatus { result ->
                        LoadingDialog.close()
                        if (result) {
                            ARouter.getInstance().build("/submit/AuditSuccessActivity").navigation()
                            finish()
                        }
                    }
                }
            }
            .subscribe()
    }


    /**
     * Reports true only when the refreshed pay code state has status "4"; an error reports false,
     * so the caller still closes its loading dialog.
     */
    private fun checkSignStatus(onResult: (Boolean) -> Unit) {
        CommonNetwork.merchantLogin()
            .flatMap { paycodeResult ->
                PayCodeStateHandler.handlePayCodeState(paycodeResult)
                // handlePayCodeState is called only for its effect; the login result is passed on
                // unchanged.
                Observable.just(paycodeResult)
            }
            .compose(RxSchedulers.ioToMainSingle())
            .`as`(CommonUtils.bindLifecycle(this))
            .subscribe(object : ResponseConsumer<PayCodeStateInfo>() {
                override fun onSuccess(t: PayCodeStateInfo?) {
                    UserRoomStore.getInstance().apply {
                        // Clears before saving so the newly fetched state t replaces whatever was
                        // held before.
                        clearPayCodeState()
                        savePayCodeState(t)
                        if (t?.status == "4") onResult(true) else onResult(false)
                    }
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(throwable: Throwable): Boolean {
                    onResult(false)
                    // After reporting false, the error still goes to the base consumer's own
                    // handling.
                    return super.shouldHandle(throwable)
                }
            })
    }
}
