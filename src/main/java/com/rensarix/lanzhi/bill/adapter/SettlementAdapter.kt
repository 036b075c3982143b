/*
 * Shows settlement rows with the date from jsrq and an amount cell with two states. When jsje is
 * null or empty the cell reads 清算中 in grey with no icon; otherwise it shows the ¥-prefixed amount
 * in a dark color with a right arrow.
 */
package com.rensarix.lanzhi.bill.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.bean.SettlementBean

/**
 * 结算账单
 */
class SettlementAdapter : BaseQuickAdapter<SettlementBean, BaseViewHolder>(R.layout.item_bill_settlement) {

    override fun convert(holder: BaseViewHolder, item: SettlementBean) {
        bindItem(holder, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: SettlementBean) {
        helper.setText(R.id.dateText, item.jsrq)

        val amountTv = helper.getView<TextView>(R.id.amountText)
        if (item.jsje.isNullOrEmpty()) {
            amountTv.text = "清算中"
            amountTv.setTextColor(Color.parseColor("#989BA3"))
            // Clearing the drawable and setting the grey color here keep a recycled row from
            // showing the arrow and color of a previously bound settled item.
            amountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            amountTv.text = "¥" + item.jsje
            amountTv.setTextColor(Color.parseColor("#0f1e34"))
            amountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bill_arrow_right, 0)
        }
    }

}
