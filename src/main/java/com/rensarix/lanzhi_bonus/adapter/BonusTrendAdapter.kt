/*
 * Binds each bonus trend row, showing a day label, a formatted total and a horizontal bar whose
 * width is proportional to the row's amount. The adapter holds one shared maxAmount that scales
 * every row. setMaxAmount therefore has to be called before rows are bound or rebound.
 */
package com.rensarix.lanzhi_bonus.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.bean.BonusTrendBean

/**
 * 奖励走势适配器
 */
class BonusTrendAdapter : BaseQuickAdapter<BonusTrendBean, CustomViewHolder>(R.layout.item_bonus_trend) {

    // 最大金额，用于计算进度条宽度比例
    private var maxAmount: Float = 0f

    /**
     * 设置最大金额值
     */
    fun setMaxAmount(amount: Float) {
        // This value is read by every row that is bound afterwards, so changing it only affects
        // rows that are bound again.
        maxAmount = amount
    }

    override fun convert(holder: CustomViewHolder, item: BonusTrendBean) {
        holder.convertTrendItem(item)
    }

    /**
     * 绑定单个走势项：日期、金额和按金额比例计算的进度条宽度
     */
    private fun CustomViewHolder.convertTrendItem(item: BonusTrendBean) {
        // 最大宽度
        val maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(context, 180f)
        // 最小宽度
        val minWidth = ScreenUtils.dpToPx(context, 2f)

        setText(R.id.dateText, item.dayNumber.toString() + "日")
        setText(R.id.textView, item.getTotalAmountFormat())

        var barLayoutParams : ViewGroup.LayoutParams
        val barView = getView<View>(R.id.barView)
        // The bar width is minWidth plus the amount/maxAmount share of maxWidth. For example, a
        // 1080px screen at density 3 gives maxWidth 1080−540=540 and minWidth 6, so an amount of
        // 50 against a max of 100 gives 6+270=276px.
        barLayoutParams = barView.layoutParams
        // 计算动态宽度
        barLayoutParams.width = minWidth + ((item.amount.toFloatOrZero() / maxAmount) * maxWidth).toInt()
        // Assigning the params back to the view is what makes it lay out again with the new width.
        barView.layoutParams = barLayoutParams
    }
}
