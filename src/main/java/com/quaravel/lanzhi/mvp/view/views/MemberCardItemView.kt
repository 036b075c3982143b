/*
 * Renders one member card as a tappable tile for an adapter, choosing its background, icon, text
 * colours and figures from the bound StoreMemberCardBean's kzsx value. Each constructor inflates
 * the same layout, and setData stores the bean that the two click handlers later read. Tapping the
 * card hands that bean to mCardEditCallback, and tapping the charge-list entry opens
 * MemberCardChargeListActivity with the bean's czkId. Call setData before relying on clicks, since
 * with no bean stored both handlers do nothing.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CardItemBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeListActivity
import com.quaravel.libs.common.adapter.AdapterTile
import com.quaravel.libs.common.kotlin.util.formatMoneyText
import com.quaravel.libs.common.kotlin.util.ifEmpty

class MemberCardItemView : FrameLayout, AdapterTile {
    /**
     * Assigned in initView, which every constructor calls, so it is set before any other member
     * can run.
     */
    private lateinit var bindingView: CardItemBinding
    /**
     * Receives the currently bound bean when the card area is tapped, and is not called while the
     * bean is null.
     */
    var mCardEditCallback: ((StoreMemberCardBean) -> Unit)? = null

    private var cardBean: StoreMemberCardBean? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Attaching to this FrameLayout makes the inflated layout the view's only content.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_member_card_multitype, this, true)
        bindingView.cardLayout.setOnClickListener { onEditClick(this, it) }
        bindingView.chargeListEntry.setOnClickListener { onChargeListClick(this, context, it) }
    }

    private fun onEditClick(owner: MemberCardItemView, view: View) {
        owner.cardBean?.let { owner.mCardEditCallback?.invoke(it) }
    }

    private fun onChargeListClick(owner: MemberCardItemView, context: Context, view: View) {
        if (owner.cardBean != null) {
            // The bean's czkId is passed as the third argument, falling back to an empty string
            // when it is null.
            MemberCardChargeListActivity.start(context, "", owner.cardBean?.czkId ?: "")
        }
    }

    /**
     * Stores the bean first, so a null bean also clears what the click handlers would act on.
     */
    fun setData(cardBean: StoreMemberCardBean?) {
        this.cardBean = cardBean
        if (cardBean == null) {
            bindingView.cardLayout.visibility = View.INVISIBLE
            return
        }
        // Visibility is reset on every call because an earlier null or unmatched bean may have
        // left the card hidden when the view is reused.
        bindingView.cardLayout.visibility = View.VISIBLE

        // With kbm "A" and kmc "B" the name reads "A(B)", and with an empty kbm it reads just "B".
        if (TextUtils.isEmpty(cardBean.kbm)) {
            bindingView.cardNameText.text = cardBean.kmc ?: ""
        } else {
            bindingView.cardNameText.text = "${cardBean.kbm ?: ""}(${cardBean.kmc ?: ""})"
        }

        val defaultColor = Color.parseColor("")
        when (cardBean.kzsx) {
            "8" -> {
                bindingView.cardLayout.setBackgroundResource(R.drawable.ic_card_bg_zk)
                bindingView.cardIcon.setImageResource(R.drawable.ic_mine_member_zk1)
                bindingView.cardNameText.setTextColor(defaultColor)
                bindingView.cardDescText.setTextColor(defaultColor)
                bindingView.amountLabelText.setTextColor(defaultColor)
                bindingView.amountText.setTextColor(defaultColor)
                bindingView.revenueText.setTextColor(defaultColor)
                bindingView.countText.setTextColor(defaultColor)
                setEndDrawable(bindingView.countText, R.drawable.ic_card_enter_black)

                bindingView.cardDescText.text = ""
                bindingView.amountText.text = cardBean.ye.formatMoneyText().toString()
                bindingView.revenueText.text = "${cardBean.ljje.formatMoneyText()}"
                bindingView.countText.text = "${cardBean.yfkrs.ifEmpty("")}"
            }
            "3" -> {
                bindingView.cardLayout.setBackgroundResource(R.drawable.ic_card_bg_zk)
                bindingView.cardIcon.setImageResource(R.drawable.ic_mine_member_zk1)
                bindingView.cardNameText.setTextColor(defaultColor)
                bindingView.cardDescText.setTextColor(defaultColor)
                bindingView.amountLabelText.setTextColor(defaultColor)
                bindingView.amountText.setTextColor(defaultColor)
                bindingView.revenueText.setTextColor(defaultColor)
                bindingView.countText.setTextColor(defaultColor)
                setEndDrawable(bindingView.countText, R.drawable.ic_card_enter_black)

                bindingView.cardDescText.text = ""
                // Unlike "8" and "2", this case reads ljsmje, ljxfje and ljsmbs, and adds a fixed
                // label before the revenue amount.
                bindingView.amountText.text = cardBean.ljsmje.formatMoneyText().toString()
                bindingView.revenueText.text = "带来营业额: ¥" + cardBean.ljxfje.formatMoneyText()
                bindingView.countText.text = "${cardBean.ljsmbs.ifEmpty("")}"
            }
            "2" -> {
                bindingView.cardLayout.setBackgroundResource(R.drawable.ic_card_bg_mz)
                bindingView.cardIcon.setImageResource(R.drawable.ic_mine_card_mz1)
                // This is the only case that uses white text and the white arrow, to suit its own
                // background.
                bindingView.cardNameText.setTextColor(Color.WHITE)
                bindingView.cardDescText.setTextColor(Color.WHITE)
                bindingView.amountLabelText.setTextColor(Color.WHITE)
                bindingView.amountText.setTextColor(Color.WHITE)
                bindingView.revenueText.setTextColor(Color.WHITE)
                bindingView.countText.setTextColor(Color.WHITE)
                setEndDrawable(bindingView.countText, R.drawable.ic_card_enter_white)

                bindingView.cardDescText.text = ""
                bindingView.amountText.text = cardBean.ye.formatMoneyText().toString()
                bindingView.revenueText.text = "${cardBean.ljje.formatMoneyText()}"
                bindingView.countText.text = "${cardBean.yfkrs.ifEmpty("")}"
            }
            else -> {
                // An unmatched kzsx hides the card but keeps the bean stored, and leaves the
                // colours and texts from the previous binding in place.
                bindingView.cardLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun getView(): View {
        return this
    }

    override fun show() {
    }

    override fun hide() {
    }

    /**
     * A null view is ignored, and a res of 0 clears the end drawable.
     */
    private fun setEndDrawable(view: TextView?, res: Int) {
        if (view == null) {
            return
        }
        try {
            val endDrawable = if (res != 0) ContextCompat.getDrawable(view.context, res) else null
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size here.
            endDrawable?.setBounds(0, 0, endDrawable.minimumWidth, endDrawable.minimumHeight)
            view.setCompoundDrawables(null, null, endDrawable, null)
        } catch (e: Exception) {
            // Any failure while loading or setting the drawable is printed and swallowed, so
            // binding goes on without the arrow.
            e.printStackTrace()
        }
    }

    override fun getTile(): String {
        return ""
    }
}
