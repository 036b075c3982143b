/*
 * Binds one ingredient row in the edit list: the cpmc name, and the cpjg price formatted by
 * AmountFormatter with a yuan sign in front.
 */
package com.rensarix.lanzhi_home.view.activity

import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean

object StuffItemBinder : (CustomViewHolder, FoodChargeStuffBean) -> Unit {
    override fun invoke(holder: CustomViewHolder, item: FoodChargeStuffBean) {
        holder.setText(R.id.nameText, item.cpmc)
        holder.setText(R.id.priceText, "¥${AmountFormatter.formatDoubleString(item.cpjg)}")
    }
}
