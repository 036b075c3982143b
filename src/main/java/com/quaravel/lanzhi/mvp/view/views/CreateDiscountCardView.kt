/*
 * Builds a discount-card input form that combines a DiscountSelector list with a charge-amount
 * field. Picking a discount stores its text and updates the label. Editing the amount drops a
 * leading zero. Both paths then call mEventListener so the host can read inputDiscount and
 * inputCzje.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DiscountEditBaseBinding
import com.quaravel.libs.common.view2.RxViews

class CreateDiscountCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Written only by the selector callback; an empty string means no discount was picked.
     */
    var inputDiscount = ""; private set
    /**
     * Read live from the field on each access, so it already reflects any zero trimming.
     */
    val inputCzje: String get() = binding.etCharge.text.toString()
    private lateinit var binding: DiscountEditBaseBinding
    private var discountAdapter: DiscountSelector? = null
    var mEventListener: (() -> Unit)? = null
    init { initViews(context) }
    /**
     * The context is cast to LifecycleOwner for the text binding, so the view must be created from
     * a lifecycle-owning context or the cast fails.
     */
    private fun initViews(context: Context) {
        // Inflates with attachToRoot true, so the bound layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_card_type_discount, this, true)
        discountAdapter = DiscountSelector(context, binding.rvDicountList)
        discountAdapter?.onDiscountSelected = { discount ->
            this.inputDiscount = discount
            binding.tvDiscountText.text = if (!TextUtils.isEmpty(discount)) "支付享 $discount 折" else "支付享折扣"
            mEventListener?.invoke()
        }
        // Strips a leading zero from the entered amount
        RxViews.bindTextChangeSkipInitial(binding.etCharge, context as LifecycleOwner, 0L) {
            var value = it.toString()
            // A lone "0" is kept. "05" becomes "5" and "0.5" is kept. One zero is removed per
            // pass.
            if (value.startsWith("0") && value.length > 1 && value[1] != '.') {
                value = value.substring(1)
                binding.etCharge.setText(value)
                binding.etCharge.setSelection(value.length)
            }
            // Runs after every edit, whether or not a zero was stripped.
            mEventListener?.invoke()
        }
    }
    /**
     * True once any non-empty discount has been picked.
     */
    fun hasDiscount(): Boolean { return !TextUtils.isEmpty(inputDiscount) }
}
