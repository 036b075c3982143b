/*
 * Binds one per-store income row: the store's icon, with a default store image passed to the
 * loader, its name, the amount with a currency prefix, and the count.
 */
package com.rensarix.overview.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.overview.R
import com.rensarix.overview.bean.OverviewIncomeItem

class StoreIncomAdapter : BaseQuickAdapter<OverviewIncomeItem, BaseViewHolder>(R.layout.item_overview_today_income) {

    override fun convert(holder: BaseViewHolder, item: OverviewIncomeItem) {
        convertIncome(holder, item)
    }

    protected fun convertIncome(holder: BaseViewHolder, item: OverviewIncomeItem) {
        holder.run {
            ImageLoader.loadImageWithResource(item.dptx, getView<ImageView>(R.id.storeIcon), R.mipmap.ic_default_icon_store)
            setText(R.id.storeName, item.dpmc)
            // je and bs are inserted unchanged, so a null value prints as the text "null", for
            // example "收款金额：¥null".
            setText(R.id.amountText, "收款金额：¥${item.je}")
            setText(R.id.countText, "收款${item.bs}笔")
        }
    }
}
