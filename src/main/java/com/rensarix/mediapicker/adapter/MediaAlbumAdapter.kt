/*
 * Binds album rows for a list built on BaseQuickAdapter: each row shows its first image as a
 * cover, the album name and the item count in parentheses, and is marked selected when its
 * position matches the stored one.
 */
package com.rensarix.mediapicker.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.entity.AlbumEntity

class MediaAlbumAdapter : BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.item_media_album) {
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        bindAlbum(holder, item)
    }

    /**
     * Only stores the value; rows already drawn keep their old selected state until the caller
     * refreshes them.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    protected fun bindAlbum(holder: BaseViewHolder, item: AlbumEntity) {
        // The first image is the cover, so every album must hold at least one image.
        Glide.with(context).load(item.mImageList[0].uri).centerCrop().placeholder(R.drawable.image_shape_gray_round4).error(R.drawable.image_shape_gray_round4).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.getView<ImageView>(R.id.albumIcon))
        holder.setText(R.id.nameText, item.name)
        holder.setText(R.id.countText, "(" + item.mCount + ")")
        holder.itemView.isSelected = selectedPosition == holder.adapterPosition
    }
}
