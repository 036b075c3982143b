/*
 * Binds each boss-side message into item_boss_message: avatar, shop name, expandable body, a tag
 * row, images, relative time, and the reply, like and delete controls. Taps on the views
 * registered in init go to the base adapter's child-click listener, so the owning screen handles
 * them. bindImages hands two or more URLs to a nested SquareImageAdapter. Tapping a grid image
 * opens the preview activity straight from here. First and last rows are found by comparing
 * against the adapter's data, which sets the outer spacing and the divider.
 */
package com.rensarix.socialize.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.CheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.rensarix.lib_widget.ExpandTextView
import com.rensarix.socialize.R
import com.rensarix.socialize.bean.MessageBean
import com.rensarix.socialize.ui.activity.SocializeImagePreviewActivity

/** 老板端消息列表Adapter */
class MessageAdapter : BaseQuickAdapter<MessageBean, CustomViewHolder>(R.layout.item_boss_message) {

    /**
     * Only views listed here produce child-click callbacks, so any new clickable view in the
     * layout must also be added here.
     */
    init {
        // 添加子控件的点击事件
        addChildClickViewIds(
            R.id.ivMessageHead, R.id.tvDpName,
            R.id.flTagLayout, R.id.tvDelete, R.id.tvFunReply,
            R.id.tvFunZan,
            R.id.ivSingleImage
        )
    }

    override fun convert(holder: CustomViewHolder, item: MessageBean) {
        bindMessage(holder, item)
    }

    /** 显示消息 */
    protected fun bindMessage(holder: CustomViewHolder, item: MessageBean) {
        // The row is compared with == against data, so only the first row keeps the top spacer.
        // While a row is being bound, data holds at least that row.
        holder.setGone(R.id.spaceTop, item != data.first())

        // 加载消息头像
        holder.loadImage(
            R.id.ivMessageHead,
            item.txUrl.orEmpty(),
            R.drawable.ic_social_head_default
        )
        // 加载店铺名称
        holder.setText(R.id.tvDpName, item.dpmc.orEmpty())
        // 加载消息内容
        holder.getView<ExpandTextView>(R.id.tvMsgContent)
            .setCurrentText(item.xxnrWa.orEmpty())
        // 加载标签
        if (item.hasValidLabel() && !item.isMineMessage()) {
            // The tag row shows only for messages that have a valid label and are not the user's
            // own. Inside it, each tag is hidden on its own.
            holder.setGone(R.id.flTagLayout, false)
            // 同街门店
            holder.setGone(R.id.tvBossLabelTongJie, !item.hasTJLabel())
            // 同业门店
            holder.setGone(R.id.tvBossLabelTongYe, !item.hasTHLabel())
            // 距离门店
            holder.setGone(R.id.tvBossLabelJuLi, TextUtils.isEmpty(item.getLocationDisplay()))
            holder.setText(R.id.tvBossLabelJuLi, item.getLocationDisplay())
            // 引流人数
            holder.setGone(R.id.tvBossLabelYinLiu, !item.hasYlrsData())
            // A null ylrs prints as 0, but the tag stays hidden unless hasYlrsData is true.
            holder.setText(R.id.tvBossLabelYinLiu, "为我引流${item.ylrs ?: 0}人")
        } else {
            holder.setGone(R.id.flTagLayout, true)
        }
        // 加载消息图片列表
        bindImages(holder, item)
        // 加载时间
        holder.setGone(R.id.tvTime, item.getTimeAgo().isEmpty())
        holder.setText(R.id.tvTime, item.getTimeAgo())

        // 加载点赞、回复、删除功能，没有删除权限则不显示
        holder.setVisible(R.id.tvDelete, item.hasDeletePerm())

        holder.setText(R.id.tvFunReply, item.getReplyCountDisplay())
        holder.setText(R.id.tvFunZan, item.getZanCountDisplay())
        // The checked state and the text colour are set separately: blue when liked, grey
        // otherwise. Both must change together.
        holder.getView<CheckedTextView>(R.id.tvFunZan).apply {
            isChecked = item.hasGiveZan()
            if (item.hasGiveZan()) {
                setTextColor(Color.parseColor("#1882FB"))
            } else {
                setTextColor(Color.parseColor("#9A9CA4"))
            }
        }
        // The last row hides the divider and shows the bottom margin. Every other row does the
        // reverse.
        holder.setGone(R.id.viewLine, item == data.last())
        holder.setGone(R.id.spaceBottomMargin, item != data.last())
    }

    /** 绑定图片 */
    private fun bindImages(holder: CustomViewHolder, bean: MessageBean) {
        // A null or empty list string hides the whole image area.
        holder.setGone(R.id.flImageList, TextUtils.isEmpty(bean.xxnrTpList))
        val imageList: List<String> = bean.xxnrTpList?.split(",")?.toList() ?: arrayListOf()
        if (imageList.isNotEmpty()) {
            if (imageList.size == 1) {
                holder.setGone(R.id.ivSingleImage, false)
                holder.setGone(R.id.rvImageList, true)
                // 单图片
                holder.loadImage(
                    R.id.ivSingleImage,
                    imageList[0],
                    R.color.image_def
                )
            } else {
                holder.setGone(R.id.ivSingleImage, true)
                holder.setGone(R.id.rvImageList, false)
                // 多图片
                val recyclerView = holder.getView<RecyclerView>(R.id.rvImageList)
                // Two or four images use a 2-column grid, and any other count uses 3 columns. For
                // example, 4 images form a 2x2 grid, and 5 form a row of 3 over a row of 2.
                val spanCount = if (imageList.size == 2 || imageList.size == 4) 2 else 3
                // A new adapter and layout manager are set on every bind, so a recycled row never
                // keeps the previous message's images.
                val adapter = SquareImageAdapter()
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
                recyclerView.adapter = adapter
                adapter.setList(imageList)
                // position is an index into imageList, so the preview opens on the tapped image.
                // The list is copied into an ArrayList for the start call.
                adapter.setOnItemClickListener { _, _, position ->
                    val imageUrlList: ArrayList<String> = arrayListOf()
                    imageUrlList.addAll(imageList)
                    SocializeImagePreviewActivity.start(context, imageUrlList, position)
                }
            }
        }
    }

}
