package com.rensarix.socialize.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.rensarix.socialize.R

/** 消息图片Adapter */
class SquareImageAdapter : BaseQuickAdapter<String, CustomViewHolder>(R.layout.item_social_image) {

    override fun convert(holder: CustomViewHolder, item: String) {
        // Each item is one image URL, shown with the default colour until loaded.
        bindImage(holder, item)
    }

    /** 显示图片 */
    protected fun bindImage(holder: CustomViewHolder, item: String) {
        // 加载图片
        holder.loadImage(R.id.ivImage, item, R.color.image_def)
    }

}
