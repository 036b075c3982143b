/*
 * Fills the given RecyclerView with a horizontal single-choice row of month counts 3, 6 and 12,
 * each shown with 个月 after the number. The choice is kept as the month string in selected. Tapping
 * an item selects it, and tapping the selected one clears it. Either way the listener gets the new
 * value before the whole row is redrawn.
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
 * 有效期选择控件：会员卡有效月数（yxq），单选，再点一次取消。
 */
class TimeAdapter(private val context: Context, recyclerView: RecyclerView) {

    /**
     * An empty string means nothing is chosen. The binder compares it with each item to mark that
     * item selected.
     */
    private var selected = ""

    var listener: ((String) -> Unit)? = null

    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_member_card_common_select)
            .setItemBinder { holder, data ->
                holder.getView<TextView>(R.id.tvSel).run {
                    isSelected = selected == data
                    text = "${data}个月"
                }
            }.setItemClickWithPosition { data, _ ->
                selected = if (data != selected) data else ""
                // Gets "" when the choice is cleared, so a listener has to read an empty value as
                // no period.
                listener?.invoke(selected)
                notifyChanged()
            }.build()
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(CommonItemDecoration(context, 15f))
        adapter.setList(MONTHS)
    }

    private fun notifyChanged() {
        adapter.notifyDataSetChanged()
    }

    companion object {
        val MONTHS = listOf("3", "6", "12")
    }
}
