/*
 * Binds StoreDrainageBean cards for the store home page, each with an image, a title, and a
 * divider under every row but the last. The compact flag, fixed at construction, selects the
 * closed template icons instead of the open ones for every card. The class is open, so subclasses
 * can build on this binding.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.business_common.bean.drainage.StoreDrainageBean

/**
 * 店铺主页引流卡片适配器
 */
open class StoreHomeDrainageAdapter(
    private val compact: Boolean
) : BaseQuickAdapter<StoreDrainageBean, BaseViewHolder>(R.layout.item_store_recommand_drainage_home) {

    override fun convert(holder: BaseViewHolder, item: StoreDrainageBean) {
        val ivDrainageImage = holder.getView<ImageView>(R.id.ivDrainageImage)
        // With compact false the open icon is passed to the loader; with compact true it gets the
        // closed icon.
        ImageLoader.loadImageWithResource(item.zpurl, ivDrainageImage, getTemplateIconRes(item.yklgn, !compact))
        holder.setText(R.id.tvSecondTitle, item.getTitle())
        // The divider shows under every row except the one equal to the last element of data.
        holder.setVisible(R.id.lineBottom, data.last() != item)
    }

    /**
     * Same template-to-icon mapping as in StoreDrainageAdapter; unknown or null templates give 0.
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
