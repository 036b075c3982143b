/*
 * Holds one loading dialog at a time in a singleton. Each show call first tears down any existing
 * dialog or pending timer, then either builds and shows the dialog at once or schedules it on a
 * Timer; dismiss clears all three fields so the next call starts fresh.
 */
package com.rensarix.commonui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.rensarix.commonui.R
import java.util.Timer
import java.util.TimerTask

object LoadingDialogManager {
    private var dialog: Dialog? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    fun show(context: Context) {
        showMessage(context, "正在加载…\n请稍后", false)
    }

    fun showResId(context: Context, resId: Int) {
        // Any earlier dialog or pending delayed show is cancelled first, so repeated calls replace
        // rather than stack dialogs.
        if (dialog != null || timer != null) {
            cancelAndDismiss()
        }
        createDialogFromRes(context, resId)
        dialog!!.show()
    }

    fun showMessage(
        context: Context,
        message: String = "正在加载…\n请稍后",
        delayed: Boolean = false
    ) {
        if (dialog != null || timer != null) {
            cancelAndDismiss()
        }

        if (delayed) {
            timer = Timer()
            timerTask = DelayedShowTask(context, message)
            // The dialog appears only after 500 ms, so a load that calls dismiss earlier never
            // shows it.
            timer?.schedule(timerTask, 500)
        } else {
            createDialog(context, message)
            dialog!!.show()
        }
    }

    private fun createDialogFromRes(context: Context, resId: Int) {
        val message = context.getString(resId)
        createDialog(context, message)
    }

    private fun createDialog(context: Context, message: String) {
        dialog = Dialog(context, R.style.AppTheme_ConfirmNoBgDialog)
        val view = LayoutInflater.from(context.applicationContext)
            .inflate(R.layout.common_ui_dialog_loading, null)
        view.findViewById<TextView>(com.rensarix.commonui.R.id.loading_message).text = (message)
        dialog?.setContentView(view)
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun dismiss() {
        timer?.cancel()
        timer = null

        timerTask?.cancel()
        timerTask = null

        dialog?.dismiss()
        dialog = null
    }

    /**
     * Unlike dismiss, this only dismisses a dialog that is currently showing, but it clears the
     * reference either way.
     */
    private fun cancelAndDismiss() {
        // 取消定时器
        timer?.cancel()
        timer = null

        // 取消任务
        timerTask?.cancel()
        timerTask = null

        // 保证 dialog 正确关闭
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        // 释放 dialog 实例
        dialog = null
    }

    private class DelayedShowTask(
        private val context: Context,
        private val message: String
    ) : TimerTask() {
        /**
         * Runs on the Timer's background thread, hence the hop to the UI thread below; a
         * non-Activity context makes the delayed show do nothing.
         */
        override fun run() {
            // 确保 context 是 Activity 并且该 Activity 尚未销毁
            if (context is Activity && !context.isDestroyed) {
                context.runOnUiThread {
                    // Uses delayed = false; showMessage first cancels this task's own timer, since
                    // the timer field is still set, then shows immediately.
                    showMessage(context, message)
                }
            }
        }
    }

}
