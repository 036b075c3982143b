/*
 * Binds each TodayTradeItem into one item_today_trade row. The row shows a label styled by lx, a
 * star gated by xb and a spend line worded by ddlx. It also shows an optional reward line and the
 * xfsj time, converted from yyyy/MM/dd HH:mm:ss to HH:mm. The reward line depends on showReward,
 * which the owner sets through setShowReward before rows bind.
 */
package com.rensarix.lanzhi_home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.TodayTradeItem
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.lanzhi_home.R

/**
 * 交易列表适配器
 */
class TradeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_today_trade) {

    init {
        // Registered once at construction, so taps on textViewFQ and textViewKK in every row reach
        // the adapter's child-click listener.
        addChildClickViewIds(R.id.textViewFQ, R.id.textViewKK)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Data is typed Any, but every item is cast to TodayTradeItem, so the list must hold only
        // that type or binding throws ClassCastException.
        bindItem(holder, item as TodayTradeItem)
    }

    /** 是否显示奖励金额，默认不显示 */
    private var showReward = false
    /**
     * The flag is read only while a row binds, so rows already on screen keep their old reward
     * state until they are bound again.
     */
    fun setShowReward(value: Boolean) {
        showReward = value
    }

    /**
     * Reward visibility is set first from showReward, then overridden case by case, so the last
     * setGone call decides.
     */
    @SuppressLint("SetTextI18n")
    protected fun bindItem(holder: BaseViewHolder, item: TodayTradeItem) {
        // 分类显示
        if (item.lx == "H") {
            // Only lx exactly equal to "H" gets this style; null or any other value falls through
            // to the else branch.
            holder.setText(R.id.label, "回头客")
            holder.setTextColor(R.id.label, Color.parseColor("#FF9E00"))
            holder.setBackgroundResource(R.id.label, R.drawable.bg_trade_item_htk)
        } else {
            holder.setText(R.id.label, "新客")
            holder.setTextColor(R.id.label, Color.parseColor("#FF5E2A"))
            holder.setBackgroundResource(R.id.label, R.drawable.bg_trade_item_xfs)
        }
        //是否显示星标
        holder.setGone(R.id.imageStar, item.xb.toIntOrZero() <= 0)
        //消费金额
        if (item.ddlx == "V") {
            // xfzje is appended as it stands, with no formatting, unlike the reward amount below.
            holder.setText(R.id.textViewXFJE, "会员卡消费 ¥" + item.xfzje)
        } else {
            holder.setText(R.id.textViewXFJE, "消费 ¥" + item.xfzje)
        }
        //奖励金额
        holder.setGone(R.id.textViewJLJ, !showReward)
        if (showReward) {
            // A null or empty jlje shows a grey placeholder in place of an amount.
            if (item.jlje.isNullOrEmpty()) {
                holder.setGone(R.id.textViewJLJ, false)
                holder.setTextColor(R.id.textViewJLJ, Color.parseColor("#989BA3"))
                holder.setText(R.id.textViewJLJ, "奖励计算中")
            } else {
                // A jlje that toFloatOrZero reads as 0f, such as "0", hides the line; any other
                // value is shown through AmountFormatter.
                if (item.jlje.toFloatOrZero() == 0f) {
                    holder.setGone(R.id.textViewJLJ, true)
                } else {
                    holder.setGone(R.id.textViewJLJ, false)
                    holder.setTextColor(R.id.textViewJLJ, Color.parseColor("#FF9E00"))
                    holder.setText(R.id.textViewJLJ, "奖励金¥"
                        + AmountFormatter.formatDoubleString(item.jlje))
                }
            }
        } else holder.setGone(R.id.textViewJLJ, true)

        //消费时间
        holder.setText(R.id.textViewSJ, DateUtils2.convertDateString(item.xfsj,"yyyy/MM/dd HH:mm:ss","HH:mm"))
    }
}
