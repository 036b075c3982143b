/*
 * Shows update prompts, each with a tip line and a button labelled from the item. Button taps are
 * sent through the child click callback.
 */
package com.rensarix.lanzhi_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.mine.MineUpdateBean
import com.rensarix.lanzhi_mine.R

class MineUpdateAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_mine_to_update) {

    override fun convert(holder: BaseViewHolder, menu: Any) {
        convertUpdate(holder, menu as MineUpdateBean)
    }

    init {
        addChildClickViewIds(R.id.button)
    }

    /**
     * 绑定更新提示
     *
     * @param holder  BaseViewHolder
     * @param menu 更新提示内容
     */
    protected fun convertUpdate(holder: BaseViewHolder, menu: MineUpdateBean) {
        holder.setText(R.id.tipText, menu.tipText)
        holder.setText(R.id.button, menu.btnText)
    }

    override fun getDefItemCount(): Int {
        // Caps the rows at two: five items show the first two, one item shows one, and an empty
        // list shows none.
        return data.size.coerceAtMost(2)
    }
}
