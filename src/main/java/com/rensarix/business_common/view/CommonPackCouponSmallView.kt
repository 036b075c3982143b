/*
 * Binds a CommonCouponBean to the small pack coupon layout. It writes amount, title, limit and
 * validity texts, then swaps the title color, root background and viewMark based on bean.valid.
 * Unlike CommonCouponView, an invalid bean always shows viewMark.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.CommonCouponBean
import com.rensarix.business_common.databinding.CouponListItemBaseBinding

class CommonPackCouponSmallView constructor(
    context: Context,
    attr: AttributeSet
) : ConstraintLayout(context, attr) {

    val bindingView: CouponListItemBaseBinding

    init {
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_pack_coupon_small, this, true
        )
    }

    fun setCoupon(bean: CommonCouponBean) {
        bindingView.tvAmount.text = bean.qme
        // Amounts longer than four characters shrink to 17f. For example, "12345" gets 17f and
        // "99" gets 28f.
        bindingView.tvAmount.textSize = if (bean.qme.length > 4) 17f else 28f
        bindingView.tvTitle.text = bean.title
        bindingView.tvChoose.visibility = if (bean.showChoose) VISIBLE else GONE
        bindingView.tvLimit.text = bean.limitText
        // Unlike CommonPackCouponView, the validity line comes from getValidTextWithFFrq().
        bindingView.tvValidTime.text = bean.getValidTextWithFFrq()
        bindingView.tvChoose.text = if (bean.selected) "已选择" else "选择"
        if (bean.valid) {
            bindingView.tvTitle.setTextColor(Color.parseColor("#FF3A63"))
            bindingView.root.setBackgroundResource(R.drawable.bg_common_coupon_pack)
            bindingView.viewMark.visibility = GONE
        } else {
            bindingView.tvTitle.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.root.setBackgroundResource(R.drawable.bg_common_coupon_pack_unvalid)
            bindingView.viewMark.visibility = VISIBLE
        }
    }

}
