/*
 * Shows an error message in a dialog as wide as the screen, with a close button. When the message
 * contains slashes, the segment between the first and second slash becomes a tappable link.
 * ClickableLinkSpan passes that segment, with dashes removed, to the caller's SelectCallback and
 * then dismisses the dialog.
 */
package com.rensarix.lanzhi_user.common

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.rensarix.lanzhi_user.R
import com.rensarix.lib_widget.utils.DensityUtils
import android.content.Context

class ErrorDialog(context: Context, private val message: String, callback: SelectCallback) : AppCompatDialog(context, R.style.DialogTheme_NoTitle) {
    interface SelectCallback {
        fun onSelect(fixLink: String)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_login_err_layout, null)
        setContentView(view, LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT))
        val tv: TextView? = findViewById(R.id.tv_err_msg)
        // tv is looked up through the dialog after setContentView, so it is null if the inflated
        // layout has no tv_err_msg.
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        // Example: "Expired, see /help-center/ now" splits into three parts, so fixLink is
        // "help-center". msg drops every slash to give "Expired, see help-center now", and the
        // span covers indices 13 to 24.
        if (message.isNotEmpty() && message.contains("/")) {
            val resultList = message.split("/")
            if (resultList.size > 1) {
                val fixLink = resultList[1]
                val sb = SpannableStringBuilder()
                val msg = message.replace("/", "")
                val index = msg.indexOf(fixLink)
                sb.append(msg)
                sb.setSpan(ClickableLinkSpan(fixLink, callback, this), index, index + fixLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 使链接部分可点击
                tv?.movementMethod = LinkMovementMethod.getInstance()
                tv?.text = sb
            }
        } else tv?.text = message
    }

    class ClickableLinkSpan(private val text: String, private val callback: SelectCallback?, private val dialog: ErrorDialog) : ClickableSpan() {
        override fun onClick(v: View) {
            // Every dash is removed and surrounding whitespace is trimmed, so " 12-34 " reaches
            // onSelect as "1234".
            callback?.onSelect(text.replace("-".toRegex(), "").trim())
            dialog.dismiss()
        }

        override fun updateDrawState(ds: TextPaint) { // 重写绘制样式
            ds.color = Color.parseColor("#FF0082FF") // 设置文本颜色
            ds.isUnderlineText = false // 去除下划线
        }

    }
}
