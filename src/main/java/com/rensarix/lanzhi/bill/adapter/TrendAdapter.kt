/*
 * Draws one horizontal bar per BillTrendBean, labelled with the day number and either the count or
 * the formatted amount; each bar's width is that value's share of barScale.
 */
package com.rensarix.lanzhi.bill.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.bean.BillTrendBean

class TrendAdapter: BaseQuickAdapter<BillTrendBean, BaseViewHolder>(R.layout.item_bill_trend)  {

    //柱状图宽度按此值缩放
    var barScale: Float = 0f
    //显示的是笔数还是金额
    var  showCount: Boolean  = false

    override fun convert(holder: BaseViewHolder, item: BillTrendBean) {
        bindItem(holder, item)
    }

    /**
     *  计算柱状图的宽度
     */
    protected fun bindItem(holder: BaseViewHolder, item: BillTrendBean) {
        holder.setText(R.id.dateText,"${(item.statDay.toIntOrZero())}日")
        holder.setText(R.id.textView,if (showCount)"${item.totalNumber}笔" else  "¥${ AmountFormatter.formatDoubleString(item.totalAmount)}")
        val maxBoxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(context,180F)
        val minBoxWidth = ScreenUtils.dpToPx(context,2F)
        val v = holder.getView<View>(R.id.barView)
        val params = v.layoutParams
        // Width is 2dp + value / barScale × (screen width − 180dp). For example, with 900 px
        // available, barScale 200 and a value of 50, the bar is 225 px plus the 2dp minimum.
        params.width = minBoxWidth + (((if (showCount)item.totalNumber.toFloatOrZero() else item.totalAmount.toFloatOrZero()) / barScale) * maxBoxWidth).toInt()
        v.layoutParams = params
    }
}
