/*
 * Non-cancelable dialog fragment that reports an invite result. In onResume it fills the amount
 * and a description from inviteBean, colouring the invite count and the percentage in #FF9C05. It
 * then titles the dialog by inviteType and binds the close icon to dismiss. While inviteBean is
 * null the description block is skipped, leaving only the title and the close handling.
 */
package com.rensarix.lanzhi_liuliang.ui.invitesuccess

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_liuliang.R
import com.rensarix.lanzhi_liuliang.bean.CustomInviteSuccessBean

/**
 * Describe：邀请成功弹窗
 */
class CustomInviteSuccessDialog : DialogFragment() {

    /**
     * "2" and "3" pick their own title words, and any other value, including the default "1",
     * gives "新客".
     */
    private var inviteType: String = "1"
    private var inviteBean: CustomInviteSuccessBean? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        // With both cancel paths off, the close icon's dismiss is the exit this class provides.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_custom_invite_success, container, false)
    }

    /**
     * Content is filled here rather than in onCreateView, so it is rebuilt, and the close click
     * rebound, each time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        inviteBean?.apply {
            requireView().findViewById<TextView>(R.id.amountText).text = cgyqsl
            val spannableString = SpannableStringBuilder().apply {
                append("你已累计发送邀请")
                append(yyqcs)
                append("次，\n打败了")
                append(sl)
                append("%的生意人，\n坚持邀请，获得更多曝光！")
            }
            val color = Color.parseColor("#FF9C05")
            // Two span objects are needed because attaching one span instance a second time moves
            // it instead of copying it.
            val colorSpan1 = ForegroundColorSpan(color)
            val colorSpan2 = ForegroundColorSpan(color)
            // The fixed prefix "你已累计发送邀请" is 8 characters, so yyqcs starts at index 8. For
            // example, "12" is coloured over [8, 10), and a null yyqcs gives an empty span.
            spannableString.setSpan(colorSpan1, 8, 8 + (yyqcs?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 19 is the length of the fixed suffix after sl; the span covers sl and the "%"
            spannableString.setSpan(
                colorSpan2, spannableString.length - 19 - (sl?.length ?: 0), spannableString.length - 18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // With sl "85", the second span covers [length−21, length−18), which is exactly "85%".
            requireView().findViewById<TextView>(R.id.descText).text = spannableString
        }
        requireView().findViewById<TextView>(R.id.titleText).text =
            "成功邀请" + when (inviteType) {
                "2" -> "回头客"
                "3" -> "会员"
                else -> "新客"
            }
        // The close icon is the only control that dismisses the dialog.
        RxViews.bindClick(requireView().findViewById<ImageView>(R.id.closeImg), this) {
            dismiss()
        }
    }
}
