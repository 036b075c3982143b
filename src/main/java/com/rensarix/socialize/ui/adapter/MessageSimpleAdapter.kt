/*
 * Binds each MessageSimpleBean to one row of the boss message list: the message text, an optional
 * year header, a day/month time header, a grid of up to four thumbnails and a divider. The
 * adapter's convert hands each row to bindItem, which fills the text and headers and then calls
 * bindImages to choose between the text-only and image layouts. Rows are recycled, so every branch
 * sets the visibility of all of its alternative views rather than only the ones it shows.
 */
package com.rensarix.socialize.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.rensarix.socialize.R
import com.rensarix.socialize.bean.MessageSimpleBean

/** 老板端消息简略列表Adapter */
class MessageSimpleAdapter :
    BaseQuickAdapter<MessageSimpleBean, CustomViewHolder>(R.layout.item_boss_message_simple) {

    /**
     * All binding goes through bindItem, so a subclass can call the same logic from elsewhere.
     */
    override fun convert(holder: CustomViewHolder, item: MessageSimpleBean) {
        bindItem(holder, item)
    }

    /** 显示消息 */
    protected fun bindItem(holder: CustomViewHolder, item: MessageSimpleBean) {
        // Both text views get the same content here; bindImages later decides which of the two
        // layouts is shown, so they never need to be rewritten per case.
        holder.setText(R.id.tvMsgContent, item.xxnrWa.orEmpty())
        holder.setText(R.id.tvMsgContentHasImage, item.xxnrWa.orEmpty())
        // 是否显示年份
        if (item.showYear) {
            // tvTitleYear and spaceNoYear always get opposite flags, so exactly one of them fills
            // the header slot; the year text is only set when it is shown, suffixed with 年.
            holder.setGone(R.id.tvTitleYear, false)
            holder.setGone(R.id.spaceNoYear, true)
            holder.setText(R.id.tvTitleYear, "${item.year}年")
        } else {
            holder.setGone(R.id.tvTitleYear, true)
            holder.setGone(R.id.spaceNoYear, false)
        }
        holder.setVisible(R.id.llTimeHead, item.showTime)
        // Today and yesterday show a single word in tvTimePre and hide tvTimeTail; any other tag
        // splits the date into getDisplayDay() and getDisplayMonth() across the two labels.
        if (item.timeTag == MessageSimpleBean.TAG_TODAY) {
            // 今天
            holder.setGone(R.id.tvTimeTail, true)
            holder.setText(R.id.tvTimePre, "今天")
        } else if (item.timeTag == MessageSimpleBean.TAG_YESTERDAY) {
            // 昨天
            holder.setGone(R.id.tvTimeTail, true)
            holder.setText(R.id.tvTimePre, "昨天")
        } else {
            holder.setGone(R.id.tvTimeTail, false)
            holder.setText(R.id.tvTimePre, item.getDisplayDay())
            holder.setText(R.id.tvTimeTail, item.getDisplayMonth())
        }
        // 加载消息图片列表
        bindImages(holder, item)

        // 分割线
        holder.setVisible(R.id.viewLine, item.hasLine)
    }


    /** 绑定图片 */
    private fun bindImages(holder: CustomViewHolder, bean: MessageSimpleBean) {
        // A null or empty xxnrTpList gives an empty list; otherwise the string is split on commas
        // without trimming, so "a,b,c" gives three URLs and "a,,b" also gives three entries.
        val imageList: List<String> = if (!TextUtils.isEmpty(bean.xxnrTpList)) {
            bean.xxnrTpList?.split(",")?.toList() ?: arrayListOf()
        } else {
            arrayListOf()
        }
        // With no images the plain tvMsgContent is shown and the whole llHasImage block is hidden.
        if (imageList.isEmpty()) {
            // 无图片
            holder.setGone(R.id.llHasImage, true)
            holder.setGone(R.id.tvMsgContent, false)
        } else {
            holder.setGone(R.id.llHasImage, false)
            holder.setGone(R.id.tvMsgContent, true)

            // The count label reads getImageCount() rather than imageList.size, so the number
            // shown can differ from how many thumbnails are drawn; it is visible only when that
            // count parses above 1.
            holder.setVisible(R.id.tvImageCount, bean.getImageCount().toIntOrZero() > 1)
            holder.setText(R.id.tvImageCount, "共${bean.getImageCount()}张")
            // The layout is picked by the parsed list size: 1, 2 and 3 have their own containers,
            // and the else branch handles four or more but loads only the first four, so five URLs
            // still show four thumbnails.
            when (imageList.size) {
                1 -> {
                    // 单图片
                    holder.setGone(R.id.ivImageType1, false)
                    holder.setGone(R.id.flImageType2, true)
                    holder.setGone(R.id.flImageType3, true)
                    holder.setGone(R.id.flImageType4, true)
                    holder.loadImage(
                        R.id.ivImageType1,
                        imageList[0],
                        R.color.image_def
                    )
                }

                2 -> {
                    // 两张图片
                    holder.setGone(R.id.ivImageType1, true)
                    holder.setGone(R.id.flImageType2, false)
                    holder.setGone(R.id.flImageType3, true)
                    holder.setGone(R.id.flImageType4, true)
                    holder.loadImage(
                        R.id.ivImageType2_Item1,
                        imageList[0],
                        R.color.image_def
                    )
                    holder.loadImage(
                        R.id.ivImageType2_Item2,
                        imageList[1],
                        R.color.image_def
                    )
                }

                3 -> {
                    // 三张图片
                    holder.setGone(R.id.ivImageType1, true)
                    holder.setGone(R.id.flImageType2, true)
                    holder.setGone(R.id.flImageType3, false)
                    holder.setGone(R.id.flImageType4, true)
                    holder.loadImage(
                        R.id.ivImageType3_Item1,
                        imageList[0],
                        R.color.image_def
                    )
                    holder.loadImage(
                        R.id.ivImageType3_Item2,
                        imageList[1],
                        R.color.image_def
                    )
                    holder.loadImage(
                        R.id.ivImageType3_Item3,
                        imageList[2],
                        R.color.image_def
                    )
                }

                else -> {
                    // 四张图片
                    holder.setGone(R.id.ivImageType1, true)
                    // As in the other branches, all four containers are set explicitly so a
                    // recycled row does not keep the grid from a previous item.
                    holder.setGone(R.id.flImageType2, true)
                    holder.setGone(R.id.flImageType3, true)
                    holder.setGone(R.id.flImageType4, false)
                    holder.loadImage(
                        R.id.ivImageType4_Item1,
                        imageList[0],
                        R.color.image_def
                    )
                    holder.loadImage(
                        R.id.ivImageType4_Item2,
                        imageList[1],
                        R.color.image_def
                    )
                    holder.loadImage(
                        R.id.ivImageType4_Item3,
                        imageList[2],
                        R.color.image_def
                    )
                    holder.loadImage(
                        R.id.ivImageType4_Item4,
                        imageList[3],
                        R.color.image_def
                    )
                }
            }
        }
    }

}
