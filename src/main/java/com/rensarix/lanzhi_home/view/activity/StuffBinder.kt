/*
 * Binds one item in a category's nested list by showing its name, then either the sold-out label
 * when sqbs is exactly "Y" or the price formatted as a yuan amount.
 */
package com.rensarix.lanzhi_home.view.activity

import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean

object StuffBinder {
    fun bindStuff(sHolder: CustomViewHolder, sItem: FoodChargeStuffBean) {
        sHolder.setText(R.id.nameText, sItem.cpmc)
        if (sItem.sqbs == "Y") {
            sHolder.setText(R.id.priceText, "已售罄")
        } else {
            sHolder.setText(R.id.priceText, "¥" + AmountFormatter.formatDoubleString(sItem.cpjg))
        }
    }
}
