/*
 * Shows a full-width dialog that asks for an SMS code to confirm a refund, with the phone number
 * masked. The user cannot dismiss it by back press or outside touch. Tapping the get-code view
 * starts a 60-second countdown and then calls the send listener. The countdown runs on delayed
 * messages on the main looper that come back through handleMessage. Confirm and cancel both clear
 * pending messages, reset the views and dismiss the dialog. Only confirm passes the entered code
 * to the confirm listener.
 */
package com.rensarix.lanzhi.bill.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lanzhi.bill.R

/**
 * 验证码对话框
 */
class RefundCheckCodeDialog(private val activity: Activity,
                            private val phone:String) : Dialog(activity, R.style.FullScreenDialogDim),Handler.Callback {
    private var sendCallback: (() -> Unit)? = null
    private var confirmCallback: ((String) -> Unit)? = null
    private val sendView: TextView
    private val codeInput: EditText
    private val phoneView: TextView
    /**
     * Created on the main looper with this dialog as the callback, so each delayed message runs
     * handleMessage on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper(),this) }
    private var remainingSeconds = COUNTDOWN_SECONDS

    init {
        setContentView(R.layout.dialog_refund_check_code)
        setupWindow()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        sendView=findViewById(R.id.tvGetCode)
        phoneView = findViewById(R.id.tvPhoneInfo)
        codeInput = findViewById(R.id.etCheckCode)


        phoneView.text = "本次退款需要短信验证，验证码已发送至您的手机 ${maskPhone(phone)}"

        sendView.setOnClickListener {
            // The countdown starts before the send callback runs. The view stays unclickable until
            // the count runs out or resetState restores it.
            startCountdown()
            sendCallback?.invoke()
        }
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            CommonUtils.hideInput(activity, codeInput)
            // Dropping pending messages stops the countdown, so no later tick overwrites the text
            // that resetState sets.
            handler.removeCallbacksAndMessages(null)
            resetState()
            dismiss()
        }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            val code = codeInput.text.toString()
            if (TextUtils.isEmpty(code)){
                ToastUtils.showToast("请输入验证码")
                return@setOnClickListener
            }

            CommonUtils.hideInput(activity, codeInput)
            handler.removeCallbacksAndMessages(null)
            resetState()
            dismiss()
            // The code was read before resetState cleared the field. The listener runs after the
            // dialog is already dismissed.
            confirmCallback?.invoke(code)
        }
    }





    /**
     * 设置获取验证码回调
     */
    fun setOnSendListener(listener: () -> Unit) {
        sendCallback = listener
    }

    /**
     * 设置确认回调
     */
    fun setOnConfirmListener(listener: (String) -> Unit) {
        confirmCallback = listener
    }

    override fun handleMessage(msg: Message): Boolean {
        // Each tick decrements once. From 60, the first tick shows "59s" and the tick that reaches
        // 0 shows "0s" and schedules one more. The next tick makes it -1, re-enables the view and
        // shows "获取", so the countdown lasts about 61 seconds.
        remainingSeconds--
        if (remainingSeconds >= 0) {
            handler.sendEmptyMessageDelayed(0, 1000)
        } else {
            sendView.isClickable = true
        }
        updateSendText()
        return true
    }


    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Stops the countdown by dropping pending messages. Unlike cancel, it leaves the send text and
     * clickability unchanged.
     */
    fun cancelTimer() {
        try {
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置状态
     */
    private fun resetState() {
        codeInput.setText("")
        phoneView.text = "本次退款需要短信验证，验证码已发送至您的手机 ${maskPhone(phone)}"
        sendView.text="获取"
        sendView.isClickable = true
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // Blocks repeat taps while the count is running.
        sendView.isClickable = false
        remainingSeconds = COUNTDOWN_SECONDS
        handler.sendEmptyMessageDelayed(0, 1000)
    }

    private fun updateSendText() {
        if (remainingSeconds < 0) {
            sendView.text = "获取"
        } else {
            sendView.text = "${remainingSeconds}s"
        }
    }

    /**
     * 设置Dialog窗口属性
     */
    private fun setupWindow() {
        window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    /**
     * 手机号脱敏处理
     */
    private fun maskPhone(phone: String): String {
        // For example, "12345678901" becomes "123****8901". Numbers of seven characters or fewer
        // are returned unmasked.
        return if (phone.length > 7) {
            val start = phone.substring(0, 3)
            val end = phone.substring(phone.length - 4)
            "$start****$end"
        } else {
            phone
        }
    }

    companion object {
        private const val COUNTDOWN_SECONDS = 60
    }
}
