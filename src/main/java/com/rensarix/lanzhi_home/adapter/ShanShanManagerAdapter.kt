/*
 * Binds store rows from ShanShanBranchInfo.StoreInfoBean, showing the dptx image and the dpmc
 * name.
 */
package com.rensarix.lanzhi_home.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.ShanShanBranchInfo

class ShanShanManagerAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_shanshan_manager, null) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as ShanShanBranchInfo.StoreInfoBean
        // A null or empty dptx skips loading and shows icon_default_store directly. The same icon
        // is also the placeholder while a real image loads.
        if (!TextUtils.isEmpty(bean.dptx)) {
            ImageLoader.loadImage(context, bean.dptx, holder.getView<ImageView>(R.id.iv_tx), R.drawable.icon_default_store)
        } else {
            holder.setImageResource(R.id.iv_tx, R.drawable.icon_default_store)
        }
        holder.setText(R.id.tv_mc, bean.dpmc)
    }
}
