/*
 * Binds a CommonCouponBean to the standard pack coupon layout. The logic matches
 * CommonPackCouponSmallView except for the layout, the binding type and the validity text, which
 * comes from bean.validText. The valid flag picks the title color and root background, and invalid
 * beans always get viewMark.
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
import com.rensarix.business_common.databinding.CouponItemBaseBinding

class CommonPackCouponView constructor(
    context: Context,
    attr: AttributeSet
) : ConstraintLayout(context, attr) {

    val bindingView: CouponItemBaseBinding

    init {
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_pack_coupon, this, true
        )
    }

    fun setCoupon(bean: CommonCouponBean) {
        bindingView.tvAmount.text = bean.qme
        // Amounts longer than four characters drop to 17f. For example, "12345" gets 17f and "50"
        // gets 28f.
        bindingView.tvAmount.textSize = if (bean.qme.length > 4) 17f else 28f
        bindingView.tvTitle.text = bean.title
        bindingView.tvChoose.visibility = if (bean.showChoose) VISIBLE else GONE
        bindingView.tvLimit.text = bean.limitText
        // Reads the plain validText property, not getValidTextWithFFrq().
        bindingView.tvValidTime.text = bean.validText
        bindingView.tvChoose.text = if (bean.selected) "已选择" else "选择"
        if (bean.valid) {
            bindingView.tvTitle.setTextColor(Color.parseColor("#FF3A63"))
            bindingView.root.setBackgroundResource(R.drawable.bg_common_coupon_pack)
            bindingView.viewMark.visibility = GONE
        } else {
            // Invalid beans get the dark title, the invalid pack background and a visible
            // viewMark, whatever bean.showMark holds.
            bindingView.tvTitle.setTextColor(Color.parseColor("#0F1E34"))
            bindingView.root.setBackgroundResource(R.drawable.bg_common_coupon_pack_unvalid)
            bindingView.viewMark.visibility = VISIBLE
        }
    }

}
