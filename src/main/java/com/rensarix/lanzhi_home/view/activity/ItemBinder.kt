/*
 * Binds one add-on category row by writing its name to the title and giving its nested stuff list
 * a new adapter filled with cpList on every bind. Because the adapter is rebuilt each time, a
 * recycled row never keeps the previous category's items.
 */
package com.rensarix.lanzhi_home.view.activity

import androidx.recyclerview.widget.RecyclerView
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.FoodChargeBean
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean

object ItemBinder {
    fun bindItem(holder: CustomViewHolder, item: FoodChargeBean) {
        holder.setText(R.id.nameText, item.fzmc)
        holder.getView<RecyclerView>(R.id.stuffList).apply {
            //适配内容
            val adapter = KotlinAdapter.KotlinAdapterBuilder<FoodChargeStuffBean>(R.layout.item_food_charge_stuff)
                .setItemBinder(StuffBinder::bindStuff)
                .build()
            this.adapter = adapter
            adapter.setList(item.cpList)
        }
    }
}
