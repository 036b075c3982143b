/*
 * Drives the code-check step of changing a phone number: it sends a verification code to the
 * number from the launch intent, reads the typed code, verifies it and then submits the change.
 * The first send starts from initListeners. Once the server reports two failures, resend first
 * goes through a picture-captcha dialog, and that dialog's token is passed to the next send. Send
 * and verify failures both overwrite failCount from the server's errorCount, and six or more locks
 * resend and submit through mobileLocked. A 60-second RxJava countdown blocks resend between
 * sends, and a successful change opens the success screen.
 */
package com.rensarix.business_common.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.PrefsUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R
import com.rensarix.business_common.databinding.CodeVerifyBinding
import com.rensarix.business_common.dialog.CodeVerifyDialog
import com.rensarix.business_common.viewmodel.ModifyMobileViewModel
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 验证手机号验证码页面
 */
class ModifyMobileCheckActivity : BaseDataBindingCoroutineScopeActivity<ModifyMobileViewModel, CodeVerifyBinding>() {

    /**
     * Read once from the launch extra; a missing extra becomes an empty string, and initView then
     * shows no masked number.
     */
    private val mobileLazy by lazy {
        intent.getStringExtra("data") ?: ""
    }
    /**
     * Server-reported, not counted locally: each failing send or verify overwrites it from
     * errorCount, and a missing count resets it to 0.
     */
    private var failCount = 0
    /**
     * Built on the first captcha request and reused afterwards; later requests refresh the captcha
     * instead of building a new dialog.
     */
    private var loadingDialog: CodeVerifyDialog? = null

    /**
     *  倒计时
     */
    private var timerDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Latest typed code with surrounding control characters and all spaces removed; the submit
     * check and button state read it.
     */
    private var validCode = ""
    /**
     * Set only by lockInputs and never cleared here, so countdown completion and button updates
     * keep both controls disabled afterwards.
     */
    private var mobileLocked = false

    override fun getLayoutId(): Int = R.layout.activity_modify_mobile_check

    override fun initView() {
        setTitleText("手机号更换")
        bindingView.lifecycleOwner = this
        val mobile = mobileLazy
        // Masking needs at least 10 characters so that the range 3 until 9 exists, e.g.
        // 13812345678 becomes 138******78.
        if (!mobile.isNullOrEmpty() && mobile.length > 9) {
            val replaceMobile = mobile.replaceRange(3, 9, "******")
            bindingView.sendToText.text = "验证码将发送至$replaceMobile"
        }
    }

    override fun initData() {
        // 清除按钮
        RxViews.bindClick(bindingView.clearIcon, this) { clearInput() }
        // 倒计时取验证码/重新发送
        RxViews.bindClick(bindingView.countdownText, this) { onResendClick() }
        // 输入内容变化
        RxViews.bindTextChangeSkipInitial(bindingView.codeInput, this, 200) { codeText ->
            onInputChanged(codeText)
        }
        // 提交按钮
        RxViews.bindClick(bindingView.button, this) { onSubmitClick() }
    }

    /**
     * 清除输入框
     */
    private fun clearInput() {
        bindingView.codeInput.setText("")
    }

    /**
     *  输入内容变化
     */
    private fun onInputChanged(charSequence: CharSequence) {
        // The trim drops characters up to space at both ends and replace removes inner spaces, so
        // "12 34 56 " becomes "123456".
        validCode = charSequence.toString().trim { it <= ' ' }.replace(" ", "")
        // The clear icon shows only while the field has focus and holds text; INVISIBLE keeps its
        // layout space.
        bindingView.clearIcon.visibility =
            if (bindingView.codeInput.isFocused && validCode.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        updateSubmitButton()
    }

    /**
     *  重新发送/刷新验证码
     */
    private fun onResendClick() {
        // Two or more server-reported failures send the user through the captcha dialog before any
        // new code is sent.
        if (failCount >= 2) {
            showCodeVerifyDialog()
        } else {
            sendValidCode()
        }
    }

    /**
     *  弹出验证码验证框
     *
     */
    private fun showCodeVerifyDialog() {
        if (loadingDialog == null)
            loadingDialog = CodeVerifyDialog(this, "06", object : CodeVerifyDialog.OnBackListener {
                override fun onBack(key: String, result: String) {
                    // The second callback value is a token for the next send on success and error
                    // text on failure; the error shows for two seconds.
                    viewModel.checkPicCode(this@ModifyMobileCheckActivity, key, result) { success, verifyCodeTk ->
                        if (success) {
                            loadingDialog?.dismiss()
                            sendValidCode(verifyCodeTk)
                        } else {
                            loadingDialog?.showError(verifyCodeTk!!)
                            Handler().postDelayed({ loadingDialog?.hideError() }, 2000)
                        }
                    }
                }

            }) else loadingDialog?.refreshCaptcha()
        loadingDialog?.show()
    }

    /**
     * 获取验证码
     */
    private fun sendValidCode(verifyCodeTk: String? = null, isInit: Boolean = false) {
        // 清空错误信息
        bindingView.tipsText.text = ""
        // Code "1" carries a message and a new error count; "0" with a bean means the code was
        // sent, and only then does the countdown start.
        viewModel.getValidCode(this, mobileLazy, verifyCodeTk) { code, bean, msg, _ ->
            if (code == "1") {
                failCount = bean?.errorCount?.toInt() ?: 0
                // 显示错误信息
                bindingView.tipsText.text = msg
                if (failCount >= 6) {
                    // 锁定功能
                    lockInputs()
                }
            } else if (code == "0" && bean != null) {
                ToastUtils.showToast("验证码已发送")
                startCountdownTimer()
                if (isInit) {
                    // Focus and keyboard follow after a 200 ms delay, and only for the first,
                    // automatic send.
                    bindingView.codeInput.postDelayed({
                        bindingView.codeInput.requestFocus()
                        CommonUtils.toggleKeyboard(this, bindingView.codeInput)
                    }, 200)
                }
                //验证码发送成功，发送EventBus事件
                EventBus.getDefault().post(EventMessage(1000, mobileLazy))
            }
        }
        // Runs on every send, whatever the outcome of the request.
        bindingView.codeInput.requestFocus()
    }

    /**
     * 发送验证码
     */
    override fun initListeners() {
        // Triggers the first send with isInit set, so a successful send also opens the keyboard.
        sendValidCode(isInit = true)
    }

    /**
     *  提交按钮点击事件
     */
    private fun onSubmitClick() {
        // Only a minimum length is checked; longer input is still sent to the server.
        if (validCode.length < 6) {
            showToast("验证码长度有误")
            return
        }
        //校验验证码
        viewModel.verifyValidCode(this, mobileLazy, validCode) { code, bean, msg ->
            if (code == "1") {
                failCount = bean?.errorCount?.toInt() ?: 0
                // 显示错误信息
                bindingView.tipsText.text = msg
                if (failCount >= 6) {
                    // 锁定功能
                    lockInputs()
                }
            } else if (code == "0" && bean != null) {
                //验证成功后更换手机号
                //验证码
                val codeTk = bean.codeTk
                // The change request uses the codeTk returned by verification, not the typed code.
                viewModel.changeMobile(mobileLazy, codeTk) { success, changeBean ->
                    if (success) {
                        //记录上次登录手机号
                        PrefsUtils.putObject("lastLoginMobile", mobileLazy)
                        // Finishing removes this step, so going back from the success screen
                        // cannot return here.
                        ModifyMobileSuccessActivity.start(this, mobileLazy, changeBean)
                        finish()
                    }
                }
            }
        }
    }

    /**
     *  更新按钮状态
     */
    private fun updateSubmitButton() {
        // A lock overrides any later input change, which would otherwise re-enable submit.
        if (mobileLocked) {
            bindingView.button.isEnabled = false
        } else {
            bindingView.button.isEnabled = validCode.isNotEmpty()
        }
    }

    /**
     *  开始倒计时
     *
     */
    private fun startCountdownTimer() {
        // 若已存在旧的倒计时，先取消，避免多个定时器叠加
        timerDisposable?.dispose()
        // 置为不可点击
        bindingView.countdownText.isEnabled = false
        // Emits 0 to 60 once a second starting at once, 61 ticks in all, observed on the main
        // thread so that views can be updated.
        timerDisposable = Flowable.intervalRange(0L, 61, 0L, 1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(Consumer<Long> {
                updateCountdownText(it)
            })
            .doOnComplete {
                onCountdownFinished()
            }
            .subscribe()

    }

    /**
     *  更新倒计时文本
     */
    private fun updateCountdownText(it: Long) {
        // e.g. tick 15 shows "45s" and the last tick, 60, shows "0s".
        val countdownValue = 60L - it
        bindingView.countdownText.text = "${countdownValue}s"
    }

    /**
     *  倒计时结束
     */
    private fun onCountdownFinished() {
        // The label resets here, and the button becomes clickable again only if inputs are not
        // locked.
        bindingView.countdownText.text = "获取验证码"
        // 若未锁定，恢复点击
        if (!mobileLocked) {
            bindingView.countdownText.isEnabled = true
        }
    }

    /**
     * 锁定输入控件
     */
    private fun lockInputs() {
        mobileLocked = true
        // 倒计时按钮禁用
        bindingView.countdownText.isEnabled = false
        // 提交按钮禁用
        bindingView.button.isEnabled = false
    }


    /**
     * Disposing stops ticks that would otherwise keep updating views of this destroyed screen.
     */
    override fun onDestroy() {
        // 释放倒计时
        timerDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The number travels under the "data" extra, which mobileLazy reads.
     */
    companion object Launcher {
        fun start(context: Context, mobile: String) {
            val intent = Intent(context, ModifyMobileCheckActivity::class.java)
            intent.putExtra("data", mobile)
            context.startActivity(intent)
        }
    }

}
