/*
 * Shows a bottom sheet of actions for one reply. The caller sets the reply with setReplyBean and a
 * listener before showing it. setupViews reads that reply once to choose which actions appear and
 * to fill the info line. Each action closes the sheet and then hands the reply to the listener.
 */
package com.rensarix.socialize.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.quaravel.libs.common.api.user.room.UserSession
import com.rensarix.socialize.R
import com.rensarix.socialize.bean.ReplyBean
import com.rensarix.socialize.ui.analytics.TextDrawableSetter

class ReplyHandleDialog(
    context: Context? = null,
    private var listener: ReplyActionListener? = null
) : BaseBottomSheetDialog() {

    /**
     * Stays null until setReplyBean is called; while it is null, the action buttons only close the
     * sheet.
     */
    private var replyBean: ReplyBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and the reply set by the caller are not kept when the framework recreates
        // the sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_reply_handle

    override fun getClickViewIds(): Array<Int> = arrayOf(
        R.id.close
    )

    override fun setupViews(rootView: View) {
        val tvInfo = rootView.findViewById<TextView>(R.id.tvInfo)
        val tvReply = rootView.findViewById<TextView>(R.id.tvReply)
        val lineReply = rootView.findViewById<View>(R.id.lineReply)
        val tvDelete = rootView.findViewById<TextView>(R.id.tvDelete)
        val lineDelete = rootView.findViewById<View>(R.id.lineDelete)
        val tvReport = rootView.findViewById<TextView>(R.id.tvReport)
        val lineReport = rootView.findViewById<View>(R.id.lineReport)
        val tvCancel = rootView.findViewById<View>(R.id.tvCancel)

        // Delete is offered to a grade A session or to the session whose id matches the reply's
        // plDpId.
        val isEditable = UserSession.isGradeA()  || TextUtils.equals(UserSession.getDpid(), replyBean?.plDpId ?: "")
        if (isEditable) {
            tvDelete?.visibility = View.VISIBLE
            lineDelete?.visibility = View.VISIBLE
        } else {
            tvDelete?.visibility = View.GONE
            lineDelete?.visibility = View.GONE
        }

        // Uses the same id match as above, so the author of a reply sees no reply or report action
        // on it.
        val isSender = TextUtils.equals(UserSession.getDpid(), replyBean?.plDpId ?: "")
        if (!isSender) {
            tvReply?.let { TextDrawableSetter.setVisible(it, true) }
            lineReply?.let { TextDrawableSetter.setVisible(it, true) }
            tvReport?.let { TextDrawableSetter.setVisible(it, true) }
        } else {
            tvReply?.let { TextDrawableSetter.setVisible(it, false) }
            lineReply?.let { TextDrawableSetter.setVisible(it, false) }
            tvReport?.let { TextDrawableSetter.setVisible(it, false) }
        }

        // Joins plDpMc and plNr with a colon, leaving either side empty when it is missing.
        tvInfo?.text = "${replyBean?.plDpMc ?: ""}:${replyBean?.plNr ?: ""}"
        tvReply?.setOnClickListener {
            // The sheet closes before the listener runs, so any screen the listener opens is not
            // covered by it.
            dismiss()
            replyBean?.let { listener?.onReply(it) }
        }

        tvDelete?.setOnClickListener {
            dismiss()
            replyBean?.let { listener?.onDelete(it) }
        }

        tvReport?.setOnClickListener {
            dismiss()
            replyBean?.let { listener?.onReport(it) }
        }

        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns the dialog so calls can be chained, and must run before the views are set up because
     * setupViews reads the reply only once.
     */
    fun setReplyBean(replyBean: ReplyBean): ReplyHandleDialog {
        this.replyBean = replyBean
        return this
    }

    interface ReplyActionListener {
        fun onReply(bean: ReplyBean)
        fun onDelete(bean: ReplyBean)
        fun onReport(bean: ReplyBean)
    }
}
