/*
 * Shows a modal agreement dialog built from an AgreementInfo, whose extra.xydx fields choose the
 * layout variant and what each button does. The constructor does all the work. It sizes and fills
 * the views, marks link texts with spans in both the body and the check line, and wires the close,
 * checkbox and confirm listeners. Each exit reports to AgreementDialogHelper.feedBack with a
 * result code and the link texts joined by ';', then dismisses. The value of tcfs decides whether
 * the agreement is deleted when the dialog is shown or only on confirm.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.quaravel.lib_bean.bean.main.AgreementInfo
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.rensarix.business_common.R
import com.rensarix.business_common.helper.AgreementDialogHelper
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lib_widget.utils.DensityUtils

/**
 * Nothing is kept in a field, so every listener reads the info captured by its lambda.
 */
class AgreementDialog(context: Context, info: AgreementInfo) : AppCompatDialog(context, R.style.common_dialog_style) {
    init {
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.dialog_common_agreement, null as ViewGroup?),
            LinearLayout.LayoutParams(
                DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50f),
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        // Back presses and outside taps are both blocked, so the close image and the confirm
        // button are the only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setOnShowListener {
            // When tcfs is not "3", the record is removed as soon as the dialog appears, whether
            // or not the user answers. When it is "3", removal waits for confirm, and closing
            // leaves the record in place.
            if (info.extra?.xydx?.tcfs != "3") {
                AgreementDialogHelper.deleteAgreement(info.tcid)
            }

            //“同意”按钮进行5s倒计时
            if (info.extra?.xydx?.jhfs == "3") {
                (findViewById<View>(R.id.confirmBtn) as HyxCommonButton).startCountdown(5)
            }
        }

        //标题
        if (!info.tcbt.isNullOrEmpty()) {
            (findViewById<View>(R.id.titleText) as TextView).text = info.tcbt
        }

        // LinkMovementMethod lets taps on spans in this text be dispatched to them.
        findViewById<TextView>(R.id.contentText).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.contentText).text = buildAgreementText(info)

        findViewById<TextView>(R.id.checkText).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.checkText).text = buildCheckText(info)

        //2：有关闭按钮和勾选框，按钮为“同意”
        //3：有关闭按钮，无勾选框，按钮为“同意”
        //其余：无关闭按钮和勾选框，按钮为“我知道了”
        val jhfs = info.extra?.xydx?.jhfs
        // Only jhfs "2" requires the circle to be ticked before confirm goes through.
        if (jhfs == "2") {
            findViewById<ImageView>(R.id.closeImg).visibility = View.VISIBLE
            findViewById<HyxCommonButton>(R.id.confirmBtn).text = "同意"
            findViewById<ImageView>(R.id.agreePrivacy).visibility = View.VISIBLE
            findViewById<TextView>(R.id.checkText).visibility = View.VISIBLE
        } else if (jhfs == "3") {
            findViewById<ImageView>(R.id.closeImg).visibility = View.VISIBLE
            findViewById<HyxCommonButton>(R.id.confirmBtn).setBtnTxt("同意")
            findViewById<ImageView>(R.id.agreePrivacy).visibility = View.GONE
            findViewById<TextView>(R.id.checkText).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.closeImg).visibility = View.GONE
            findViewById<HyxCommonButton>(R.id.confirmBtn).text = "我知道了"
            findViewById<ImageView>(R.id.agreePrivacy).visibility = View.GONE
            findViewById<TextView>(R.id.checkText).visibility = View.GONE
        }

        //关闭
        findViewById<ImageView>(R.id.closeImg).setOnClickListener { v: View ->
            //拒绝理由由各链接的cljnr以“;”拼接
            var rejReason = ""
            // For example, links with cljnr "A" and "B" give "A;B", and no links leave the reason
            // empty.
            info.extra?.xydx?.tccljsz?.forEach {
                if (rejReason.isNotEmpty()) {
                    rejReason = "$rejReason;"
                }
                rejReason += it.cljnr
            }
            // Close always reports code "R", whatever jhfs is.
            AgreementDialogHelper.feedBack(info.extra?.xydx?.xyid, info.extra?.xydx?.xybbm, "R", rejReason)

            this@AgreementDialog.dismiss()
        }

        //隐私政策"我已仔细阅读"圆圈
        findViewById<ImageView>(R.id.agreePrivacy).setOnClickListener { v: View? ->
            findViewById<ImageView>(R.id.agreePrivacy).isSelected =
                !findViewById<ImageView>(R.id.agreePrivacy).isSelected
            // Any toggle hides the hint bubble that an unticked confirm shows.
            findViewById<TextView>(R.id.tvBubble).visibility = View.GONE
        }

        //确认
        findViewById<HyxCommonButton>(R.id.confirmBtn).setOnClickListener { v: View? ->
            //jhfs为2且未勾选时显示提示气泡
            if (info.extra?.xydx?.jhfs == "2" && !findViewById<ImageView>(R.id.agreePrivacy).isSelected) {
                // The dialog stays open, so the user must tick the circle and tap confirm again.
                findViewById<TextView>(R.id.tvBubble).visibility = View.VISIBLE
            } else {
                // Deletion is deferred to this point only in tcfs "3" mode.
                if (info.extra?.xydx?.tcfs == "3") {
                    AgreementDialogHelper.deleteAgreement(info.tcid)
                }

                var rejReason = ""
                info.extra?.xydx?.tccljsz?.forEach {
                    if (rejReason.isNotEmpty()) {
                        rejReason = "$rejReason;"
                    }
                    rejReason += it.cljnr
                }

                // The result code is "C" for jhfs "2", "Q" for jhfs "3" and otherwise "R", the
                // same code close sends.
                AgreementDialogHelper.feedBack(info.extra?.xydx?.xyid, info.extra?.xydx?.xybbm,
                    if (info.extra?.xydx?.jhfs == "2") "C" else if (info.extra?.xydx?.jhfs == "3") "Q" else "R",
                    rejReason)

                this@AgreementDialog.dismiss()
            }
        }
    }

    /**
     * For each link, finds the start of occurrence cljwz+1 of cljnr in tcnr and covers it with a
     * ContentLinkSpan. For example, with tcnr "Read A and A", cljnr "A" and cljwz "1", the loop
     * skips the match at 5, leaving " and A" with offset 6. The next search finds 5, so offset is
     * 11 and the span covers 11..12, the second A.
     */
    private fun buildAgreementText(info: AgreementInfo): SpannableString {
        val spannableString = SpannableString(info.tcnr)
        info.extra?.xydx?.tccljsz?.forEach {
            if (!it.cljnr.isNullOrEmpty()) {
                // 获取链接在正文中的位置
                var content: String = info.tcnr ?: ""
                val times: Int = it.cljwz.toIntOrZero()
                var offset = 0
                // Each pass consumes one match so the next search starts after it, and a pass that
                // finds no match changes nothing.
                for (i in 0..<times) {
                    val index = content.indexOf(it.cljnr!!)
                    // Each skipped match, including one at index 0, moves the search past it.
                    if (index >= 0) {
                        content = content.substring(it.cljnr!!.length + index)
                        offset += it.cljnr!!.length + index
                    }
                }
                val position = content.indexOf(it.cljnr!!)
                // A position of 0 needs no addition because offset already ends where the match
                // begins, and -1 leaves offset unchanged.
                if (position > 0) {
                    offset += position
                }
                // An offset whose span would run past the end of tcnr is reset to 0.
                if (offset + it.cljnr!!.length > (info.tcnr?.length ?: 0)) {
                    offset = 0
                }

                // Because 0 means the link was not placed, a link starting at the first character
                // of tcnr also gets no span.
                if (offset > 0) {
                    val contentSpan = ContentLinkSpan(it)
                    spannableString.setSpan(contentSpan, offset, offset + it.cljnr!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return spannableString
    }

    /**
     * Appends each non-empty link text after the fixed prefix, with no separator between links.
     */
    private fun buildCheckText(info: AgreementInfo): SpannableStringBuilder {
        val ssb = SpannableStringBuilder("我已仔细阅读")
        info.extra?.xydx?.tccljsz?.forEach {
            if (!it.cljnr.isNullOrEmpty()) {
                ssb.append(it.cljnr)
                val contentSpan = CheckLinkSpan(it)
                // The span starts where the append began, which is the new length minus the link
                // length.
                ssb.setSpan(contentSpan, ssb.length - it.cljnr!!.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return ssb
    }
}
