/*
 * Inflates a coupon card with data binding and fills it from a CommonCouponBean. setCoupon first
 * sets the texts and visibilities shared by every state. It then branches on valid and on type:
 * "1" is a platform coupon, "2" a discount coupon, and anything else a merchant coupon. Each
 * branch picks the unit marker, the rounded backgrounds and the type label. Valid coupons switch
 * to a separate pair of fills while retrieving, and invalid coupons use one fixed palette for all
 * types.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.rensarix.business_common.R
import com.rensarix.business_common.bean.CommonCouponBean
import com.rensarix.business_common.databinding.UnusedCouponBinding
import com.quaravel.libs.common.utils.ScreenUtils
import com.noober.background.drawable.DrawableCreator

class CommonCouponSmallView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {
    /**
     * attachToRoot is true, so the inflated views become children of this ConstraintLayout.
     */
    private val binding = DataBindingUtil.inflate<UnusedCouponBinding>(
        LayoutInflater.from(context), R.layout.view_common_coupon_small, this, true
    )

    /**
     * Lets callers reach views that setCoupon does not manage.
     */
    fun getBindingView(): UnusedCouponBinding {
        return binding
    }

    fun setCoupon(bean: CommonCouponBean) {
        binding.tvAmount.text = bean.qme
        // setTextSize(float) is in sp. For example, "100" gets 22 and "12345" gets 14.
        binding.tvAmount.setTextSize(if (bean.qme.length > 4) 14f else 22f)
        binding.tvTitle.text = bean.title
        // tvChoose is shown only when showChoose is set; its text below reflects selected.
        binding.tvChoose.visibility = if (bean.showChoose) View.VISIBLE else View.GONE
        binding.tvLimit.text = bean.limitText
        binding.tvValid.text = bean.getValidTextWithFFrq()
        binding.tvChoose.text = if (bean.selected) "已选择" else "选择"
        binding.tvType.visibility = if (bean.showType) View.VISIBLE else View.GONE
        // A 4 dp corner radius, converted to pixels once, is reused for every rounded background
        // below.
        val pixel = ScreenUtils.dpToPx(context, 4f).toFloat()
        if (bean.valid) {
            // A valid coupon always hides the invalid mark.
            binding.invalidMark.visibility = View.GONE
            // Type "1" and the fallback branch show the money unit, while "2" shows the discount
            // unit. A null or unknown type falls to the merchant branch.
            when (bean.type) {
                "1" -> {
                    binding.moneyUnit.visibility = View.VISIBLE
                    binding.discountUnit.visibility = View.GONE
                    // While retrieving, the amount block and the card switch to another pair of
                    // fills. The type label keeps its colour.
                    binding.amountBackground.background = DrawableCreator.Builder()
                        .setSolidColor(if (bean.retrieving) Color.parseColor("#A1A1A1") else Color.parseColor("#FC913F"))
                        .setCornersRadius(pixel, pixel, pixel, pixel)
                        .build()
                    binding.root.background = DrawableCreator.Builder()
                        .setSolidColor(if (bean.retrieving) Color.parseColor("#E0E0E0") else Color.parseColor("#FEF1E7"))
                        .setCornersRadius(pixel, pixel, pixel, pixel)
                        .build()
                    binding.tvType.setTextColor(Color.parseColor("#FC913F"))
                    binding.tvType.text = "平台券"
                }

                "2" -> {
                    binding.moneyUnit.visibility = View.GONE
                    binding.discountUnit.visibility = View.VISIBLE
                    binding.amountBackground.background = DrawableCreator.Builder()
                        .setSolidColor(if (bean.retrieving) Color.parseColor("#A1A1A1") else Color.parseColor("#1882FB"))
                        .setCornersRadius(pixel, pixel, pixel, pixel)
                        .build()
                    binding.root.background = DrawableCreator.Builder()
                        .setSolidColor(if (bean.retrieving) Color.parseColor("#E0E0E0") else Color.parseColor("#F0F7FF"))
                        .setCornersRadius(pixel, pixel, pixel, pixel)
                        .build()
                    binding.tvType.setTextColor(Color.parseColor("#1882FB"))
                    binding.tvType.text = "折扣券"
                }

                else -> {
                    binding.moneyUnit.visibility = View.VISIBLE
                    binding.discountUnit.visibility = View.GONE
                    binding.amountBackground.background = DrawableCreator.Builder()
                        .setSolidColor(if (bean.retrieving) Color.parseColor("#A1A1A1") else Color.parseColor("#F5524F"))
                        .setCornersRadius(pixel, pixel, pixel, pixel)
                        .build()
                    binding.root.background = DrawableCreator.Builder()
                        .setSolidColor(if (bean.retrieving) Color.parseColor("#E0E0E0") else Color.parseColor("#FFF0F0"))
                        .setCornersRadius(pixel, pixel, pixel, pixel)
                        .build()
                    binding.tvType.setTextColor(Color.parseColor("#F5524F"))
                    binding.tvType.text = "商家券"
                }
            }
        } else {
            // For invalid coupons the mark appears only when showMark is set.
            binding.invalidMark.visibility = if (bean.showMark) View.VISIBLE else View.GONE
            binding.amountBackground.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#717171"))
                .setCornersRadius(pixel, pixel, pixel, pixel)
                .build()
            binding.root.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#FAFAFA"))
                .setCornersRadius(pixel, pixel, pixel, pixel)
                .build()
            binding.tvType.setTextColor(Color.parseColor("#717171"))
            // Each branch of this expression sets the unit visibility as a side effect and yields
            // the label text.
            binding.tvType.text = when (bean.type) {
                "1" -> {
                    binding.moneyUnit.visibility = View.VISIBLE
                    binding.discountUnit.visibility = View.GONE
                    "平台券"
                }

                "2" -> {
                    binding.moneyUnit.visibility = View.GONE
                    binding.discountUnit.visibility = View.VISIBLE
                    "折扣券"
                }

                else -> {
                    binding.moneyUnit.visibility = View.VISIBLE
                    binding.discountUnit.visibility = View.GONE
                    "商家券"
                }
            }
        }
    }
}
