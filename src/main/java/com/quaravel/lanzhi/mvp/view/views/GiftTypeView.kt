/*
 * Offers two gift types in a horizontal list with single toggle selection: "Y" is labelled as a
 * gift amount and "N" as a gift product. A tap selects the item, or clears it if it was already
 * selected. The listener then receives "Y", "N" or "", and every row is rebound.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.rensarix.lib_widget.recyclerview.CommonItemDecoration

/**
 * 赠送类型选择控件
 */
class GiftTypeView(private val context: Context, recyclerView: RecyclerView) {

    /**
     * "" means no type is selected.
     */
    private var selected = ""

    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_member_card_common_select)
            .setItemBinder { holder, data ->
                holder.getView<TextView>(R.id.tvSel).run {
                    isSelected = selected == data
                    text = when (data) {
                        YES_VALUE -> "赠送金额"
                        NO_VALUE -> "赠送商品"
                        else -> ""
                    }
                }
            }.setItemClickWithPosition { data, _ ->
                applyChoice(data)
            }.build()
    }

    var listener: ((String) -> Unit)? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(CommonItemDecoration(context, 15f))
        adapter.setList(listOf(YES_VALUE, NO_VALUE))
    }

    private fun applyChoice(choice: String) {
        // With "Y" selected, tapping "Y" gives "" and tapping "N" gives "N".
        selected = if (choice != selected) choice else ""
        listener?.invoke(selected)
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * 赠送金额
         */
        val YES_VALUE = "Y"

        /**
         * 赠送商品
         */
        val NO_VALUE = "N"
    }
}
