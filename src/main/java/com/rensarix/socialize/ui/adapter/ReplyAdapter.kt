/*
 * Binds one reply row: the commenter's avatar, shop name, reply text and display time. Taps on the
 * avatar and the name reach the base adapter's child-click listener. When the reply targets
 * another shop, the text is built as a SpannableString that adds that shop's name as a prefix and
 * shows it in bold, dark type.
 */
package com.rensarix.socialize.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.rensarix.socialize.R
import com.rensarix.socialize.bean.ReplyBean

/** 回复列表Adapter */
class ReplyAdapter : BaseQuickAdapter<ReplyBean, CustomViewHolder>(R.layout.item_reply) {

    init {
        // Only these two views report child clicks.
        addChildClickViewIds(R.id.ivMessageHead, R.id.tvDpName)
    }

    override fun convert(holder: CustomViewHolder, item: ReplyBean) {
        bindReply(holder, item)
    }

    /** 绑定回复 */
    protected fun bindReply(holder: CustomViewHolder, item: ReplyBean) {
        // 加载回复头像
        holder.loadImage(
            R.id.ivMessageHead, item.plDpTx.orEmpty(),
            R.drawable.ic_social_head_default
        )
        // 加载店铺名称
        holder.setText(R.id.tvDpName, item.plDpMc.orEmpty())
        // 加载回复内容
        val tvReplyContent = holder.getView<TextView>(R.id.tvReplyContent)
        val replyContent = item.plNr ?: ""
        if (!TextUtils.isEmpty(item.plhfDpMc)) {
            val replyName = "@${item.plhfDpMc}"
            // For example, plhfDpMc "A" and plNr "hi" give "回复 @Ahi ", with no separator after the
            // name and a trailing space.
            val replyDesc = "回复 ${replyName}${replyContent} "
            // The prefix holds no @, so indexOf finds the inserted name at index 3. In the example
            // the span covers 3 to 5, which is "@A".
            val startIndex = replyDesc.indexOf(replyName)
            val endIndex = startIndex + replyName.length
            val spannableString = SpannableString(replyDesc)
            // 颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#0F1E34")),
                startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // 字体
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvReplyContent.text = spannableString
        } else {
            // With no target shop the text is set as a plain string, which replaces any styled
            // text from an earlier bind of this view.
            holder.setText(R.id.tvReplyContent, item.plNr.orEmpty())
        }
        // 时间
        holder.setGone(
            R.id.tvReplyTime,
            TextUtils.isEmpty(item.getDisplayTime())
        )
        // The time view is hidden when the display time is empty.
        holder.setText(R.id.tvReplyTime, item.getDisplayTime())
    }

}
