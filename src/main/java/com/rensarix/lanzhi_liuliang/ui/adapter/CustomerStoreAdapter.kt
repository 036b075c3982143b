/*
 * Binds each CustomerStoreItem into item_liuliang_recommend_store. convert passes the row to
 * convertItem, which loads the txUrl image into iconImg and sets dpmc as the store name.
 */
package com.rensarix.lanzhi_liuliang.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.lanzhi_liuliang.R
import com.rensarix.lanzhi_liuliang.bean.CustomerStoreItem

/**
 * Adapter for recommended stores
 */
class CustomerStoreAdapter : BaseQuickAdapter<CustomerStoreItem, BaseViewHolder>(R.layout.item_liuliang_recommend_store) {
    
    override fun convert(holder: BaseViewHolder, item: CustomerStoreItem) {
        convertItem(holder, item)
    }
    
    protected open fun convertItem(holder: BaseViewHolder, item: CustomerStoreItem) {
        // The default store icon resource is passed along with the URL, and ImageLoader decides
        // how it is shown.
        ImageLoader.loadImageWithResource(item.txUrl, holder.getView(R.id.iconImg), R.mipmap.ic_default_icon_store)
        holder.setText(R.id.nameText, item.dpmc)
    }
}
