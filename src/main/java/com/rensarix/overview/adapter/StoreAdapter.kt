/*
 * Each store row shows the store's icon, with a default store image passed to the loader, and its
 * name; the row's dpid is compared with UserSession.getDpid() each time the row is bound.
 */
package com.rensarix.overview.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.main.OverviewStoreBean
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.overview.R

/**
 * Lists the user's stores and marks the one open in UserSession.getDpid() as current.
 */
class StoreAdapter : BaseQuickAdapter<OverviewStoreBean, BaseViewHolder>(R.layout.item_mine_switch_store) {

    init {
        // Registering storeEnter here lets the host's child-click listener receive taps on that
        // button.
        addChildClickViewIds(R.id.storeEnter)
    }

    override fun convert(holder: BaseViewHolder, item: OverviewStoreBean) {
        convertStore(holder, item)
    }

    protected fun convertStore(holder: BaseViewHolder, item: OverviewStoreBean) {
        holder.run {
            ImageLoader.loadImageWithResource(item.dptx, getView<ImageView>(R.id.storeIcon), R.mipmap.ic_default_icon_store)
            setText(R.id.storeName, item.dpmc)
            // The two setGone calls use opposite conditions, so the row whose dpid equals the
            // session dpid hides the enter button and shows the current label, and every other row
            // does the reverse.
            setGone(R.id.storeEnter, item.dpid == UserSession.getDpid())
            setGone(R.id.currentLabel, item.dpid != UserSession.getDpid())
        }
    }
}
