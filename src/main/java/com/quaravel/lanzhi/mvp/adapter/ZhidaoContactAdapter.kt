/*
 * Binds contact rows. It loads the avatar from txUrl with the common rectangular default avatar as
 * placeholder and shows mc as the name.
 */
package com.quaravel.lanzhi.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.lanzhi.LanzhiContactItem
import com.quaravel.libs.common.glide.ImageLoader

class ZhidaoContactAdapter :
    BaseQuickAdapter<LanzhiContactItem, BaseViewHolder>(R.layout.item_zhidao_contact) {

    override fun convert(holder: BaseViewHolder, item: LanzhiContactItem) {
        holder.apply {
            ImageLoader.loadImageWithResource(
                item.txUrl,
                getView(R.id.icon),
                com.quaravel.libs.common.R.drawable.common_default_avatar_rect
            )

            setText(R.id.name, item.mc)
            // The label appears only when sf is exactly "1". When hidden it stays in the layout as
            // invisible rather than gone.
            setVisible(R.id.label, "1" == item.sf)
        }
    }

}
