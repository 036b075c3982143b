/*
 * Binds StoreMemberCardBean rows into a membership card item whose look depends on two inputs:
 * isOff and the kzsx value. convert first fills the name and counts, then picks either the card's
 * amount labels or its alternate amount labels, then applies one of three skins: off, "2", or the
 * default. applyTextTheme is called from the chosen skin branch so text colours and the arrow icon
 * match the background. Each branch sets every visibility it touches in both directions, because
 * view holders are reused and a row must not keep the previous card's state.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.libs.common.utils.StringUtils

class StoreMemberCardAdapter :
    BaseQuickAdapter<StoreMemberCardBean, BaseViewHolder>(R.layout.item_store_membership_card) {

    /**
     * Registering these ids lets the host receive taps on them through the adapter's child-click
     * listener, where it must tell the buttons and the count text apart by view id.
     */
    init {
        addChildClickViewIds(
            R.id.offBtn,
            R.id.reopenBtn,
            R.id.modifyBtn,
            R.id.setBtn,
            R.id.numberText
        )
    }

    override fun convert(holder: BaseViewHolder, item: StoreMemberCardBean) {
        holder.apply {
            // With kbm present it becomes the title and kmc moves into parentheses. For example,
            // kbm "A" with kmc "B" shows cardName "A" and nameText "(B)". When kbm is null or
            // empty, kmc is the title and nameText is hidden.
            if (item.kbm.isNullOrEmpty()) {
                setText(R.id.cardName, item.kmc)
                setGone(R.id.nameText, true)
            } else {
                setText(R.id.cardName, item.kbm)
                setText(R.id.nameText, "(${item.kmc})")
                setGone(R.id.nameText, false)
            }

            // A null ljsmbs is shown as "0" rather than left blank.
            setText(R.id.numberText, "办卡人数: ${item.ljsmbs ?: "0"}人")
            // Only kzsx "3" switches to the ljxfje/ljsmje pair, formatted to two decimals, with a
            // null amount passed on as an empty string. Every other value, including null, shows
            // ljje and ye as they are.
            if ("3" == item.kzsx) {
                setText(R.id.totalAmount, "带来营业额: ¥${StringUtils.formatTwoDecimals(item.ljxfje ?: "")}")
                setText(R.id.czye, "卡费收入")
                setText(R.id.remainderAmount, "¥${StringUtils.formatTwoDecimals(item.ljsmje ?: "")}")
            } else {
                setText(R.id.totalAmount, "累计储值: ¥${item.ljje}")
                setText(R.id.czye, "储值余额")
                setText(R.id.remainderAmount, "¥${item.ye}")
            }

            // isOff wins over kzsx. An off card gets the off background and disabled icon, swaps
            // in the off bottom bar, and uses the default text colours whatever its kzsx is.
            if (item.isOff) {
                setImageResource(R.id.background, R.drawable.bg_store_member_card_off)
                getView<TextView>(R.id.cardName).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_store_member_card_disable,
                    0,
                    0,
                    0
                )
                setGone(R.id.normalBottom, true)
                setGone(R.id.offBottom, false)
                // An empty string is never "2", so this forces the dark text theme.
                applyTextTheme(this, "")
            } else {
                setGone(R.id.normalBottom, false)
                setGone(R.id.offBottom, true)
                applyTextTheme(this, item.kzsx)
                // Only "2" gets the full background, shows setBtn and gets the light blue bottom
                // bar. Every other kzsx, "3" included, gets the standard skin with setBtn hidden.
                if ("2" == item.kzsx) {
                    setImageResource(R.id.background, R.drawable.bg_store_member_card_full)
                    getView<TextView>(R.id.cardName).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_store_member_card_full,
                        0,
                        0,
                        0
                    )
                    setGone(R.id.setBtn, false)
                    setBackgroundColor(R.id.normalBottom, Color.parseColor("#E9F4FF"))
                } else {
                    setImageResource(R.id.background, R.drawable.bg_store_member_card)
                    getView<TextView>(R.id.cardName).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_store_member_card,
                        0,
                        0,
                        0
                    )
                    setGone(R.id.setBtn, true)
                    setBackgroundColor(R.id.normalBottom, Color.parseColor("#FFF9EC"))
                }
            }
        }
    }

    /**
     * Any s other than "2", null included, selects the dark #46505F colours and the dark arrow.
     * "2" selects white text and the white arrow so the text stays readable on the full
     * background. The arrow is placed as numberText's right-hand drawable.
     */
    private fun applyTextTheme(holder: BaseViewHolder?, s: String?) {
        if ("2" == s) {
            holder?.setTextColor(R.id.cardName, Color.WHITE)
            holder?.setTextColor(R.id.nameText, Color.WHITE)
            holder?.setTextColor(R.id.numberText, Color.WHITE)
            holder?.setTextColor(R.id.czye, Color.WHITE)
            holder?.setTextColor(R.id.remainderAmount, Color.WHITE)
            holder?.setTextColor(R.id.totalAmount, Color.WHITE)
            holder?.setTextColor(R.id.numberText, Color.WHITE)
            holder?.getView<TextView>(R.id.numberText)?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_store_member_arrow_white,
                0
            )
        } else {
            holder?.setTextColor(R.id.cardName, Color.parseColor("#46505F"))
            holder?.setTextColor(R.id.nameText, Color.parseColor("#46505F"))
            holder?.setTextColor(R.id.numberText, Color.parseColor("#46505F"))
            holder?.setTextColor(R.id.czye, Color.parseColor("#46505F"))
            holder?.setTextColor(R.id.remainderAmount, Color.parseColor("#46505F"))
            holder?.setTextColor(R.id.totalAmount, Color.parseColor("#46505F"))
            holder?.setTextColor(R.id.numberText, Color.parseColor("#46505F"))
            holder?.getView<TextView>(R.id.numberText)?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_store_member_arrow,
                0
            )
        }
    }
}
