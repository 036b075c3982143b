/*
 * Fills each item_my_member row from a MyMemberInfo: the avatar from txurl or a default head, the
 * xbdj badge, and the nickname yhmc.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.lanzhi.MyMemberInfo
import com.quaravel.libs.common.glide.ImageLoader

/**
 * 我的会员列表适配器
 */
class MyMemberListAdapter : BaseQuickAdapter<MyMemberInfo, BaseViewHolder>(R.layout.item_my_member) {

    override fun convert(holder: BaseViewHolder, item: MyMemberInfo) {
        // An empty or null txurl skips the loader and sets the default head directly, so a
        // recycled row never keeps another member's avatar.
        if (TextUtils.isEmpty(item.txurl)) {
            holder.setImageResource(R.id.riv_head, R.drawable.icon_default_header)
        } else {
            // 加载头像，失败时显示默认头像
            ImageLoader.loadImageWithResource(
                item.txurl,
                holder.getView(R.id.riv_head),
                R.drawable.icon_default_header
            )
        }

        // Every branch sets iv_xbdj's visibility, because a recycled holder may still show the
        // badge from the row it bound before.
        if (!TextUtils.isEmpty(item.xbdj)) {
            val xbdj = item.xbdj
            // The badge shows only when xbdj is a number above zero: "3" shows it, while "0" or
            // "-1" hide it.
            if (xbdj.toInt() > 0) {
                holder.setVisible(R.id.iv_xbdj, true)
            } else {
                holder.setVisible(R.id.iv_xbdj, false)
            }
        } else {
            holder.setVisible(R.id.iv_xbdj, false)
        }

        holder.setText(R.id.tv_nick_name, item.yhmc)    }
}
