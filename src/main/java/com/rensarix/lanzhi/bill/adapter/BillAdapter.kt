/*
 * Binds a mixed list of bill rows into views by item type: 1 is a daily summary header, 2 a single
 * bill, 4 a per-day search result and 3 an empty placeholder with nothing bound. convert hands
 * each row to bindItem, which picks icons and texts from the BillItemBean fields. headerLabel is
 * shared state that decides whether headers show a date-based label or a fixed one. canSelectItem
 * and onItemClick let a header row be redrawn into a separate view with the same texts.
 */
package com.rensarix.lanzhi.bill.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.business_common.view.ItemActionListener
import com.rensarix.lanzhi.bill.R

class BillAdapter(list: MutableList<BillItemBean>): BaseMultiItemQuickAdapter<BillItemBean, BaseViewHolder>(list),
    ItemActionListener {

    /**
     * When empty, the header label is derived from ddsj. Setting it shows this fixed label instead
     * and hides the date text.
     */
    var headerLabel:String= ""
    init {
        // These type numbers must match the item type each BillItemBean reports; the order of
        // registration does not matter.
        addItemType(1, R.layout.item_bill_header)
        addItemType(2, R.layout.item_bill_normal)
        addItemType(4, R.layout.item_bill_search_day)
        addItemType(3, R.layout.item_bill_empty)
    }

    override fun convert(holder: BaseViewHolder, item: BillItemBean) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder, item: BillItemBean) {
        when (holder.itemViewType) {
            1 -> {// 账单头部
                if (headerLabel.isEmpty()) {
                    // Shows 今日 when ddsj (yyyy-MM-dd) falls on today and 昨日 for any other date,
                    // followed by the date as (yyyy/MM/dd).
                    holder.setText(
                        R.id.labelText,
                        if (DateUtils2.isToday(DateUtils2.parseToMillis(item.ddsj, "yyyy-MM-dd"))
                        ) "今日"
                        else "昨日"
                    )
                    holder.setGone(R.id.timeText, false)
                    holder.setText(
                        R.id.timeText,
                        "(" + DateUtils2.convertDateString(
                            item.ddsj,
                            "yyyy-MM-dd",
                            "yyyy/MM/dd"
                        ) + ")"
                    )
                }
                else{
                    holder.setText(R.id.labelText,headerLabel)
                    holder.setGone(R.id.timeText, true)
                }
                holder.setText(R.id.countText, "实收笔数: " + item.ddbs)
                holder.setText(R.id.amountText, "营业额: ￥" + AmountFormatter.formatDoubleString(item.ddze))
            }
            2 -> {// 账单
                // 更新类型图标
                holder.setText(R.id.timeText, item.getCreateTime("HH:mm:ss"))
                holder.setText(R.id.amountText, "￥" + AmountFormatter.formatDoubleString(item.ddje))
                // A refunding bill always gets the refund icon, whatever its ddlx is.
                if (item.isRefunding()) {
                    holder.setImageResource(R.id.typeIcon, R.mipmap.ic_ddlx_refund)
                } else {
                    // mixordertype V switches the C/L/P, Z and W icons to their combined variants.
                    // For ddlx V the mixordertype picks the icon, e.g. W gives icon_bill_wv and an
                    // unmatched value gives icon_bill_vip. Any other ddlx clears the image so a
                    // recycled row does not keep an old icon.
                    when (item.ddlx) {
                        "C", "L", "P" -> holder.setImageResource(
                            R.id.typeIcon, if (item.mixordertype == "V") R.mipmap.icon_bill_lv else R.mipmap.icon_bill_yinlian)
                        "Z" -> holder.setImageResource(
                            R.id.typeIcon, if (item.mixordertype == "V") R.mipmap.icon_bill_zv else R.mipmap.icon_bill_zhifubao)
                        "W" -> holder.setImageResource(
                            R.id.typeIcon, if (item.mixordertype == "V") R.mipmap.icon_bill_wv else R.mipmap.icon_bill_weixin)

                        "V" -> holder.setImageResource(R.id.typeIcon, when (item.mixordertype) {
                            "L" -> R.mipmap.icon_bill_lv
                            "W" -> R.mipmap.icon_bill_wv
                            "Z" -> R.mipmap.icon_bill_zv
                            else -> R.mipmap.icon_bill_vip
                        })
                        else -> holder.setImageDrawable(R.id.typeIcon,null)
                    }
                }
                // 更新优惠金额
                if (item.showRefund()) {
                    // showRefund takes precedence over the discount text, and the text then
                    // depends on whether the refund is still in progress.
                    holder.setGone(R.id.discountText,false)
                    holder.setTextColor(R.id.discountText,Color.parseColor("#F5524F"))
                    holder.setText(R.id.discountText,if (item.isRefunding())"退款详情 >" else "已退款 >")
                } else {
                    // The colour is reset here because rows are recycled, and a refund row would
                    // otherwise leave the text red.
                    holder.setTextColor(R.id.discountText,Color.parseColor("#FFA218"))
                    // Hidden only when dkje is zero or less and acceptmethod is not SS00. For
                    // example, dkje 0 with SS00 still shows 查看商品 >, and dkje 3 with another method
                    // shows 优惠 plus the formatted amount.
                    holder.setGone(R.id.discountText,(item.dkje.toFloatOrZero() <= 0F) && (item.acceptmethod != "SS00"))
                    if (item.acceptmethod == "SS00") {
                        if (item.dkje.toFloatOrZero() <= 0F) {
                            holder.setText(R.id.discountText, "查看商品 >")
                        } else {
                            holder.setText(R.id.discountText, "优惠" + AmountFormatter.formatDoubleString(item.dkje) + "元，查看商品 >")
                        }
                    } else {
                        holder.setText(R.id.discountText, "优惠" + AmountFormatter.formatDoubleString(item.dkje) + "元 >")
                    }
                }
            }
            4 -> {// 搜索天
                // Rows without skbs fall back to ztmc and ddbs. Otherwise jyrq is shown with its
                // dashes turned into slashes, and skbs is used as the count.
                if (item.skbs.isNullOrEmpty()) {
                    holder.setText(R.id.dateText,item.ztmc)
                    holder.setText(R.id.countText,item.ddbs)
                } else {
                    holder.setText(R.id.dateText,item.jyrq?.replace("-", "/"))
                    holder.setText(R.id.countText,item.skbs)
                }
                holder.setText(R.id.amountText,"￥" + AmountFormatter.formatDoubleString(item.ddze))
            }
            else -> {}
        }
    }

    /**
     * Only header rows inside the current data range can be selected. An empty list or an
     * out-of-range position returns false before the type lookup.
     */
    override fun canSelectItem(position: Int): Boolean {
        return data.isNotEmpty() &&
                position < data.size &&
                getDefItemViewType(position) == 1
    }

    override fun onItemClick(view: View, position: Int) {
        // Writes the header texts straight into the given view instead of through a holder,
        // repeating the type 1 branch of bindItem, so both must change together.
        val item: BillItemBean = getItem(position)
        val labelTextView = view.findViewById<TextView>(R.id.labelText)
        val timeTextView = view.findViewById<TextView>(R.id.timeText)
        if (headerLabel.isEmpty()) {
            labelTextView.text = if (DateUtils2.isToday(DateUtils2.parseToMillis(item.ddsj, "yyyy-MM-dd")))
                "今日" else "昨日"
            timeTextView.text = ("("
                    + DateUtils2.convertDateString(item.ddsj, "yyyy-MM-dd", "yyyy/MM/dd")
                    + ")")
            timeTextView.visibility = View.VISIBLE
        } else {
            labelTextView.text = headerLabel
            timeTextView.visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.countText).text = "实收笔数: " + item.ddbs
        view.findViewById<TextView>(R.id.amountText).text = "营业额: ￥" + AmountFormatter.formatDoubleString(item.ddze)
    }

}
