/*
 * Shows a bottom-anchored payment sheet that compares the order amount with the user's available
 * bonus and counts down the time left to pay. When the view is created, a coroutine fetches the
 * bonus into bonusLiveData, and its observer sets the confirm button and the shortfall notice.
 * While the sheet is resumed, a Timer calls refreshCountdown every second on the UI thread, and
 * pausing stops it. Closing with enough bonus opens a reused cancel prompt showing the remaining
 * time. When the payment window runs out, both are closed and a timeout notice appears.
 */
package com.rensarix.business_mall.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BonusInfo
import com.rensarix.business_mall.R
import com.rensarix.business_mall.api.MallNetwork
import com.rensarix.lib_widget.dialog.SmartDialog
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.dialog_mall_pay_order.*
import kotlinx.coroutines.launch

/**
 * 支付dialog
 */
class MallPayDialog : BottomSheetDialogFragment() {

    /**
     * Read by onResume and updateBonus, so setData must run before the sheet is shown.
     */
    private var amount: String? = null
    /**
     * Must match the pattern "yyyy/MM/dd HH:mm:ss" that refreshCountdown parses it with.
     */
    private var createTime: String? = null
    private var onConfirm: (() -> Unit)? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Chooses a 15-minute payment window from createTime instead of 24 hours.
     */
    private var shortTimeout = false
    /**
     * Cancel prompt built on the first qualifying close click and reused afterwards. tipText
     * points into its view and stays null until then, so earlier countdown ticks set no text and
     * only check for timeout.
     */
    private var smartDialog: SmartDialog? = null
    private var tipText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What setData set is not kept when the framework recreates the sheet, so a recreated one
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The fetch runs in the fragment's lifecycleScope. On failure, handleException receives
        // the error and bonusLiveData gets no value, so the confirm button keeps the state
        // onResume gave it.
        lifecycleScope.launch {
            try {
                bonusLiveData.value = MallNetwork.queryBonus()
            } catch (e: Exception) {
                handleException(e)
            }
        }
        // observe(this) ties delivery to the fragment's lifecycle, so updateBonus runs only while
        // it is at least started and its views exist.
        bonusLiveData.observe(this) {
            updateBonus(it)
        }
        return inflater.inflate(R.layout.dialog_mall_pay_order, null)
    }

    private val bonusLiveData = MutableLiveData<BonusInfo>()

    /**
     * 更新用户奖励
     */
    private fun updateBonus(bonus: BonusInfo) {
        bonusText.text =
            "奖励金交易（可用¥${AmountFormatter.formatDoubleString(bonus.kxfje)}）"
        // Enabled when the bonus covers the amount. For example, kxfje "50.00" against amount
        // "49.90" enables it, while "40" against "49.90" disables it and shows notEnoughText
        // below.
        confirmBtn.isEnabled =
            bonus.kxfje.toDoubleOrZero() >= amount.toDoubleOrZero()
        notEnoughText.visibility =
            if (bonus.kxfje.toDoubleOrZero() >= amount.toDoubleOrZero()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * 获取提示框
     */
    fun getSmartDialog(): SmartDialog? {
        // Lets the click listeners inside the cancel prompt reach the prompt itself; returns null
        // until the first qualifying close click.
        return smartDialog
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }?.let { attr ->
            dialog?.window?.attributes = attr
        }
        isCancelable = false
        // closeImg goes through onCloseClick: with enough bonus it asks for confirmation first,
        // otherwise it just closes.
        closeImg.setOnClickListener {
            onCloseClick(it)
        }
        confirmBtn.setOnClickListener {
            onConfirmClick(it)
        }
        // Uses whatever bonus value is already held, so the button state is set again on every
        // resume.
        confirmBtn.isEnabled =
            bonusLiveData.value?.kxfje.toDoubleOrZero() >= amount.toDoubleOrZero()
        amountText.text =
            "¥${AmountFormatter.formatDoubleString(amount)}"
        // Paired with stopTimer in onPause, so the countdown only ticks while the sheet is
        // resumed.
        startTimer()
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        // notEnoughText decides the path. When it is not visible the user can still pay, so
        // closing asks for confirmation; otherwise the sheet closes at once.
        if (notEnoughText.visibility != View.VISIBLE) {
            // 余额充足
            if (smartDialog == null) {
                smartDialog = SmartDialog.with(activity)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_mall_pay_cancel, null)
                tipText = view.findViewById(R.id.tipText)
                RxViews.bindClick(
                    view.findViewById<TextView>(R.id.cancelText),
                    1000L,
                    activity,
                    object : ClickListener {
                        override fun handleClick() {
                            // cancelText closes both this sheet and the prompt; continueText below
                            // closes only the prompt and leaves the payment sheet open.
                            dismiss()
                            getSmartDialog()?.dismiss()
                        }
                    })
                RxViews.bindClick(
                    view.findViewById<TextView>(R.id.continueText),
                    1000L,
                    activity,
                    object : ClickListener {
                        override fun handleClick() {
                            getSmartDialog()?.dismiss()
                        }
                    })
                smartDialog!!.setCustomView(view)
            }
            // Fills tipText with the current remaining time before the prompt appears; if the
            // window has already run out, this closes everything instead.
            refreshCountdown()
            // Keeps the prompt from opening when refreshCountdown has just closed this sheet on
            // timeout.
            if (dialog?.isShowing == true) {
                smartDialog?.show()
            }
        } else {
            // 余额不足
            dismiss()
        }
    }

    /**
     * 确认
     */
    private fun onConfirmClick(view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    override fun onPause() {
        // Stopped before super so no further ticks run once the sheet leaves the foreground.
        stopTimer()
        super.onPause()
    }

    /**
     * 刷新倒计时
     */
    fun refreshCountdown() {
        // The 24-hour deadline is the parsed createTime plus 86,400,000 ms, minus the current
        // time. For example, an order created 23 h 10 min ago leaves 3,000,000 ms, which is 50
        // minutes and shows "50分钟".
        val millisLeft = DateUtils2.parseToMillis(
            createTime,
            "yyyy/MM/dd HH:mm:ss"
        ) + 24 * 60 * 60 * 1000 - System.currentTimeMillis()
        // With shortTimeout set, the deadline is 900,000 ms after createTime. An order created 6
        // min 30 s ago leaves 510,000 ms → 510 s → 8 minutes, shown with no hours part.
        if (shortTimeout) {
            // 15分钟倒计时
            val shortMillisLeft = DateUtils2.parseToMillis(
                createTime,
                "yyyy/MM/dd HH:mm:ss"
            ) + 15 * 60 * 1000 - System.currentTimeMillis()
            val secondsLeft = shortMillisLeft / 1000
            val minutesLeft = secondsLeft / 60
            // Counting is in whole minutes, e.g. 5,430,000 ms → 5430 s → 90 → "1小时30分钟". With
            // under one full minute left, minutesLeft is 0 and the order is treated as timed out.
            if (minutesLeft > 0) {
                // 还有支付时间
                val hours = minutesLeft / 60
                val minutes = minutesLeft % 60
                if (hours > 0) {
                    tipText?.text =
                        "您的订单在" + hours + "小时" + minutes + "分钟内未交易将被取消，请尽快完成交易。"
                } else {
                    tipText?.text =
                        "您的订单在" + minutes + "分钟内未交易将被取消，请尽快完成交易。"
                }
            } else {
                // The timeout path shows a separate notice, then closes the cancel prompt and this
                // sheet. It can be reached from a timer tick as well as from a close click.
                SmartDialog.with(activity)
                    .setTitle("交易超时")
                    .setMessage("订单交易超时已自动取消啦，请重新购买")
                    .setPositive(R.string.common_i_known)
                    .setShowNegaText(false)
                    .show()
                smartDialog?.dismiss()
                dismiss()
            }

        } else {
            // 24小时倒计时
            val secondsLeft = millisLeft / 1000
            val minutesLeft = secondsLeft / 60
            // Formatted the same way as the short window; for example, 1,470 minutes gives hours
            // 24 and minutes 30.
            if (minutesLeft > 0) {
                // 还有支付时间
                val hours = minutesLeft / 60
                val minutes = minutesLeft % 60
                if (hours > 0) {
                    tipText?.text =
                        "您的订单在" + hours + "小时" + minutes + "分钟内未交易将被取消，请尽快完成交易。"
                } else {
                    tipText?.text =
                        "您的订单在" + minutes + "分钟内未交易将被取消，请尽快完成交易。"
                }
            } else {
                SmartDialog.with(activity)
                    .setTitle("交易超时")
                    .setMessage("订单交易超时已自动取消啦，请重新购买")
                    .setPositive(R.string.common_i_known)
                    .setShowNegaText(false)
                    .show()
                smartDialog?.dismiss()
                dismiss()
            }
        }
    }

    /**
     * 开启定时器
     */
    private fun startTimer() {
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            // The task body runs on the Timer's background thread, so the view update is posted to
            // the UI thread. If the fragment is no longer attached, activity is null and the tick
            // does nothing.
            timerTask = object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        refreshCountdown()
                    }
                }
            }
        }
        // First tick after 1 s, then one every 1 s.
        timer?.schedule(timerTask, 1000, 1000)
    }

    /**
     * 停止定时器
     */
    private fun stopTimer() {
        // Both are nulled because a cancelled Timer or TimerTask cannot be scheduled again; the
        // next startTimer builds fresh ones.
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * 设置数据
     */
    fun setData(amount: String, createTime: String, shortTimeout: Boolean, callBack: () -> Unit) {
        // Only stores the values and redraws nothing, so it must be called before the sheet is
        // resumed.
        this.amount = amount
        this.createTime = createTime
        this.onConfirm = callBack
        this.shortTimeout = shortTimeout
    }
}
