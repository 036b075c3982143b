/*
 * Binds each agricultural recommendation bean to a row showing its image and a "推荐办理"-prefixed
 * title; taps on the handle view go to the adapter's child-click listener.
 */
package com.quaravel.lanzhi.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricTjBean
import com.quaravel.libs.common.adapter.CustomViewHolder

class AgricHomeAdapter : BaseQuickAdapter<AgricTjBean, CustomViewHolder>(R.layout.item_assist_agric_bussiness) {
    init {
        addChildClickViewIds(R.id.tvTjHandle)
    }

    override fun convert(holder: CustomViewHolder, item: AgricTjBean) {
        holder.loadImage(R.id.ivHead, item.tpUrl ?: "", R.color.common_gray)
        holder.setText(R.id.tvTjTitle, "推荐办理${item.zbt ?: ""}")
        // The divider is hidden on the row whose item equals the last entry of the data list.
        holder.setVisible(R.id.viewLine, item != data.last())
    }
}
