/*
 * Renders VipCardBean rows into item_liuliang_vip_card in two separate steps. First it picks the
 * card title and an optional bracketed subtitle from kbm and kmc. Then isPayDiscount chooses
 * between an expiry-date line and a stored-balance line.
 */
package com.rensarix.lanzhi_liuliang.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.lanzhi_liuliang.R
import com.rensarix.lanzhi_liuliang.bean.VipCardBean

/**
 * VIP卡适配器
 *
 */
class VipCardAdapter : BaseQuickAdapter<VipCardBean, BaseViewHolder>(R.layout.item_liuliang_vip_card) {
    
    override fun convert(holder: BaseViewHolder, item: VipCardBean) {
        convertItem(holder, item)
    }
    
    protected open fun convertItem(holder: BaseViewHolder, item: VipCardBean) {
        // When kbm has text, it is the title and kmc, if present, follows in brackets. For
        // example, kbm "金卡" with kmc "九折" shows "金卡" and "(九折)". Otherwise kmc becomes the title.
        if (!TextUtils.isEmpty(item.kbm)) {
            holder.setText(R.id.nameText, item.kbm)
            if (!TextUtils.isEmpty(item.kmc)) {
                holder.setVisible(R.id.discountText, true)
                holder.setText(R.id.discountText, "(${item.kmc ?: ""})")
            } else {
                // Visibility is set on every branch because a recycled holder would otherwise keep
                // the previous row's state.
                holder.setVisible(R.id.discountText, false)
            }
        } else {
            holder.setText(R.id.nameText, item.kmc)
            holder.setVisible(R.id.discountText, false)
        }
        
        if (item.isPayDiscount())  {
            holder.setText(R.id.tvName, "到期时间")
            // kyxq is parsed as "yyyy/MM/dd HH:mm:ss" and written back without the time part.
            val dateStr = DateUtils2.convertDateString(item.kyxq, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd")
            holder.setText(R.id.amountText, dateStr)
        } else {
            holder.setText(R.id.tvName, "储值余额")
            // The balance gets a ¥ prefix after StringUtils.formatTwoDecimals.
            holder.setText(R.id.amountText, "¥${StringUtils.formatTwoDecimals(item.kyye)}")
        }
    }
}
