/*
 * Sends a verification code to the signed-in user's phone, checks the code the user types, and
 * then either returns a code token to the caller or opens the password-change route. The get-code
 * button calls the presenter directly while sendCount is below 2. From 2 to 5 it first requires
 * the image-captcha dialog, and at 6 or more it only shows lockedMessage. sendCount is updated
 * only from presenter callbacks. Each successful send starts a 60-second countdown that disables
 * the button. The captcha token is kept and passed along on verification.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.dialog.CodeVerifyDialog
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.setting.presenter.ValidateCodePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_validate_code.*

class ValidateCodeActivity : BaseActivity<ValidateCodePresenter>() {

    // Holds the running countdown so a new send or onDestroy can cancel it before another starts.
    private var timerDisposable: Disposable? = null
    // Send count as reported by the presenter. It picks the branch in onGetCodeClick: below 2
    // sends directly, 2 to 5 needs the captcha dialog, 6 or more is treated as locked.
    private var sendCount = 0
    private var captchaDialog: CodeVerifyDialog? = null
    private var mobile = ""
    // Default lock text, replaced by any non-empty lock message returned from verification.
    private var lockedMessage = "账号锁定，请稍后再试"
    // Stays empty until checkPicCode succeeds, and is then passed to verifyValidCode.
    private var captchaToken = ""
    // Extras are only put on the intent when start gets a non-zero request code, so a plain start
    // reads false here and "I" below.
    private val hasRequestFlag by lazy { intent.getBooleanExtra("hasRequest", false) }
    private val codeTypeLazy by lazy { intent.getStringExtra("codeType") ?: "I" }

    companion object {
        /**
         * With requestCode 0 no extras are passed, so the codeType argument is dropped and the
         * screen falls back to "I".
         */
        fun start(activity: Activity, requestCode: Int = 0, codeType: String = "I") {
            if (requestCode == 0) {
                activity.startActivity(Intent(activity, ValidateCodeActivity::class.java))
            } else {
                val intent = Intent(activity, ValidateCodeActivity::class.java)
                intent.putExtra("hasRequest", true)
                intent.putExtra("codeType", codeType)
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_validate_code

    override fun initViews() {
        mobile = UserSession.getMobile()
        // The length guard keeps replaceRange(3, 9) in bounds. An 11-digit number keeps its first
        // 3 and last 2 digits, with the middle 6 shown as asterisks.
        if (!mobile.isNullOrEmpty() && mobile.length > 9) {
            phoneText.text = "验证码将发送至${
                mobile.replaceRange(3, 9, "******")
            }"
        }
    }

    override fun initArguments() {
        presenter = ValidateCodePresenter()
    }

    override fun onViewReady() {
        // Reset each time the view becomes ready, so the captcha threshold starts over on a fresh
        // screen.
        sendCount = 0
        RxViews.bindClick(imgBack, this) { onBackClick() }
        RxViews.bindClick(getCode, this) { onGetCodeClick() }
        RxViews.bindTextChangeSkipInitial(codeEditor, this, 200L) {
            onCodeChanged(it)
        }
        RxViews.bindClick(sureBtn, this) { onSureClick() }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onGetCodeClick() {
        if (sendCount < 2) {
            presenter.requestValidCode(this, codeTypeLazy, "") { count ->
                sendCount = count
                ToastUtils.showToast("验证码已发送")
                startCountdown()
            }
            // Focus moves to the editor at once, before the send result comes back.
            codeEditor.requestFocus()
        } else if (sendCount < 6) {
            showCaptchaDialog()
        } else {
            ToastUtils.showToast(lockedMessage)
        }
    }

    // The text itself is unused; typing only re-evaluates whether the confirm button is enabled.
    private fun onCodeChanged(it: CharSequence) {
        updateSureButton()
    }

    private fun onSureClick() {
        when {
            // Codes shorter than 6 characters are rejected locally and never reach the presenter.
            codeEditor.text.length < 6 -> {
                showToast("验证码长度有误")
            }

            else -> {
                val code = codeEditor.text.toString()
                // sendCount is taken from the callback only on success. A non-empty lock message
                // replaces lockedMessage for this and later toasts.
                presenter.verifyValidCode(this, code, codeTypeLazy, captchaToken) { info, count, success, lockMsg ->
                    if (success) {
                        sendCount = count
                    }

                    if (!lockMsg.isNullOrEmpty()) {
                        lockedMessage = lockMsg
                    }

                    // A non-null info means the code was accepted. A caller that started this
                    // screen for a result gets codeTk back with RESULT_OK. Otherwise codeTk is
                    // forwarded to the password-change route, and the screen finishes either way.
                    if (info != null) {
                        if (!lockMsg.isNullOrEmpty()) {
                            ToastUtils.showToast(lockedMessage)
                        }
                        if (hasRequestFlag) {
                            val intent = Intent()
                            intent.putExtra("codeTk", info.codeTk.orEmpty())
                            setResult(Activity.RESULT_OK, intent)
                        } else {
                            ARouter.getInstance().build("/user/ModifyPwdActivity")
                                .withString("key_common_data", info.codeTk.orEmpty())
                                .navigation()
                        }
                        finish()
                    } else {
                        ToastUtils.showToast(lockedMessage)
                    }
                }
            }

        }
    }

    private fun showCaptchaDialog() {
        if (captchaDialog == null) {
            // Created once and reused. Code type "I" maps to "05", and any other type maps to
            // "04".
            captchaDialog = CodeVerifyDialog(this,
                    if (TextUtils.equals(codeTypeLazy, "I")) "05" else "04",
                    object : CodeVerifyDialog.OnBackListener {
                        override fun onBack(uuid: String, result: String) {
                            // 校验图片验证码
                            presenter.checkPicCode(this@ValidateCodeActivity, uuid, result) { success, error, token ->
                                if (success) {
                                    captchaDialog?.dismiss()
                                    captchaToken = token.orEmpty()
                                    // 验证码校验通过，发送验证码
                                    presenter.requestValidCode(this@ValidateCodeActivity,
                                        codeTypeLazy, token.orEmpty()) { count ->
                                        sendCount = count
                                        ToastUtils.showToast("验证码已发送")
                                        startCountdown()
                                    }
                                    codeEditor.requestFocus()
                                } else {
                                    // 验证失败
                                    captchaDialog?.showError(error!!)
                                    // The captcha error is cleared again after 2 seconds.
                                    Handler().postDelayed({
                                        captchaDialog?.hideError()
                                    }, 2000)
                                }
                            }
                        }
                    })
        } else {
            // Reopening the existing dialog refreshes its image instead of building a new dialog.
            captchaDialog?.refreshCaptcha()
        }
        captchaDialog?.show()
    }

    private fun startCountdown() {
        timerDisposable?.dispose()
        getCode.isEnabled = false
        // Emits 0 through 60, the first at once and then one per second, so the label counts from
        // 60s down to 0s before completion re-enables the button.
        timerDisposable = Flowable.intervalRange(0, 61, 0, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer<Long> { updateCountdown(it) })
            .doOnComplete {
                resetGetCodeButton()
            }
            .subscribe()
    }

    private fun updateCountdown(time: Long) {
        // For example, tick 15 shows "45s".
        getCode.text = "${60 - time}s"
    }

    private fun resetGetCodeButton() {
        getCode.text = "获取验证码"
        getCode.isEnabled = true
    }

    private fun updateSureButton() {
        // Any non-empty text enables the button; the 6-character length check happens only on
        // click.
        sureBtn.isEnabled = codeEditor.text.isNotEmpty()
    }

    override fun onDestroy() {
        // Stops the countdown so its callbacks no longer update views after the activity is
        // destroyed.
        timerDisposable?.dispose()
        super.onDestroy()
    }

}
