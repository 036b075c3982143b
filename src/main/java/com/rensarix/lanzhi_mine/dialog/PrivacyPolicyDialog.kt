/*
 * Shows a full-screen, non-cancelable dialog that asks the user to accept the user agreement and
 * privacy policy. The constructor sets the layout and window size, wires the two buttons, and
 * builds a SpannableString. In that text both bracketed titles are coloured and clickable, routing
 * through RouterUtils. Cancel and confirm each dismiss the dialog first and then report false or
 * true through onResult. The companion show is shorthand for constructing and showing an instance.
 */
package com.rensarix.lanzhi_mine.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_mine.R

/**
 * 隐私协议弹框
 */
class PrivacyPolicyDialog(
    context: Context,
    private val onResult: ((Boolean) -> Unit)?
) : Dialog(context, R.style.AppTheme_ConfirmDialog) {

    private var pendingCallback: ((Boolean) -> Unit)? = onResult

    init {
        setContentView(R.layout.dialog_protocol_and_privacy_layout)
        // Called after setContentView. It sizes the window to fill the screen in both directions,
        // centred.
        setupFullWidthWindow()

        // Together these leave the two buttons as the only way out; back and outside taps do
        // nothing.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 取消
        findViewById<View>(R.id.tvCancel).setOnClickListener { view ->
            // 不点确定 → 视为“不同意”，直接关闭弹框后面走取消逻辑
            this.onCancelClick(view)
        }

        // 确定
        findViewById<View>(R.id.tvConfirm).setOnClickListener { view ->
            this.onConfirmClick(view)
        }

        // Both title substrings used in the span blocks below must occur in this text exactly as
        // written, because their ranges are found by indexOf.
        val rawText =
            "我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用我们的产品前，请您认真阅读" +
                    "《用户协议》" +
                    "和" +
                    "《隐私政策》" +
                    "的全部内容，同意并接受全部条款后，开始使用我们的产品和服务。"

        val spanStr = SpannableString(rawText)

        val linkColor = Color.parseColor("#1882FB")

        // ========== 《用户协议》 ==========
        run {
            val protocolText = "《用户协议》"
            // Precondition: protocolText occurs in rawText. Otherwise start is -1 and setSpan
            // throws IndexOutOfBoundsException.
            val start = rawText.indexOf(protocolText)
            // The end index is exclusive, so the span covers the title including both brackets.
            val end = start + protocolText.length

            // The colour span and the click span share the same range, so the coloured part is
            // exactly the tappable part.
            spanStr.setSpan(
                ForegroundColorSpan(linkColor),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            spanStr.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Navigates away while the dialog remains shown, so the user returns to it
                        // afterwards.
                        RouterUtils.navigateToUserProtocol()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keeps the link colour but removes the underline ClickableSpan draws by
                        // default.
                        ds.isUnderlineText = false
                    }
                },
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE

            )
        }

        // ========== 《隐私政策》 ==========
        run {
            val privacyText = "《隐私政策》"
            // Same precondition as above: privacyText must occur in rawText, or setSpan throws.
            val start = rawText.indexOf(privacyText)
            val end = start + privacyText.length

            spanStr.setSpan(
                ForegroundColorSpan(linkColor),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            spanStr.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        RouterUtils.navigateToPrivacy()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                },
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE

            )
        }

        // 把富文本赋给 TextView，并让 LinkMovementMethod 生效
        findViewById<TextView>(R.id.tvContent)?.let {
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            it.movementMethod = LinkMovementMethod()
            it.text = spanStr
        }
    }

    /**
     * 点“取消”
     */
    private fun onCancelClick(view: View) {

        // Dismissed before the callback, so the callback runs with the dialog already closing.
        dismiss()

        onResult?.invoke(false)

    }

    /**
     * 点“确定”
     */
    private fun onConfirmClick(view: View) {

        dismiss()

        // This is the only path that reports true.
        onResult?.invoke(true)

    }

    /**
     * 自定义伴生对象
     * 类似 Java 里的 static 方法封装，可用于供外部直接打开此弹窗
     */
    companion object PrivacyDialogLauncher {
        fun show(context: Context, callback: ((Boolean) -> Unit)?) {
            // The instance is not returned, so callers cannot dismiss it. Only the two buttons
            // close it.
            PrivacyPolicyDialog(context, callback).show()
        }
    }

    // 让 Dialog 宽度填满屏幕（左右都贴边）
    private fun setupFullWidthWindow() {
        // Skipped when there is no window. The attributes object is modified and reassigned so the
        // window applies the new size.
        window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }
        }
    }

}
