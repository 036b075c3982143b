/*
 * Renders one coupon card from a CommonCouponBean into a data-binding layout inflated into this
 * ConstraintLayout. setCoupon is the single entry point: it writes the texts, then branches on
 * bean.valid and then on bean.type to choose the type label, its chip background and the
 * backgrounds of the amount and content areas. Package coupons also show a horizontal RecyclerView
 * fed by the inner CouponAdapter, whose valid flag is copied from the bean before the list is
 * handed over, so item colors follow the card's state. Pixel sizes are computed lazily from the
 * context and shared by the card and its items.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.CommonCouponBean
import com.rensarix.business_common.bean.drainage.PackItemBean
import com.rensarix.business_common.databinding.CommonCouponBinding
import com.rensarix.lib_widget.utils.bgStyle
import com.rensarix.lib_widget.utils.marginStart
import com.rensarix.lib_widget.utils.textColor
import com.noober.background.drawable.DrawableCreator

/**
 * The only constructor takes a non-null AttributeSet, so the view is created from layout XML or
 * with an explicit attribute set.
 */
class CommonCouponView constructor(
    context: Context,
    attr: AttributeSet
) : ConstraintLayout(context, attr) {

    /**
     * Assigned once in init; setCoupon and the adapter setup both reach the child views through
     * it.
     */
    var bindingView: CommonCouponBinding
    /**
     * Created on first access in init and reused for every later setCoupon call.
     */
    private val mAdapter by lazy { CouponAdapter() }
    private val dp4 by lazy { ScreenUtils.dpToPx(context, 4f).toFloat() }
    /**
     * Holds the pixel size of 0.5 dp, used as the stroke width of pack item borders.
     */
    private val dp1 by lazy { ScreenUtils.dpToPx(context, 0.5f).toFloat() }
    /**
     * Start margin of the info block for non-package coupons; dp43 is used for packages.
     */
    private val dp15 by lazy { ScreenUtils.dpToPx(context, 15f) }
    private val dp43 by lazy { ScreenUtils.dpToPx(context, 43f) }

    init {
        // attachToRoot is true, so the inflated views become children of this view and the binding
        // needs no further addView.
        bindingView =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_common_coupon, this, true
            )
        // Pack items are laid out in one horizontal row.
        bindingView.rvPack.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bindingView.rvPack.adapter = mAdapter
    }

    /**
     * Every property that depends on the bean is set again on each call, including hiding rvPack,
     * so a reused view does not keep the styling or list of a previous coupon.
     */
    fun setCoupon(bean: CommonCouponBean) {
        bindingView.tvAmount.text = bean.getCommonQme()
        // The length check wins over the pack check: an amount of "12.50" (five characters) gets
        // 18f even for a package, a package showing "50" gets 21f, and any other coupon showing
        // "50" gets 28f.
        bindingView.tvAmount.textSize = if (bean.getCommonQme().length > 4) 18f else if (bean.isPack) 21f else 28f
        bindingView.tvTitle.text = bean.title
        bindingView.tvChoose.visibility = if (bean.showChoose) VISIBLE else GONE
        bindingView.tvLimit.text = bean.limitText
        bindingView.tvValidTime.text = bean.getValidTextWithFFrq()
        // The label is written even when tvChoose is hidden, so it is already correct if
        // showChoose later turns true.
        bindingView.tvChoose.text = if (bean.selected) "已选择" else "选择"
        bindingView.tvType.visibility = if (bean.showType) VISIBLE else GONE

        // Packages get the wider start margin (dp43 instead of dp15).
        bindingView.layoutInfo.marginStart(if (bean.isPack) dp43 else dp15)

        // Hidden by default; only the two TYPE_PACKAGE branches make it visible again.
        bindingView.rvPack.visibility = GONE
        // Valid coupons hide the mark and use the type's own colors; retrieving swaps both bar
        // colors for grey in the award, discount and merchant branches.
        if (bean.valid) {
            // 正常
            bindingView.viewMark.visibility = GONE

            bindingView.tvCurrency.textColor(Color.WHITE)
            bindingView.tvAmount.textColor(Color.WHITE)
            bindingView.tvDiscountUnit.textColor(Color.WHITE)
            bindingView.tvLimit.textColor(Color.WHITE)

            // Default title and validity colors; the valid package branch overrides the title
            // color below.
            bindingView.tvTitle.textColor("#0F1E34")
            bindingView.tvValidTime.textColor("#989BA3")

            when (bean.type) {
                CommonCouponBean.TYPE_AWARD -> {
                    // 平台卷
                    bindingView.tvCurrency.visibility = VISIBLE
                    bindingView.tvDiscountUnit.visibility = GONE

                    bindingView.tvType.text = "平台券"
                    bindingView.tvType.textColor("#FC913F")
                    bindingView.tvType.background = createBackground("#FEF1E7")
                    // While retrieving, the amount area takes a grey bar color instead of the
                    // type's color, and the content area a lighter grey below.
                    val outBarColor = if (bean.retrieving) {
                        Color.parseColor("#A1A1A1")
                    } else {
                        Color.parseColor("#FC913F")
                    }
                    bindingView.layoutAmount.bgStyle(dp4, outBarColor)
                    val inBarColor = if (bean.retrieving) {
                        Color.parseColor("#E0E0E0")
                    } else {
                        Color.parseColor("#FEF1E7")
                    }
                    bindingView.layoutContent.bgStyle(dp4, inBarColor)
                }
                // Discount coupons show the discount unit instead of the currency sign; every
                // other type does the reverse.
                CommonCouponBean.TYPE_DISCOUNT -> {
                    // 折扣卷
                    bindingView.tvCurrency.visibility = GONE
                    bindingView.tvDiscountUnit.visibility = VISIBLE

                    bindingView.tvType.text = "折扣券"
                    bindingView.tvType.textColor("#1882FB")
                    bindingView.tvType.background = createBackground("#F0F7FF")
                    val outBarColor = if (bean.retrieving) {
                        Color.parseColor("#A1A1A1")
                    } else {
                        Color.parseColor("#1882FB")
                    }
                    bindingView.layoutAmount.bgStyle(dp4, outBarColor)
                    val inBarColor = if (bean.retrieving) {
                        Color.parseColor("#E0E0E0")
                    } else {
                        Color.parseColor("#F0F7FF")
                    }
                    bindingView.layoutContent.bgStyle(dp4, inBarColor)
                }
                CommonCouponBean.TYPE_PACKAGE -> {
                    // 礼包
                    bindingView.tvCurrency.visibility = VISIBLE
                    bindingView.tvDiscountUnit.visibility = GONE

                    bindingView.tvType.text = "礼包"
                    bindingView.tvType.textColor("#FF3A63")
                    bindingView.tvType.background = createBackground("#FFF1E3")
                    // Packages use a drawable resource for the content area and a transparent
                    // amount area instead of bgStyle colors, so retrieving has no effect here.
                    bindingView.layoutAmount.setBackgroundColor(Color.TRANSPARENT)
                    bindingView.layoutContent.setBackgroundResource(R.drawable.bg_common_coupon_pack_empty)

                    bindingView.tvTitle.textColor("#FF3A63")
                    bindingView.tvValidTime.textColor("#989BA3")

                    bindingView.rvPack.visibility = VISIBLE
                    // setValid must run before setList, because binding the new list calls
                    // convert, which reads the flag.
                    mAdapter.setValid(bean.valid)
                    mAdapter.setList(bean.lbList)
                }
                else -> {
                    // 商家券
                    bindingView.tvCurrency.visibility = VISIBLE
                    bindingView.tvDiscountUnit.visibility = GONE

                    bindingView.tvType.text = "商家券"
                    bindingView.tvType.textColor("#F5524F")
                    bindingView.tvType.background = createBackground("#FFF0F0")
                    val outBarColor = if (bean.retrieving) {
                        Color.parseColor("#A1A1A1")
                    } else {
                        Color.parseColor("#F5524F")
                    }
                    bindingView.layoutAmount.bgStyle(dp4, outBarColor)
                    val inBarColor = if (bean.retrieving) {
                        Color.parseColor("#E0E0E0")
                    } else {
                        Color.parseColor("#FFF0F0")
                    }
                    bindingView.layoutContent.bgStyle(dp4, inBarColor)
                }
            }
        } else {
            // 失效
            bindingView.viewMark.visibility = if (bean.showMark) VISIBLE else GONE

            bindingView.tvCurrency.textColor(Color.WHITE)
            bindingView.tvAmount.textColor(Color.WHITE)
            bindingView.tvDiscountUnit.textColor(Color.WHITE)
            bindingView.tvLimit.textColor(Color.WHITE)

            // Applied before the type switch, so no invalid branch needs to set the label colors.
            bindingView.tvType.textColor("#717171")
            bindingView.tvType.background = createBackground("#D8D8D8")

            bindingView.tvTitle.textColor("#0F1E34")
            bindingView.tvValidTime.textColor("#989BA3")

            when (bean.type) {
                CommonCouponBean.TYPE_AWARD -> {
                    // 平台卷
                    bindingView.tvCurrency.visibility = VISIBLE
                    bindingView.tvDiscountUnit.visibility = GONE

                    bindingView.tvType.text = "平台券"
                    val outBarColor = Color.parseColor("#717171")
                    bindingView.layoutAmount.bgStyle(dp4, outBarColor)
                    val inBarColor = Color.parseColor("#FAFAFA")
                    bindingView.layoutContent.bgStyle(dp4, inBarColor)
                }
                CommonCouponBean.TYPE_DISCOUNT -> {
                    // 折扣卷
                    bindingView.tvCurrency.visibility = GONE
                    bindingView.tvDiscountUnit.visibility = VISIBLE

                    bindingView.tvType.text = "折扣券"
                    val outBarColor = Color.parseColor("#717171")
                    bindingView.layoutAmount.bgStyle(dp4, outBarColor)
                    val inBarColor = Color.parseColor("#FAFAFA")
                    bindingView.layoutContent.bgStyle(dp4, inBarColor)
                }
                CommonCouponBean.TYPE_PACKAGE -> {
                    // 礼包
                    bindingView.tvCurrency.visibility = VISIBLE
                    bindingView.tvDiscountUnit.visibility = GONE

                    bindingView.tvType.text = "礼包"
                    bindingView.layoutAmount.setBackgroundColor(Color.TRANSPARENT)
                    // Same layout as the valid package branch, but with the invalid-state
                    // drawable.
                    bindingView.layoutContent.setBackgroundResource(R.drawable.bg_common_coupon_pack_unvalid)
                    bindingView.rvPack.visibility = VISIBLE
                    // Passes bean.valid, which is false in this branch, so items use their grey
                    // colors.
                    mAdapter.setValid(bean.valid)
                    mAdapter.setList(bean.lbList)
                }
                else -> {
                    // 商家券
                    bindingView.tvCurrency.visibility = VISIBLE
                    bindingView.tvDiscountUnit.visibility = GONE

                    bindingView.tvType.text = "商家券"
                    val outBarColor = Color.parseColor("#717171")
                    bindingView.layoutAmount.bgStyle(dp4, outBarColor)
                    val inBarColor = Color.parseColor("#FAFAFA")
                    bindingView.layoutContent.bgStyle(dp4, inBarColor)
                }
            }
        }
    }

    /**
     * Builds the type label chip: a solid fill of the given hex color with two of its four corners
     * rounded by dp4 and the other two left square.
     */
    private fun createBackground(color: String): Drawable {
        return DrawableCreator.Builder()
            .setSolidColor(Color.parseColor(color))
            .setCornersRadius(0f, dp4, dp4, 0f)
            .build()
    }

    /**
     * Inner class so that its items can use the outer view's dp4 and dp1 sizes.
     */
    private inner class CouponAdapter : BaseQuickAdapter<PackItemBean, CustomViewHolder>(R.layout.item_pack_je_layout) {

        /**
         * Shared by all items; only setValid changes it, and the items are recolored the next time
         * they are bound.
         */
        private var valid = false

        override fun convert(holder: CustomViewHolder, item: PackItemBean) {
            bindItem(holder, item)
        }

        fun setValid(valid: Boolean) {
            this.valid = valid
        }

        /**
         * Sets the item's display text, then colors the same TextView and gives it a transparent
         * background with a dp1-wide border.
         */
        private fun bindItem(holder: CustomViewHolder, item: PackItemBean) {
            holder.setText(R.id.tvAmount, item.getDisplayText())
            val money: TextView = holder.getView(R.id.tvAmount)
            // Valid items use the same text and border color; invalid items use a dark grey text
            // and a lighter grey border.
            val color = if (valid) Color.parseColor("#FF3A63") else Color.parseColor("#46505F")
            val stroke = if (valid) Color.parseColor("#FF3A63") else Color.parseColor("#989BA3")
            money.setTextColor(color)
            money.bgStyle(dp4, Color.TRANSPARENT, dp1, stroke)
        }

    }

}
