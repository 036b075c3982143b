/*
 * Binds message type tiles. Each tile shows xxbt as its title, and its cjlx picks one of six
 * matched pairs of background shape and icon. Both the background and the icon are set on every
 * bind, so a reused tile always takes the current item's style rather than keeping the previous
 * one.
 */
package com.quaravel.lanzhi.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.StoreMessageTypeBean

class StoreMessageTypeAdapter :
    BaseQuickAdapter<StoreMessageTypeBean, BaseViewHolder>(R.layout.item_store_message_type) {

    override fun convert(holder: BaseViewHolder, item: StoreMessageTypeBean) {
        holder.apply {
            setText(R.id.tvMessageType, item.xxbt)
            // The codes "1" through "6" map one-to-one onto the shape_message_type_N and
            // ic_message_type_N pairs. Any other value, including null or an unknown code, falls
            // back to the type 1 pair, so a tile is never left unstyled. Adding a type needs a new
            // branch here plus the matching drawables.
            when (item.cjlx) {
                "1" -> {
                    setBackgroundResource(R.id.llMessageType, R.drawable.shape_message_type_1)
                    setImageResource(R.id.ivMessageTypeIcon, R.drawable.ic_message_type_1)
                }
                "2" -> {
                    setBackgroundResource(R.id.llMessageType, R.drawable.shape_message_type_2)
                    setImageResource(R.id.ivMessageTypeIcon, R.drawable.ic_message_type_2)
                }
                "3" -> {
                    setBackgroundResource(R.id.llMessageType, R.drawable.shape_message_type_3)
                    setImageResource(R.id.ivMessageTypeIcon, R.drawable.ic_message_type_3)
                }
                "4" -> {
                    setBackgroundResource(R.id.llMessageType, R.drawable.shape_message_type_4)
                    setImageResource(R.id.ivMessageTypeIcon, R.drawable.ic_message_type_4)
                }
                "5" -> {
                    setBackgroundResource(R.id.llMessageType, R.drawable.shape_message_type_5)
                    setImageResource(R.id.ivMessageTypeIcon, R.drawable.ic_message_type_5)
                }
                "6" -> {
                    setBackgroundResource(R.id.llMessageType, R.drawable.shape_message_type_6)
                    setImageResource(R.id.ivMessageTypeIcon, R.drawable.ic_message_type_6)
                }
                else -> {
                    setBackgroundResource(R.id.llMessageType, R.drawable.shape_message_type_1)
                    setImageResource(R.id.ivMessageTypeIcon, R.drawable.ic_message_type_1)
                }
            }
        }
    }
}
