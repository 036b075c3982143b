/*
 * Inflates a card layout with three selectors for discount, validity period and payment amount.
 * Each selector stores its picked string in a read-only property and then calls mEventListener.
 * Two title views open fixed notice dialogs. isInputValid reports whether all three selectors have
 * been used.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.MemberCardListBindingBase

class CreatePayDiscountCardView : FrameLayout {

    private lateinit var bindingView: MemberCardListBindingBase
    private var discountAdapter: DiscountSelector? = null
    private var timeAdapter: TimeAdapter? = null
    private var payAdapter: AmountSelectView? = null
    /**
     * Called after any selection, with the new value already stored.
     */
    var mEventListener: (() -> Unit)? = null

    /**
     * The setters are private, so only the selector callbacks below change these values.
     */
    var inputDiscount = ""
        private set
    var inputYxq = ""
        private set
    var kf = ""
        private set

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_card_type_pay_discount, this, true)
        // A callable object is assigned as the title's notice listener.
        bindingView.viewTitle.mNoticeListener = FeeNoticeAction(context)
        bindingView.viewTitleTime.mNoticeListener = ValidityNoticeAction(context)

        discountAdapter = DiscountSelector(context, bindingView.rvDiscountList, true).apply {
            onDiscountSelected = {
                inputDiscount = it
                mEventListener?.invoke()
            }
        }
        timeAdapter = TimeAdapter(context, bindingView.rvTimeList).apply {
            listener = {
                inputYxq = it
                mEventListener?.invoke()
            }
        }
        payAdapter = AmountSelectView(context, bindingView.rvPayList).apply {
            listener = {
                kf = it
                mEventListener?.invoke()
            }
        }
    }

    /**
     * Only checks that each value is non-empty. For example, a discount and a period picked with
     * no amount leaves kf empty, so this returns false.
     */
    fun isInputValid(): Boolean = inputDiscount.isNotEmpty() && inputYxq.isNotEmpty() && kf.isNotEmpty()
}
