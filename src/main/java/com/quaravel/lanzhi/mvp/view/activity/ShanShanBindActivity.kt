/*
 * Binds a device to the current store by chaining ViewModel calls whose results come back through
 * observers. Setup shows the submit dialog and starts a device check. A passed check requests a
 * verification code, which runs a countdown that disables the replay button. Typing a
 * four-character code enables the bind button. Errors open a dialog with re-check or cancel, and a
 * non-null bind result posts two events, opens the success screen and finishes this one.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Dialog
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.view.SubmitBindDialog
import com.quaravel.lanzhi.databinding.DeviceBindBinding
import com.quaravel.lanzhi.mvp.viewmodel.ShanShanBindViewModel
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.DeviceBindBean
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import org.greenrobot.eventbus.EventBus

/**
 * 闪闪音箱绑定界面。
 */
class ShanShanBindActivity : BaseDataBindingCoroutineScopeActivity<ShanShanBindViewModel, DeviceBindBinding>() {

    /**
     * 从 Intent 中读取待绑定的设备信息。
     */
    private val deviceBean by lazy { intent.getSerializableExtra("key_common_data") as? DeviceBindBean }

    /**
     * 提交中的提示弹窗。
     */
    private val submitDialog by lazy { SubmitBindDialog() }

    /**
     * 播报中的倒计时，结束后恢复“重新播报”按钮。
     */
    private val replayTimer = object : CountDownTimer(16000, 1000) {
        // Integer division truncates, so a tick with 15,400 ms left shows "15s".
        override fun onTick(millisUntilFinished: Long) {
            val s = "${millisUntilFinished / 1000}"
            bindingView.tvReplay.text = "播报中(${s}s)"
        }

        // Undoes what handleCodeSent did when the timer started: the button is enabled again and
        // turns blue.
        override fun onFinish() {
            bindingView.tvReplay.text = "重新播报"
            bindingView.tvReplay.isEnabled = true
            bindingView.tvReplay.setTextColor(Color.parseColor("#1882FB"))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shanshan_bind
    }

    override fun initView() {

    }

    override fun initData() {
        bindingView.edtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The bind button is enabled only at exactly four characters, so three or five
            // characters disable it again. Spaces count toward the length here.
            override fun afterTextChanged(s: Editable?) {
                bindingView.tvBind.isEnabled = bindingView.edtCode.text.length == 4
            }
        })

        // 重新播报只负责把“请求获取验证码”转发给 ViewModel，
        // 至于成功后如何更新界面，留给 initObservers 来做。
        RxViews.bindClick(bindingView.tvReplay, 1000, this, object : ClickListener {
            override fun handleClick() {
                // The id may be null when the intent carried no usable extra, because deviceBean
                // is read with a safe cast.
                viewModel.getVerificationCode(deviceBean?.ssid)
            }
        })

        // 绑定按钮也只是把输入的验证码传入 ViewModel。
        RxViews.bindClick(bindingView.tvBind, 1000, this, object : ClickListener {
            override fun handleClick() {
                // The code is trimmed only here, when it is sent, not in the length check above.
                viewModel.bindDevice(deviceBean?.ssid, bindingView.edtCode.text.toString().trim())
            }
        })
    }

    override fun initListeners() {
        // The device check starts as soon as listeners are set up, before the user does anything.
        submitBind()
        // sqbp 为 N 时展示设备图片与设备名称
        if (deviceBean?.sqbp == "N") {
            ImageLoader.loadAvatar(deviceBean?.zplj, bindingView.deviceImage, R.drawable.ic_device_ss_default_square)
            // A null or empty sbmc falls back to the generic device label inside the sentence.
            bindingView.merchantNameText.text = "将${deviceBean?.sbmc.run {
                if (this.isNullOrEmpty()) "播报设备" else deviceBean?.sbmc
            }}与【${UserSession.getMdmc()}】绑定"
        } else {
            bindingView.merchantNameText.text = "将闪闪与【${UserSession.getMdmc()}】绑定"
        }
    }

    override fun initObservers() {
        // 1. loading 状态变化时，展示或关闭 Loading 框。
        viewModel.loading.observe(this) { handleLoading(it) }

        // 2. 错误消息变化时，弹出确认框。
        viewModel.errorMessage.observe(this) { handleMessage(it) }

        // 3. 设备校验结果变化时，决定后续是否继续获取验证码。
        viewModel.deviceChecked.observe(this) { requestCode(it) }

        // 4. 验证码发送结果变化时，更新倒计时和提示文案。
        viewModel.codeSent.observe(this) { handleCodeSent(it) }

        // 5. 绑定结果返回后，关闭弹窗、发事件、跳转下一个页面。
        viewModel.device.observe(this) {
            handleBindSuccess(it)
        }
    }

    private fun handleLoading(loading: Boolean) {
        if (loading) {
            LoadingDialog.show(this)
        } else {
            LoadingDialog.close()
        }
    }

    private fun handleMessage(message: String) {
        showConfirmDialog(message)
    }

    /**
     * Hiding the dialog first means it is closed on both outcomes. Only a passed check goes on to
     * request a code.
     */
    private fun requestCode(checked: Boolean) {
        // 无论校验成功还是失败，都关闭提交弹窗。
        submitDialog.dismiss()
        if (checked) {
            viewModel.getVerificationCode(deviceBean?.ssid)
        }
    }

    private fun handleCodeSent(sent: Boolean) {
        // 发送成功后提示并开始倒计时，期间禁用重新播报。
        if (sent) {
            ToastUtils.showToast("验证码已发送")
            replayTimer.start()
            // The text is set right away because the timer's first tick arrives only after start()
            // returns.
            bindingView.tvReplay.text = "播报中(15s)"
            bindingView.tvReplay.isEnabled = false
            bindingView.tvReplay.setTextColor(Color.parseColor("#989BA3"))
        } else {
            ToastUtils.showToast("验证码发送失败")
        }
    }

    private fun handleBindSuccess(bean: ShanShanDeviceBean?) {
        // 先关闭提交弹窗，有结果时再跳转绑定成功页面
        submitDialog.dismiss()
        // A null result only closes the dialog, so the user stays on this screen and can retry.
        if (bean != null) {
            EventBus.getDefault().post(EventMessage(210, null))
            EventBus.getDefault().post(EventMessage(4007, null))

            RouterUtils
                .buildPostcard("/app/DeviceActivationSuccessActivity")
                .withString("sbsx", "A")
                .withString("name", if (deviceBean?.sbmc.isNullOrEmpty()) {
                    if (deviceBean?.sqbp == "N") "播报设备" else "闪闪音箱"
                } else deviceBean?.sbmc)
                .navigation()
            // Finishing here keeps Back from returning to a bind that is already done.
            finish()
        }
    }

    private fun submitBind() {
        // 显示提交弹窗并发起设备校验
        submitDialog.show(supportFragmentManager, "sbumitingDialog")
        val sn = deviceBean?.ssid
        // The check needs both the device id and jhmjz from the intent data. Either one can be
        // null.
        viewModel.deviceCheck(sn, deviceBean?.jhmjz)
    }

    /**
     * 校验错误时的确认弹框
     */
    private fun showConfirmDialog(message: String) {
        // The dialog cannot be cancelled, so the user has to choose re-check or cancel to close
        // it.
        SmartDialog.with(this)
            .setMessage(message)
            .setMessageTextColor(Color.parseColor("#0F1E35"))
            .setMessageTextSize(15)
            .setCancelable(false)
            .setPositive(R.string.shanshan_recheck) { onRetryClicked(it) }
            .setNegative(R.string.common_cancel) { onCancelClicked(it) }
            .show()
    }

    /**
     * A retry runs the full submitBind sequence again, which reshows the submit dialog.
     */
    private fun onRetryClicked(dialog: Dialog?) {
        dialog?.dismiss()
        // 点击重新验证时，重新发起设备校验。
        submitBind()
    }

    /**
     * Cancelling closes both the dialog and the whole screen.
     */
    private fun onCancelClicked(dialog: Dialog?) {
        dialog?.dismiss()
        // 取消后直接关闭页面。
        finish()
    }

    /**
     * 页面销毁时同步取消倒计时，
     * 避免 Activity 已结束但定时器仍在运行。
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any further onTick or onFinish call from touching the views of a
        // destroyed screen.
        replayTimer.cancel()
    }

}
