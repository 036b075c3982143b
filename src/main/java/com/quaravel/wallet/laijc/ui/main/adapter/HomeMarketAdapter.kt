/*
 * Fills one home-market list row by using the record's lx code to pick a label text, a label
 * background and a description line. convert casts each item and passes it to bindMarketItem.
 * bindMarketItem builds the label drawable and a SpannableStringBuilder, then tints the numeric
 * part of the description with a span. The span's indices come from the fixed prefix lengths and
 * the appended value's length. Codes V, B, R and S get gradient labels; every other code, null
 * included, gets a solid label and a reward-amount line.
 */
package com.quaravel.wallet.laijc.ui.main.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.wallet.laijc.R
import com.rensarix.lanzhi_home.bean.HomeMarketBean
import com.rensarix.lib_widget.utils.DensityUtils
import com.noober.background.drawable.DrawableCreator

/**
 * Items are typed as Any, so the HomeMarketBean type is only enforced when a row is bound, not
 * when data is added.
 */
class HomeMarketAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_home_market) {
    /**
     * The unchecked cast means any item in the data list that is not a HomeMarketBean throws
     * ClassCastException when its row is bound.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        bindMarketItem(holder, item as HomeMarketBean)
    }

    protected fun bindMarketItem(holder: BaseViewHolder, item: HomeMarketBean) {
        val labelTextView = holder.getView<TextView>(R.id.labelText)
        // 4dp is converted to pixels once per bind and shared by whichever label drawable is built
        // below.
        val radius = DensityUtils.dp2px(context, 4f).toFloat()
        // Matching is on exact strings, so a code with different case or padding falls into the
        // else branch.
        when (item.lx) {
            "V" -> {//会员
                // A new drawable is built on every bind, so a recycled view never keeps the
                // previous row's label background.
                labelTextView.background = DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setGradientAngle(180)
                    .setGradientColor(
                        Color.parseColor("#FFA34F"),
                        Color.parseColor("#FFD65C")
                    )
                    .build()
                labelTextView.text = "会 员"

                val descStr = SpannableStringBuilder()

                // Only xfje picks this branch; when it is null or empty the stored-value line is
                // shown even if czje is also empty.
                if (item.xfje.isNullOrEmpty()){
                    val czje = AmountFormatter.formatDoubleString(item.czje)
                    descStr.append("储值¥")
                    descStr.append(czje)

                    // The prefix is three characters with the currency sign at index 2, so the
                    // span 2 to 3+length covers the sign and the amount; a five-character amount
                    // gives eight characters of text and a span of 2 to 8.
                    descStr.setSpan(
                        ForegroundColorSpan(Color.parseColor("#F17707")),
                        2,
                        3.plus(czje.length),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }else{
                    if (item.czje.isNullOrEmpty()){
                        val xfje = AmountFormatter.formatDoubleString(item.xfje)
                        descStr.append("会员卡消费¥")
                        descStr.append(xfje)

                        // The prefix is six characters with the currency sign at index 5, so 5 to
                        // 6+length tints the sign and the amount and ends exactly at the end of
                        // the text.
                        descStr.setSpan(
                            ForegroundColorSpan(Color.parseColor("#F17707")),
                            5,
                            6.plus(xfje.length),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }else{
                        val xfje = AmountFormatter.formatDoubleString(item.xfje)
                        val czje = AmountFormatter.formatDoubleString(item.czje)

                        descStr.append("会员卡消费¥")
                        descStr.append(xfje)
                        descStr.append("，")
                        descStr.append("储值¥")
                        descStr.append(czje)

                        // The first span reuses the fixed prefix offsets from the single-value
                        // case, because the consumption amount comes first.
                        descStr.setSpan(
                            ForegroundColorSpan(Color.parseColor("#F17707")),
                            5,
                            6.plus(xfje.length),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The second amount sits at the end, so its start is counted backwards:
                        // length minus amount length minus one lands on its currency sign.
                        descStr.setSpan(
                            ForegroundColorSpan(Color.parseColor("#F17707")),
                            descStr.length.minus(czje.length).minus(1),
                            descStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }


                }
                // The builder is passed as a Spannable, so the colour spans are kept in the
                // TextView.
                holder.setText(R.id.descText, descStr)
            }

            "B" -> {//异业引流
                labelTextView.background = DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setGradientAngle(180)
                    .setGradientColor(
                        Color.parseColor("#4383EE"),
                        Color.parseColor("#79B5F5")
                    )
                    .build()
                labelTextView.text = "异业引流"
                val descStr = SpannableStringBuilder()
                // Unlike the amount lines, the count is appended as is without formatting, and a
                // null count appends nothing.
                descStr.append("带来")
                descStr.append(item.xksl ?: "")
                descStr.append("个新客")
                // The span starts after the two-character prefix and covers only the count, with
                // no currency sign; with a null count the range is 2 to 2 and nothing is coloured.
                descStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#1882FB")),
                    2,
                    2.plus(item.xksl?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.descText, descStr)
            }

            "R" -> {//交易引流
                labelTextView.background = DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setGradientAngle(180)
                    .setGradientColor(
                        Color.parseColor("#F05231"),
                        Color.parseColor("#FF775C")
                    )
                    .build()
                labelTextView.text = "交易引流"


                val descStr = SpannableStringBuilder()
                descStr.append("触达")
                descStr.append(item.mdmfqrs ?: "")
                descStr.append("位顾客")
                // Same layout as the B branch: a two-character prefix, the count as is, and a span
                // that covers only the count.
                descStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F15535")),
                    2,
                    2.plus(item.mdmfqrs?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                holder.setText(R.id.descText, descStr)

            }

            "S" -> {//共享资金
                labelTextView.background = DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setGradientAngle(180)
                    .setGradientColor(
                        Color.parseColor("#DA4192"),
                        Color.parseColor("#8280DE")
                    )
                    .build()

                labelTextView.text = "共享资金"

                val descStr = SpannableStringBuilder()
                // The obtained-amount line is used when gxzjdhje is null or empty; the combined
                // line is used only when both values are present.
                if (item.gxzjdhje.isNullOrEmpty()) {
                    val jfje = AmountFormatter.formatDoubleString(item.gxzjhqje)
                    descStr.append("获得额度¥")
                    descStr.append(jfje)

                    // The prefix is five characters with the currency sign at index 4, so 4 to
                    // 5+length covers the sign and the amount.
                    descStr.setSpan(
                        ForegroundColorSpan(Color.parseColor("#9952AF")),
                        4,
                        5.plus(jfje.length),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (item.gxzjhqje.isNullOrEmpty()) {
                    val jfje = AmountFormatter.formatDoubleString(item.gxzjdhje)
                    descStr.append("兑现¥")
                    descStr.append(jfje)

                    // The prefix is three characters with the sign at index 2, so the arithmetic
                    // matches the stored-value case.
                    descStr.setSpan(
                        ForegroundColorSpan(Color.parseColor("#9952AF")),
                        2,
                        3.plus(jfje.length),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    val jfje = AmountFormatter.formatDoubleString(item.gxzjhqje)
                    val txje = AmountFormatter.formatDoubleString(item.gxzjdhje)

                    descStr.append("获得额度¥")
                    descStr.append(jfje)
                    descStr.append("，")
                    descStr.append("兑现¥")
                    descStr.append(txje)

                    descStr.setSpan(
                        ForegroundColorSpan(Color.parseColor("#9952AF")),
                        4,
                        5.plus(jfje.length),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Counted back from the end like the member branch's second span, so it starts
                    // on the second currency sign.
                    descStr.setSpan(
                        ForegroundColorSpan(Color.parseColor("#9952AF")),
                        descStr.length.minus(txje.length).minus(1),
                        descStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.setText(R.id.descText, descStr)
            }

            else -> {
                // The fallback label uses a solid colour instead of a gradient.
                labelTextView.background = DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setSolidColor(Color.parseColor("#FF5757"))
                    .build()

                labelTextView.text = "圈圈计划"
                val jlje = AmountFormatter.formatDoubleString(item.jlje)

                val descStr = SpannableStringBuilder()
                descStr.append("收到奖励金¥")
                descStr.append(jlje)
                // The prefix is six characters with the sign at index 5; the span runs to the end
                // of the text instead of to prefix plus length, which gives the same range because
                // the amount is last.
                descStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3333")),
                    5,
                    descStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.descText, descStr)
            }
        }
    }
}
