/*
 * Screen for issuing a new member card. The user first picks a type in CardTypeSelector, which
 * reveals the matching content view, fills in that view and then picks a name in
 * CardNameSelectView. Every choice or edit runs refreshState, which enables the publish button and
 * shows a warning when the discount matches one already issued. Publishing shows a loading dialog
 * and calls the view model method for the chosen type, passing one callback. That callback closes
 * the dialog and then either opens the success screen or shows a failure toast.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CreateCardBinding
import com.quaravel.lanzhi.mvp.view.views.CardNameSelectView
import com.quaravel.lanzhi.mvp.view.views.CardTypeSelector
import com.quaravel.lanzhi.mvp.view.views.GiftTypeView
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * 发行会员卡：选卡类型（储值满赠卡 2、付费折扣卡 3、储值折扣卡 8）、填该类型的内容、选卡名称，然后发行。
 * Opened from the card list (with the discounts already issued and whether an off-shelf card exists),
 * from the empty card panel and by route.
 */
@Route(path = "/zhidao/CreateMemberCardActivity")
class CreateMemberCardActivity : BaseDataBindingCoroutineScopeActivity<StoreMemberCardViewModel, CreateCardBinding>() {

    /**
     * STATE_WARNING shows the status text, and STATE_NONE hides it.
     */
    companion object {
        const val STATE_NONE = 0
        const val STATE_WARNING = 1

        /**
         * The kzsx codes for the three card types. Each code selects which content view is shown
         * and which publish call is made.
         */
        private const val TYPE_FULL = "2"
        private const val TYPE_PAY_DISCOUNT = "3"
        private const val TYPE_DISCOUNT = "8"

        fun start(context: Context, issuedDiscounts: String = "", hasOffShelfCard: Boolean = false) {
            val intent = Intent(context, CreateMemberCardActivity::class.java)
            // The issued discounts are stored as a single comma-separated string, which
            // refreshState splits into a list.
            intent.putExtra("sxzke", issuedDiscounts)
            intent.putExtra("hasOff", hasOffShelfCard)
            context.startActivity(intent)
        }
    }

    private lateinit var typeSelector: CardTypeSelector
    private lateinit var nameSelector: CardNameSelectView
    /**
     * Both fields start empty, so until a type and a name are picked, no content view is shown and
     * publishing stays disabled.
     */
    private var cardType = ""
    private var cardName = ""

    override fun getLayoutId(): Int = R.layout.activity_create_member_card

    override fun initView() {
        setTitleText("发行会员卡")
        typeSelector = CardTypeSelector(this, bindingView.rvTypeList)
        nameSelector = CardNameSelectView(this, bindingView.rvNameList)
        typeSelector.mListener = object : CardTypeSelector.SelectionListener {
            override fun onSelected(type: String) {
                cardType = type
                showContent()
            }
        }
        nameSelector.mListener = object : CardNameSelectView.OnNameSelectedListener {
            override fun onNameSelected(name: String) {
                cardName = name
                bindingView.cardName.text = name
                refreshState()
            }
        }
        // Each content view calls back on its own edits, so the button state follows the typing.
        bindingView.viewDiscountCard.mEventListener = { refreshState() }
        bindingView.viewPayDiscountCard.mEventListener = { refreshState() }
        bindingView.viewManZengCard.mEventListener = { refreshState() }
        // Runs once with an empty type, hiding all three content views and setting the initial
        // button state.
        showContent()
    }

    override fun initObservers() {
        // Cards whose zt equals "1" are dropped before the selector sees them. Their kzsx codes
        // give the type list, and cards without a code are skipped.
        viewModel.publishableCard.observe(this) { info ->
            val cards = info?.dataList.orEmpty().filter { it.zt != "1" }
            typeSelector.setTypeData(cards.mapNotNull { it.kzsx }, cards)
            cards.firstOrNull { it.kzsx == TYPE_FULL }?.let {
                // Limits that are missing or not numeric become 0, so a null or "abc" value gives
                // 0.
                bindingView.viewManZengCard.setFullMoneyLimit(it.zdyhszsl?.toIntOrNull() ?: 0)
                bindingView.viewManZengCard.setFullGiftLimit(it.zdzsspsl?.toIntOrNull() ?: 0)
            }
        }
        // Names come from their own request. The two loads in initData can complete in either
        // order.
        viewModel.cardNameInfoList.observe(this) { nameSelector.setCardNames(it) }
    }

    override fun initData() {
        viewModel.loadPublishableCard()
        viewModel.loadCardNames()
    }

    override fun initListeners() {
        // Clicks go through RxViews bound to this screen's lifecycle. A disabled button sends no
        // click, so publish mostly runs after refreshState has approved the state.
        RxViews.bindClick(bindingView.publishBtn, this) { publish() }
    }

    private fun showContent() {
        // Exactly one content view is visible for a known type, and none for an empty or unknown
        // type.
        bindingView.viewManZengCard.visibility = if (cardType == TYPE_FULL) View.VISIBLE else View.GONE
        bindingView.viewPayDiscountCard.visibility = if (cardType == TYPE_PAY_DISCOUNT) View.VISIBLE else View.GONE
        bindingView.viewDiscountCard.visibility = if (cardType == TYPE_DISCOUNT) View.VISIBLE else View.GONE
        refreshState()
    }

    /** The publish button is enabled once a type, its content and a name are given. */
    private fun refreshState() {
        val contentValid = when (cardType) {
            TYPE_FULL -> bindingView.viewManZengCard.isConfigValid()
            TYPE_PAY_DISCOUNT -> bindingView.viewPayDiscountCard.isInputValid()
            // A type-8 card needs both a chosen discount and a filled stored-value amount.
            TYPE_DISCOUNT -> bindingView.viewDiscountCard.hasDiscount() && bindingView.viewDiscountCard.inputCzje.isNotEmpty()
            else -> false
        }
        bindingView.publishBtn.isEnabled = contentValid && cardName.isNotEmpty()
        // A discount that an issued card already has is a warning, not an error.
        val issued = (intent.getStringExtra("sxzke") ?: "").split(",").filter { it.isNotEmpty() }
        // Only types 8 and 3 have a discount to compare, so a type-2 card never gets a warning.
        val discount = when (cardType) {
            TYPE_DISCOUNT -> bindingView.viewDiscountCard.inputDiscount
            TYPE_PAY_DISCOUNT -> bindingView.viewPayDiscountCard.inputDiscount
            else -> ""
        }
        // The match is exact string equality. With issued "8,9", typing "8" shows the warning, but
        // "8.0" does not. An empty extra splits to a single empty entry, which is filtered out, so
        // nothing matches.
        if (discount.isNotEmpty() && issued.contains(discount)) {
            setStatusText(STATE_WARNING, "已有${discount}折的会员卡")
        } else {
            setStatusText(STATE_NONE, "")
        }
    }

    private fun setStatusText(state: Int, message: String) {
        bindingView.tvErrorTips.text = message
        // The color is always this amber, whatever the state.
        bindingView.tvErrorTips.setTextColor(Color.parseColor("#F7B500"))
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when a
        // warning appears.
        bindingView.tvErrorTips.visibility = if (state == STATE_WARNING) View.VISIBLE else View.INVISIBLE
    }

    private fun publish() {
        // The selected card object comes from the selector, not from cardType. It supplies the
        // kzsx code passed on to the success screen.
        val card = typeSelector.getSelectedCard()
        if (card == null) {
            ToastUtils.showToast("请选择会员卡类型")
            return
        }
        if (cardName.isEmpty()) {
            ToastUtils.showToast("请选择卡名称")
            return
        }
        // Each publish branch receives this callback and is expected to call it, since only this
        // callback closes the loading dialog.
        val done: (Boolean) -> Unit = { success ->
            LoadingDialog.close()
            if (success) {
                // Event 5101 is posted before the success screen opens, so any subscribers can
                // refresh.
                EventBus.getDefault().post(EventMessage(5101, null))
                startActivity(Intent(this, MemberCardPublishSuccessActivity::class.java).putExtra("kzCode", card.kzsx))
                finish()
            } else {
                // On failure the screen stays open with its inputs, so the user can retry.
                ToastUtils.showToast("发行失败")
            }
        }
        LoadingDialog.show(this)
        when (cardType) {
            TYPE_FULL -> {
                val view = bindingView.viewManZengCard
                // The gift type becomes zslx "1" when it equals GiftTypeView.YES_VALUE, and "2"
                // otherwise.
                val zslx = if (view.getGiftType() == GiftTypeView.YES_VALUE) "1" else "2"
                viewModel.publishFullCard(cardName, cardName, zslx, card, view.getConfigList().toMutableList(), done)
            }
            TYPE_PAY_DISCOUNT -> {
                val view = bindingView.viewPayDiscountCard
                viewModel.publishPayDiscountCard(cardName, cardName, view.inputYxq, view.kf, view.inputDiscount, card, done)
            }
            else -> {
                // This branch handles type 8, and any other type that reaches publish.
                val view = bindingView.viewDiscountCard
                viewModel.publishCard(cardName, cardName, view.inputCzje, view.inputDiscount, card, done)
            }
        }
    }
}
