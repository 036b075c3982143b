/*
 * Binds a four-column media grid with three item types. Type 1 is a camera cell that is only
 * sized. Types 2 and 3 load a thumbnail and show a pick index and a selection cover, and type 3
 * also shows a duration. Each cell's height is set from the screen width before the type check,
 * and taps on the index area are reported as child clicks.
 */
package com.rensarix.mediapicker.adapter

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.entity.PickerConfig
import com.rensarix.mediapicker.metadata.DurationHelper

class MedialLocalAdapter(dataList: MutableList<MediaEntity>?) : BaseMultiItemQuickAdapter<MediaEntity, BaseViewHolder>(dataList) {
    init {
        // type 1 is the camera entry; types 2 and 3 share the media layout
        addItemType(1, R.layout.media_recycle_item_media_camera)
        addItemType(3, R.layout.media_recycle_item_media_local)
        addItemType(2, R.layout.media_recycle_item_media_local)
        addChildClickViewIds(R.id.layout_index)
    }

    override fun convert(holder: BaseViewHolder, item: MediaEntity) {
        bindLocal(holder, item)
    }

    protected fun bindLocal(holder: BaseViewHolder, item: MediaEntity) {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        // A quarter of the screen width minus 4dp: a 1080px screen at density 2.625 gives 270 - 10
        // = 260 px, which is also the Glide decode size.
        val widthPix = displayMetrics.widthPixels / 4 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = widthPix
        holder.itemView.layoutParams = layoutParams
        if (holder.itemViewType == 1) {
            return
        }
        Glide.with(context).load(item.uri).override(widthPix).centerCrop().placeholder(R.drawable.image_shape_gray_round4).error(R.drawable.image_shape_gray_round4).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.getView<ImageView>(R.id.iv_media))
        // only type 3 items show a duration
        holder.setGone(R.id.tv_duration, holder.itemViewType != 3)
        holder.setText(R.id.tv_duration, DurationHelper.formatDuration(context, item.duration))
        // An index of 0 means not picked, so the label shows blank text and is left unselected.
        holder.setText(R.id.tv_index, if (item.index == 0) "" else item.index.toString())
        val textView = holder.getView<TextView>(R.id.tv_index)
        textView.isSelected = item.index != 0
        // cover_image is hidden on selected items and visible otherwise.
        holder.setGone(R.id.cover_image, item.isSelected)
        // The index area is shown only when PickerConfig.thumbScale is exactly 0f.
        holder.setGone(R.id.layout_index, PickerConfig.thumbScale != 0f)
    }
}
