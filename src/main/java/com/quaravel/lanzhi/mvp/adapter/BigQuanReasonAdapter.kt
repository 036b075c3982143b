/*
 * Lists big-quan reasons as text rows and highlights the one row whose position matches the stored
 * selection index.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.BigQuanReasonBean

class BigQuanReasonAdapter : BaseQuickAdapter<BigQuanReasonBean, BaseViewHolder>(R.layout.item_big_quan_reason) {

    /**
     * A value of -1 matches no position, so no row is highlighted.
     */
    private var selectedIndex: Int = -1

    override fun convert(holder: BaseViewHolder, item: BigQuanReasonBean) {
        val textView = holder.getView<TextView>(R.id.reasonText)
        textView.text = item.ms
        // The row's position is found with indexOf on the data list.
        textView.isSelected = selectedIndex == data.indexOf(item)
    }

    fun getSelectedIndex(): Int = selectedIndex

    /**
     * This only stores the index, so rows show the new selection the next time convert runs for
     * them, for example after the adapter is notified.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
