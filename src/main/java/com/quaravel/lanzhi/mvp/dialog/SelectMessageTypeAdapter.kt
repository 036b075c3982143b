/*
 * Binds one row per item for lists holding either StoreMessageTypeBean or
 * StoreMessageCustomTypeBean, reading a title and a type code from whichever class the item is.
 * Each row whose type equals selectedType gets the selected background, a visible check icon and
 * blue text, and every other row gets the unselected look.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.graphics.Color
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.StoreMessageCustomTypeBean
import com.quaravel.lib_bean.bean.StoreMessageTypeBean

class SelectMessageTypeAdapter<T> :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_store_message_select, null) {

    /**
     * Compared with each row's type during binding; changing it does not rebind rows by itself, so
     * the caller must notify the adapter afterwards.
     */
    var selectedType = ""
    override fun convert(holder: BaseViewHolder, item: T) {
        // Items of neither class get an empty title and an empty type.
        val title = if (item is StoreMessageTypeBean) item.xxbt else if (item is StoreMessageCustomTypeBean) item.name else ""
        val type = if (item is StoreMessageTypeBean) item.cjlx else if (item is StoreMessageCustomTypeBean) item.type else ""

        holder.setText(R.id.tvTitle, title)
        // TextUtils.equals also counts two nulls as equal, so a null type matches a null
        // selectedType.
        if (TextUtils.equals(selectedType, type)) {
            holder.setBackgroundResource(R.id.flItemBg, R.drawable.shape_sel_msg_dialog_sel)
            holder.setVisible(R.id.ivSelected, true)
            holder.setTextColor(R.id.tvTitle, Color.parseColor("#1882FB"))
        } else {
            holder.setBackgroundResource(R.id.flItemBg, R.drawable.shape_sel_msg_dialog_unsel)
            holder.setVisible(R.id.ivSelected, false)
            holder.setTextColor(R.id.tvTitle, Color.parseColor("#46505F"))
        }
    }
}
