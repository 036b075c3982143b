/*
 * Binds StoreDrainageBean cards stacked as one white panel. For each card it picks the image by
 * state, rounds the top of the first card and the bottom of the last, and hides the divider under
 * the last card. It also labels the button by pause state and, for very good non-zhixuan cards,
 * shows an animated banner with a shortened count. getTemplateIconRes maps the template type yklgn
 * and an open flag to the drawable used as a placeholder or a direct image.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.business_common.bean.drainage.StoreDrainageBean

/**
 * 好店推荐卡片适配器
 */
class StoreDrainageAdapter : BaseQuickAdapter<StoreDrainageBean, BaseViewHolder>(R.layout.item_store_recommand_drainage) {

    override fun convert(holder: BaseViewHolder, item: StoreDrainageBean) {
        val ivDrainageImage = holder.getView<ImageView>(R.id.ivDrainageImage)
        // A card in use always goes through loadImageWithResource with the open icon. Other cards
        // use loadImageWithOptionalTransform when zpurl is set, and otherwise show the closed icon
        // directly.
        if (item.isStateUsing()) {
            ImageLoader.loadImageWithResource(item.zpurl, ivDrainageImage, getTemplateIconRes(item.yklgn, item.isStateUsing()))
        } else {
            if (!TextUtils.isEmpty(item.zpurl)) {
                ImageLoader.loadImageWithOptionalTransform(item.zpurl, ivDrainageImage, getTemplateIconRes(item.yklgn, item.isStateUsing()), true)
            }else{
                holder.setImageResource(R.id.ivDrainageImage, getTemplateIconRes(item.yklgn, item.isStateUsing()))
            }
        }

        holder.setText(R.id.tvSecondTitle, item.getTitle())
        // The divider is hidden only for the row equal to the last element of data.
        holder.setVisible(R.id.lineBottom, data.last() != item)
        // First is checked before last, so in a list of one item that card gets only the
        // top-rounded background.
        if (item == data.first()) {
            holder.setBackgroundResource(R.id.llPanelBg, R.drawable.bg_round_top_white_8)
        } else if (item == data.last()) {
            holder.setBackgroundResource(R.id.llPanelBg, R.drawable.bg_round_bottom_white_8)
        } else {
            holder.setBackgroundColor(R.id.llPanelBg, Color.WHITE)
        }

        if (item.isStatePause()) {
            holder.setText(R.id.tvKnowMore, "继续拉客")
        } else {
            holder.setText(R.id.tvKnowMore, "了解一下")
        }

        // The banner needs isVeryGood true and isZhiXuan false; otherwise both banner views are
        // hidden.
        if (item.isVeryGood() && !item.isZhiXuan()) {
            holder.setGone(R.id.flVeryGood, false)
            holder.setGone(R.id.ivVeryGoodAnim, false)
            ImageLoader.loadResourceImage(holder.getView<ImageView>(R.id.ivVeryGoodAnim), R.raw.ic_drainage_very_good)
            // Templates other than the three below leave the banner text empty.
            var verToast = ""
            val yklgn = item.yklgn
            if (yklgn == StoreDrainageBean.TEMPLATE_BIG_QUAN) {
                verToast = "曝光量已达"
            } else if (yklgn == StoreDrainageBean.TEMPLATE_FACE_COUPON) {
                verToast = "回头客已达"
            } else if (yklgn == StoreDrainageBean.TEMPLATE_RED_CODE) {
                verToast = "促成交易"
            }
            holder.setText(R.id.tvReturnText, verToast)
            val cdrs = item.cdrs
            // A null cdrs counts as 0; otherwise toIntOrZero gives the number.
            var cdrsInt = 0
            if (cdrs != null) {
                cdrsInt = cdrs.toIntOrZero()
            }
            var returnCount = "0"
            // Counts of 0 or less show "0", and counts under 10000 show as they are. Larger counts
            // are divided by 10000, passed to formatOneDecimal and suffixed with "W", so 12345 is
            // formatted from 1.2345.
            if (cdrsInt <= 0) {
                returnCount = "0"
            } else if (cdrsInt >= 10000) {
                returnCount = StringUtils.formatOneDecimal(cdrsInt / 10000.0) + "W"
            } else {
                returnCount = cdrsInt.toString()
            }
            holder.setText(R.id.tvReturnCount, returnCount)
        } else {
            holder.setGone(R.id.flVeryGood, true)
            holder.setGone(R.id.ivVeryGoodAnim, true)
        }
    }

    /**
     * Returns the open or closed icon for the four known templates, and 0 for any other or a null
     * template.
     */
    private fun getTemplateIconRes(template: String?, opened: Boolean): Int {
        return if (template == StoreDrainageBean.TEMPLATE_BIG_QUAN) {
            if (opened) R.drawable.ic_drainage_item_quan_open else R.drawable.ic_drainage_item_quan_close
        } else if (template == StoreDrainageBean.TEMPLATE_FACE_COUPON) {
            if (opened) R.drawable.ic_drainage_item_face_open else R.drawable.ic_drainage_item_face_close
        } else if (template == StoreDrainageBean.TEMPLATE_ZHIXUAN) {
            if (opened) R.drawable.ic_drainage_item_zhixuan_open else R.drawable.ic_drainage_item_zhixuan_close
        } else if (template == StoreDrainageBean.TEMPLATE_RED_CODE) {
            if (opened) R.drawable.ic_drainage_item_redcode_open else R.drawable.ic_drainage_item_redcode_close
        } else {
            0
        }
    }
}
