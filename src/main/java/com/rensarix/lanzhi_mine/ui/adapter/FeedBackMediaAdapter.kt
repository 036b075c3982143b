/*
 * Binds a feedback media grid with two view types: type 1 rows use the add layout and type 2 rows
 * use the image layout. Taps on the image and on the delete icon go to the adapter's child click
 * callback, so the hosting screen decides what each one does.
 */
package com.rensarix.lanzhi_mine.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.lanzhi.LanzhiStreetMediaInfo
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.lanzhi_mine.R

class FeedBackMediaAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_feedback_add)
        addItemType(2, R.layout.item_feedback_image)
        addChildClickViewIds(R.id.riv_content, R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, media: MultiItemEntity) {
        // Every item, including the add entry, must be a LanzhiStreetMediaInfo, or this cast
        // throws.
        convertMedia(holder, media as LanzhiStreetMediaInfo)
    }

    /**
     * 绑定图片
     *
     * @param holder BaseViewHolder
     */
    protected fun convertMedia(holder: BaseViewHolder, media: LanzhiStreetMediaInfo) {

        // Type 1 needs no binding. Type 2 loads filePath into riv_content and passes the gray
        // rounded shape for both drawable arguments.
        when (holder.itemViewType) {
            1 -> {}
            2 -> ImageLoader.loadFileImage(
                media.filePath,
                holder.getView(R.id.riv_content),
                R.drawable.common_shape_gray_round4,
                R.drawable.common_shape_gray_round4
            )
            else -> {}
        }
    }
}
