/*
 * Shows the poster image of each StoreMessagePosterInfo in riv_poster, with a gray rounded shape
 * as the placeholder.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.lanzhi.StoreMessagePosterInfo
import com.quaravel.libs.common.glide.ImageLoader

/**
 * 发店内消息选择海报列表适配器
 */
class SendStoreMessagePosterAdapter : BaseQuickAdapter<StoreMessagePosterInfo, BaseViewHolder>(R.layout.item_store_message_poster) {

    override fun convert(holder: BaseViewHolder, item: StoreMessagePosterInfo) {
        // An empty tpurl sets the gray shape directly; otherwise the same shape is passed to the
        // loader as its resource.
        if (!TextUtils.isEmpty(item.tpurl)) {
            // 加载海报图片
            ImageLoader.loadImageWithResource(
                item.tpurl,
                holder.getView(R.id.riv_poster),
                R.drawable.common_shape_gray_round4
            )
        } else {
            holder.setImageResource(R.id.riv_poster, R.drawable.common_shape_gray_round4)
        }
    }
}
