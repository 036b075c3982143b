/*
 * Full-screen, non-cancelable dialog that shows a title and counts down from totalSeconds, ticking
 * once a second on the main thread through handleMessage. When the count passes zero it invokes
 * the finish listener and closes itself. Dismiss always clears pending ticks, so closing early
 * stops the countdown.
 */
package com.rensarix.lanzhi.bill.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.rensarix.lanzhi.bill.R

/**
 * 退款等待对话框
 */
class RefundWaitingDialog(
    context: Context,
    private val title: String,
    private val totalSeconds: Int
) : Dialog(context, R.style.AppTheme_ConfirmNoBgDialog),Handler.Callback {

    private var onFinishListener: (() -> Unit)? = null

    private val tvTime: TextView
    private val handler by lazy { Handler(Looper.getMainLooper(),this) }
    private var remainingSeconds = totalSeconds

    init {
        setContentView(R.layout.dialog_refund_wating_layout)
        setupWindow()

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvTime = findViewById(R.id.tvTime)
        findViewById<TextView>(R.id.tvTips).text = title

        updateTimeText()

        // 开始倒计时
        handler.sendEmptyMessageDelayed(0, 1000)
    }



    /**
     * 设置超时回调
     */
    fun setOnFinishListener(listener: () -> Unit) {
        onFinishListener = listener
    }

    override fun handleMessage(msg: Message): Boolean {
        // With totalSeconds 3 the view shows 3, 2, 1, 0, and the fourth tick reaches -1. The
        // listener therefore fires about four seconds after creation, before the dialog closes.
        remainingSeconds--
        if (remainingSeconds >= 0) {
            handler.sendEmptyMessageDelayed(0, 1000)
        } else {
            onFinishListener?.invoke()
            dismiss()
        }
        updateTimeText()
        return true
    }

    override fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    /**
     * 更新时间显示
     */
    private fun updateTimeText() {
        tvTime.text = "（$remainingSeconds）"
    }

    /**
     * 设置窗口属性
     */
    private fun setupWindow() {
        window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    /**
     * True while at least three seconds remain, e.g. 3 gives true and 2 gives false.
     */
    fun isOverThreshold() = remainingSeconds >= 3

}
