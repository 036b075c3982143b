/*
 * Binds one trade row of the home income list. Each item is cast to TodayTradeItem, and its flag
 * fields choose the avatar fallback, the tag image, the source label, the payment icon, the star
 * and an optional reward line. Every branch sets or hides each view it touches, so a recycled row
 * never keeps an earlier item's state.
 */
package com.quaravel.wallet.laijc.ui.main.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.TodayTradeItem
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.wallet.laijc.R

class HomeIncomeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_home_income) {
    init {
        // Clicks on these three ids go to the child click listener the owner sets on this adapter.
        // rightBtn is visible only when the item's showSend() is true.
        addChildClickViewIds(R.id.rightBtn, R.id.viewCustomInfo, R.id.viewBillInfo)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed Any, so any element that is not a TodayTradeItem throws
        // ClassCastException here.
        bindTradeItem(holder, item as TodayTradeItem)
    }

    protected fun bindTradeItem(holder: BaseViewHolder, item: TodayTradeItem) {
        holder.setText(R.id.nameText, if (item.mc.isNullOrEmpty()) "蓝知用户" else item.mc)

        ImageLoader.loadImageWithResource(
            item.tx,
            holder.getView<ImageView>(R.id.iconImg),
            when {
                // Order matters here. lx "V" wins over lkbs "1", which wins over lx "H". A VIP
                // also flagged with lkbs "1" still gets the VIP image, and anything unmatched gets
                // the new-customer image.
                item.lx == "V" -> {
                    R.mipmap.icon_liuliang_customer_head_vip
                }

                item.lkbs == "1" -> {
                    //老客
                    R.mipmap.icon_liuliang_customer_old
                }

                item.lx == "H" -> {
                    R.mipmap.icon_liuliang_customer_back
                }

                else -> {
                    //新客
                    R.mipmap.icon_liuliang_customer_new
                }
            }
        )
        holder.setImageResource(
            R.id.labelImg,
            when {
                item.lx == "V" -> R.mipmap.ic_liuliang_label_vip
                item.lkbs == "1" -> R.mipmap.ic_liuliang_label_old
                item.lx == "H" -> R.mipmap.ic_liuliang_label_back
                // Unlike the avatar, only an explicit "X" gets the new label. Any other unmatched
                // item passes 0, which leaves labelImg with no image.
                item.lx == "X" -> R.mipmap.ic_liuliang_label_new

                else -> 0
            }
        )
        //显示引流标识
        holder.setGone(
            R.id.sourceLabel,
            item.dqqbs != "1" && item.gxzjbs != "1" && item.mdmbs != "1"
        )

        // When several flags are "1", the first in the order dqqbs, gxzjbs, mdmbs sets the text.
        // When none is "1", the label was already hidden above and its text is left unchanged.
        if (item.dqqbs == "1") {
            holder.setText(R.id.sourceLabel, "来自异业引流")
        } else if (item.gxzjbs == "1") {
            holder.setText(R.id.sourceLabel, "来自共享资金")
        } else if (item.mdmbs == "1") {
            holder.setText(R.id.sourceLabel, "来自交易引流")
        }

        val amountText = holder.getView<TextView>(R.id.amountText)
        amountText.text = "¥" + AmountFormatter.formatDoubleString(item.ddje)

        when (item.ddlx) {
            "W" -> {
                amountText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_weixin
                    , 0, 0, 0
                )
            }

            "L" -> {
                amountText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_union
                    , 0, 0, 0
                )
            }

            "Z" -> {
                amountText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_zfb
                    , 0, 0, 0
                )
            }

            "V" -> {
                // A "V" order shows a combined icon chosen by bczfddlx. It falls back to the plain
                // VIP icon when that value is not W, L or Z.
                when (item.bczfddlx) {
                    "W" -> {
                        amountText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_home_vw
                            , 0, 0, 0
                        )
                    }

                    "L" -> {
                        amountText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_home_vl
                            , 0, 0, 0
                        )
                    }

                    "Z" -> {
                        amountText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_home_vz
                            , 0, 0, 0
                        )
                    }

                    else -> {
                        //V
                        amountText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_home_vip
                            , 0, 0, 0
                        )
                    }
                }
            }

            else -> {
                // Clearing the drawables stops a recycled row from showing an earlier item's icon.
                amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        holder.setGone(R.id.imageStar, item.xb.toIntOrZero() <= 0)
        // Only the clock part of xfsj is shown, converted from the yyyy/MM/dd HH:mm:ss pattern to
        // HH:mm:ss.
        holder.setText(
            R.id.timeText,
            DateUtils2.convertDateString(
                item.xfsj,
                "yyyy/MM/dd HH:mm:ss",
                "HH:mm:ss"
            )
        )
        // The whole button row hides only when there is neither a reward amount nor a send action.
        // Otherwise the reward text and the button are shown or hidden separately.
        if (TextUtils.isEmpty(item.jlje) && !item.showSend()) {
            holder.setGone(R.id.btnLayout, true)
        } else {
            holder.setGone(R.id.btnLayout, false)
            holder.setGone(R.id.subText, item.jlje.isNullOrEmpty())
            holder.setGone(R.id.rightBtn, !item.showSend())
            val jlje = SpannableString("赚奖励金\u00A5" + AmountFormatter.formatDoubleString(item.jlje))
            // Index 4 is the length of the "赚奖励金" prefix, so the orange span starts at the ¥ sign
            // and runs to the end. A 5-character formatted amount gives a 10-character text with
            // the span at 4 to 10.
            jlje.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFA64F")),
                4,
                jlje.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.subText, jlje)
        }

    }

}
