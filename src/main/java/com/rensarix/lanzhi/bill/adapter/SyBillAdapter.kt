/*
 * Binds bill rows into a single layout, where each row shows its own day and time taken from jyrq.
 * Icons depend only on ddlx. The discount text switches between refund status and discount or
 * goods prompts, in the same way BillAdapter does for its normal bill rows.
 */
package com.rensarix.lanzhi.bill.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.R

class SyBillAdapter: BaseQuickAdapter<BillItemBean, BaseViewHolder>(R.layout.item_syy_bill_normal) {

    override fun convert(holder: BaseViewHolder, item: BillItemBean) {
        bindItem(holder, item)
    }


    protected fun bindItem(holder: BaseViewHolder, item: BillItemBean) {

        // jyrq must be a full yyyy-MM-dd HH:mm:ss timestamp here; it is split into a yyyy/MM/dd
        // day and an HH:mm:ss time.
        holder.setText(R.id.dayText,DateUtils2.convertDateString(item.jyrq, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"))
        holder.setText(R.id.timeText,DateUtils2.convertDateString(item.jyrq, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"))
        holder.setText(R.id.amountText,"￥" + AmountFormatter.formatDoubleString(item.ddje))

        // Unknown ddlx values clear the icon so a recycled row does not keep the previous one.
        when (item.ddlx) {
            "C", "L", "P" -> holder.setImageResource(R.id.typeIcon, R.mipmap.icon_bill_yinlian)
            "W" -> holder.setImageResource(R.id.typeIcon, R.mipmap.icon_bill_weixin)
            "Z" -> holder.setImageResource(R.id.typeIcon, R.mipmap.icon_bill_zhifubao)
            else -> holder.setImageDrawable(R.id.typeIcon, null)
        }
        val showRefund = item.showRefund()   // 是否显示退款
        if (showRefund) {
            // 退款
            holder.setGone(R.id.discountText,false)
            holder.setTextColor(R.id.discountText,Color.parseColor("#FF3318"))
            holder.setText(R.id.discountText,if (item.isRefunding())"退款详情 >" else "已退款 >")
        } else {
            // 优惠信息
            holder.setGone(R.id.discountText,(item.dkje.toFloatOrZero() <= 0F) && (item.acceptmethod != "SS00"))
            if (item.acceptmethod == "SS00") {
                if (item.dkje.toFloatOrZero() <= 0F) {
                    holder.setText(R.id.discountText,"查看商品 >")
                } else {
                    holder.setText(R.id.discountText,"优惠" + AmountFormatter.formatDoubleString(item.dkje) + "元，查看商品 >")
                }
            } else {
                holder.setText(R.id.discountText,"优惠" + AmountFormatter.formatDoubleString(item.dkje) +  "元 >")
            }
        }
    }


}
