/*
 * Binds gallery image cells: each picture is loaded through Glide at a fixed 400-pixel size, and a
 * selection marker shows only on the cell whose position matches selectedPosition.
 */
package com.rensarix.mediapicker.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.entity.MediaEntity

class MediaGalleryAdapter : BaseQuickAdapter<MediaEntity, BaseViewHolder>(R.layout.media_layout_gallery_image) {
    /**
     * Starts at -1, so no cell shows the marker; callers set it and refresh the rows themselves.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: MediaEntity) {
        bindImage(holder, item)
    }

    protected fun bindImage(holder: BaseViewHolder, item: MediaEntity) {
        val imageView = holder.getView<ImageView>(R.id.image)
        Glide.with(context).load(item.uri).override(400).centerCrop().placeholder(R.drawable.image_shape_gray_round4).error(R.drawable.image_shape_gray_round4).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
        // setGone hides the marker on every cell except the selected one.
        holder.setGone(R.id.selected_view, holder.adapterPosition != selectedPosition)
    }
}
