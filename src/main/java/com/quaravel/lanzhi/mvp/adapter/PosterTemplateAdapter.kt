/*
 * Binds PosterTemplateBean cards. A local template shows a fixed title and a bundled image, and
 * any other template shows its ms text with the ytUrl image loaded from the network. Only the row
 * whose adapter position equals selectedPosition shows the selectedView overlay.
 */
package com.quaravel.lanzhi.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.PosterTemplateBean
import com.quaravel.libs.common.glide.ImageLoader

/**
 * 海报模板 RecyclerView 适配器
 */
class PosterTemplateAdapter : BaseQuickAdapter<PosterTemplateBean, BaseViewHolder>(R.layout.item_poster_template) {

    /**
     * Starts at 0, so the first card is shown as selected until setSelectedPosition changes it.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: PosterTemplateBean) {
        if (item.isLocal) {
            holder.setText(R.id.templateTitle, "通用海报")
            holder.setImageResource(R.id.templateImage, R.drawable.lanzhi_poster_template)
        } else {
            holder.setText(R.id.templateTitle, item.ms)
            ImageLoader.loadImageOriginal(
                context,
                item.ytUrl,
                holder.getView(R.id.templateImage)
            )
        }
        // The overlay is hidden for every row except the one whose adapterPosition matches, e.g.
        // with selectedPosition 2 only the third row shows it.
        holder.setGone(R.id.selectedView, selectedPosition != holder.adapterPosition)
    }

    /**
     * Stores the position without notifying the list; rows change only when they are bound again.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }
}
