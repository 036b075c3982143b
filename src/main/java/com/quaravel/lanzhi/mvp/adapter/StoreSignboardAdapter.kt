/*
 * Binds signboard thumbnails. Each row is drawn either from a bundled drawable or from a remote
 * image.
 */
package com.quaravel.lanzhi.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.StoreSignboardBean
import com.quaravel.libs.common.glide.ImageLoader

class StoreSignboardAdapter :
    BaseQuickAdapter<StoreSignboardBean, BaseViewHolder>(R.layout.item_store_signboard) {

    override fun convert(holder: BaseViewHolder, item: StoreSignboardBean) {
        holder.apply {
            // When isRes is set, resId is used directly and mtzurl is ignored. Otherwise mtzurl
            // goes to ImageLoader with 0 passed as the placeholder resource.
            if (item.isRes) {
                setImageResource(R.id.riv_store_signboard, item.resId)
            } else {
                ImageLoader.loadImageWithResource(
                    item.mtzurl,
                    getView(R.id.riv_store_signboard),
                    0
                )
            }
        }
    }
}
