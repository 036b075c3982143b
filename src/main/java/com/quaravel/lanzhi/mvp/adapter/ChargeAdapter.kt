/*
 * Renders store member card charge records, greying out rows the bean reports as charged and
 * showing the operate bar only while a charge is in progress. The chargeType given at construction
 * is passed to the bean's isChargedByType and isChargingByType on every bind, so one adapter
 * instance serves a single type; TYPES holds the two type strings. Taps on the order detail and
 * refresh views reach the adapter's child-click listener.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeBean
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils

class ChargeAdapter(private val chargeType: String) : BaseQuickAdapter<StoreMemberCardChargeBean, BaseViewHolder>(R.layout.item_store_member_card_charge) {

    companion object TYPES {
        val typeOne = "1"
        val typeTwo = "2"
    }

    /**
     * The disabled colour is applied to the time, amount, remark and nickname text of charged
     * rows; the other two are their normal colours.
     */
    private val disabledColor = Color.parseColor("#D0D2D8")
    private val primaryColor = Color.parseColor("#0F1E34")
    private val mutedColor = Color.parseColor("#989BA3")

    init {
        addChildClickViewIds(R.id.tvOrderDetail)
        addChildClickViewIds(R.id.tvOrderRefresh)
    }

    override fun convert(helper: BaseViewHolder, item: StoreMemberCardChargeBean) {
        helper.setText(R.id.timeText, DateUtils.formatRecentTime(item.sj))
        // The icon follows jylx: "W" and "Z" each have their own icon, and every other value,
        // including null, falls to the last pair. Each pair has a greyed variant that is used when
        // the record is already charged.
        helper.setImageResource(R.id.iconImage,
                when (item.jylx) {
                    "W" -> {
                        if (item.isChargedByType(chargeType)) R.mipmap.ic_store_member_card_wx_unable else R.mipmap.ic_store_member_card_wx
                    }
                    "Z" -> {
                        if (item.isChargedByType(chargeType)) R.mipmap.ic_store_member_card_zfb_unable else R.mipmap.ic_store_member_card_zfb
                    }
                    else -> {
                        if (item.isChargedByType(chargeType)) R.mipmap.ic_store_member_card_yl_unable else R.mipmap.ic_store_member_card_yl
                    }
                })
        helper.setTextColor(R.id.timeText, if (item.isChargedByType(chargeType)) disabledColor else primaryColor)
        helper.setText(R.id.amountText, "￥${AmountFormatter.formatDoubleString(item.je)}")
        helper.setTextColor(R.id.amountText, if (item.isChargedByType(chargeType)) disabledColor else primaryColor)
        // The remark row is hidden when bz is null or empty, yet its text is still set, so a
        // hidden row may hold "备注：null".
        helper.setGone(R.id.remarkText, item.bz.isNullOrEmpty())
        helper.setText(R.id.remarkText, "备注：${item.bz}")
        helper.setTextColor(R.id.remarkText, if (item.isChargedByType(chargeType)) disabledColor else mutedColor)
        helper.setGone(R.id.nickText, item.nc.isNullOrEmpty())
        helper.setText(R.id.nickText, "昵称：${item.nc}")
        helper.setTextColor(R.id.nickText, if (item.isChargedByType(chargeType)) disabledColor else mutedColor)
        // The operate bar with the detail and refresh actions is shown only for records that are
        // charging.
        if (item.isChargingByType(chargeType)) {
            helper.setGone(R.id.llOperate, false)
        } else {
            helper.setGone(R.id.llOperate, true)
        }

        // When the bean reports both charged and charging, the charged branch is taken because it
        // is checked first.
        val chargedMarkView = helper.getView<TextView>(R.id.chargedMark)
        //已充值， 灰色
        if (item.isChargedByType(chargeType)) {
            helper.setVisible(R.id.chargedMark, true)
            chargedMarkView.text = "已充值"
            chargedMarkView.setTextColor(Color.parseColor("#FF9C05"))
            chargedMarkView.setBackgroundResource(R.drawable.shape_charge_state_1)
        } else if (item.isChargingByType(chargeType)) {
            //充值中
            helper.setVisible(R.id.chargedMark, true)
            chargedMarkView.text = "充值中"
            chargedMarkView.setTextColor(Color.parseColor("#F5524F"))
            chargedMarkView.setBackgroundResource(R.drawable.shape_charge_state_2)
        } else {
            //未充值
            helper.setVisible(R.id.chargedMark, false)
        }
    }
}
