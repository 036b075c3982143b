/*
 * Shows the store's member cards and today's figures for the selected card, and links to the pages
 * for sending messages, creating cards, charging, card details and the off list. initListeners
 * loads the display block and calls refreshData, which fires three view-model requests; the
 * memberCardLiveData observer rebuilds cardList, hasManZeng and fxsxType and fills the card panel.
 * Selecting a card in the panel rewrites the amount labels from that card and from the latest
 * LiveData value. Pull-to-refresh and EventBus codes 5101 and 5102 repeat the requests, and onStop
 * logs the milliseconds since the last onResume.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BaseMemberCardBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.lanzhi.mvp.view.views.MemberCardPanelView
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.formatMoneyText
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会员页面
 */
class StoreMineMemberActivity : BaseDataBindingCoroutineScopeActivity<StoreMemberViewModel, BaseMemberCardBinding>() {

    /**
     * True when any valid card in the latest card data reports isManZeng; it is passed to the
     * off-list page.
     */
    private var hasManZeng = false
    /**
     * Set on every onResume; onStop subtracts it from the current time to get the time spent on
     * the page.
     */
    private var pageStartTime = 0L
    /**
     * Holds only the valid cards from the latest memberCardLiveData emission and is cleared on
     * each emission before refilling.
     */
    private var cardList = mutableListOf<StoreMemberCardBean>()
    /**
     * Defaults to 4 until the first card data arrives, then takes info.fxsx as an Int, or 4 when
     * info or fxsx is null.
     */
    private var fxsxType = 4

    override fun getLayoutId(): Int = R.layout.activity_store_mine_member

    override fun initData() {
        // A pull re-issues the requests; the spinner is stopped by the memberCardLiveData
        // observer, not here.
        bindingView.smartRefreshLayout.setOnRefreshListener { refreshData() }

        RxViews.bindClick(bindingView.llSendMessage, this) { onAddCardClick() }
        RxViews.bindClick(bindingView.flPublishCard, this) { onCreateCardClick() }
        RxViews.bindClick(bindingView.flConfirmCard, this) { onChargeClick() }
        RxViews.bindClick(bindingView.llMemberCardDetail, this) { onDetailClick() }

        // The panel calls this whenever a card becomes the selected one, so the stats area always
        // follows the panel.
        bindingView.memberCardPanel.mListener = object : MemberCardPanelView.OnCardSelectedListener {
            override fun onCardSelected(bean: StoreMemberCardBean) {
                // Cards where isFFzkCard is true show income and headcount and hide the
                // send-message entry; all other cards show jrczje and jrxfje as money and show the
                // entry.
                if (bean.isFFzkCard()) {
                    bindingView.tvAmountTitle.text = "今日卡费收入 (元)"
                    bindingView.tvAmountContent.text = bean.jrksr.formatMoneyText()
                    bindingView.tvAmountTitle2.text = "今日办理人数 (人)"
                    bindingView.tvAmountContent2.text = bean.jrsmbs.ifEmpty("")
                    bindingView.llSendMessage.visibility = View.GONE
                } else {
                    bindingView.tvAmountTitle.text = ""
                    bindingView.tvAmountContent.text = bean.jrczje.formatMoneyText()
                    bindingView.tvAmountTitle2.text = ""
                    bindingView.tvAmountContent2.text = bean.jrxfje.formatMoneyText()
                    bindingView.llSendMessage.visibility = View.VISIBLE
                }

                // The count comes from the whole card response, chosen by the card's kzsx: "3",
                // "8" or "2" pick one field each, and any other kzsx, or no value yet, leaves it
                // empty.
                val successData = viewModel.memberCardLiveData.value
                var count = ""
                when (bean.kzsx) {
                    "3" -> count = successData?.zjffzkkrs.ifEmpty("")
                    "8" -> count = successData?.zjczzkkrs.ifEmpty("")
                    "2" -> count = successData?.zjmzkrs.ifEmpty("")
                }
                val highlight = count

                val text = "" + highlight + ""
                val index = text.indexOf(highlight)
                val sb = SpannableStringBuilder(text)
                sb.setSpan(
                    ForegroundColorSpan(Color.parseColor("")),
                    index, index + highlight.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                bindingView.tvNewMember.text = sb
            }
        }
    }

    private fun onAddCardClick() {
        // A null current card means the panel has nothing selected, so a toast is shown instead of
        // opening the page; a null kzsx is sent as an empty string.
        val currentCard = bindingView.memberCardPanel.getCurrentCard()
        if (currentCard == null) {
            ToastUtils.showToast(
                "您当前暂未发行会员卡，快去发行吧"
            )
        } else {
            SendStoreMessageActivity.startActivity(this, SendStoreMessageActivity.TYPE_EXCLUSIVE, false, currentCard.kzsx.orEmpty())
        }
    }

    private fun onCreateCardClick() {
        CreateMemberCardActivity.start(this)
    }

    private fun onChargeClick() {
        // Charging is only offered once the panel holds at least one card.
        if (bindingView.memberCardPanel.hasCards()) {
            startActivity(Intent(this, MemberCardChargeActivity::class.java))
        } else {
            ToastUtils.showToast("未发行会员卡，快去发行吧！")
        }
    }

    private fun onDetailClick() {
        val currentCard = bindingView.memberCardPanel.getCurrentCard()
        // Type "3" is passed only when a card is selected and it is a fee card; with no card or
        // any other card the type is empty.
        val type = if (currentCard != null && currentCard.isFFzkCard()) "3" else ""

        MemberCardDetailActivity.start(this, type)
    }

    override fun initView() {
        setTitleText("")
        // 设置右侧按钮
        val btnRight = findViewById<TextView>(R.id.btn_right)
        btnRight.setTextColor(Color.parseColor(""))
        btnRight.text = ""
        RxViews.bindClick(btnRight, this) { onOffListClick() }
        // Area "3" matches the getDisplayBlock("3") request in initListeners.
        bindingView.displayBlockView.setArea("3")
        bindingView.displayBlockView.setRoundRadius(8f)
        bindingView.displayBlockView.refresh()
    }

    private fun onOffListClick() {
        // Passes whatever the last card emission left; before any data arrives that is false, an
        // empty list and 4.
        MemberCardOffListActivity.start(this, hasManZeng, cardList, fxsxType)
    }

    override fun initObservers() {
        // 观察会员卡数据
        viewModel.memberCardLiveData.observe(this) { info ->
            bindingView.smartRefreshLayout.finishRefresh()
            // The list is cleared before the null check, so a null emission empties it while the
            // panel keeps its previous cards.
            cardList.clear()

            fxsxType = info?.fxsx?.toIntOrZero() ?: 4

            info?.let { data ->
                val groupStoreList = mutableListOf<StoreMemberCardBean>()
                val limitStoreList = mutableListOf<StoreMemberCardBean>()

                // Reset before scanning so a flag set by an earlier emission does not carry over.
                hasManZeng = false

                data.dataList?.forEach { bean ->
                    if (bean.isValid) {
                        cardList.add(bean)

                        if (bean.isFFzkCard()) {
                            groupStoreList.add(bean)
                        } else {
                            limitStoreList.add(bean)
                        }

                        if (bean.isManZeng()) {
                            hasManZeng = true
                        }
                    }
                }

                // Fee cards take precedence: with 1 fee card and 3 other cards the panel gets only
                // the 1 fee card, and the other cards appear only when no fee card is valid.
                if (groupStoreList.size > 0) {
                    bindingView.memberCardPanel.setData(groupStoreList)
                } else {
                    bindingView.memberCardPanel.setData(limitStoreList)
                }

                // A null dbzdczje becomes an empty limit.
                bindingView.memberCardPanel.mMaxCzLimit = data.dbzdczje ?: ""
            }
        }

        viewModel.displayBlockLiveData.observe(this) {
            // A null block hides the view; any value shows it and reloads its content.
            if (it == null) {
                bindingView.displayBlockView.visibility = View.GONE
            } else {
                bindingView.displayBlockView.visibility = View.VISIBLE
                bindingView.displayBlockView.refresh()
            }
        }
    }

    /**
     * Re-entering through a new intent reloads the display block and all card data.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initListeners()
    }

    override fun initListeners() {
        viewModel.getDisplayBlock("3")

        refreshData()
    }

    /**
     * Only memberCardLiveData is observed in this class; the other two requests update state not
     * read here.
     */
    private fun refreshData() {
        viewModel.getCardData()
        viewModel.queryMembershipCard()
        viewModel.queryTodayDetail()
    }




    override fun onResume() {
        super.onResume()
        // The block content is reloaded on every return to the foreground.
        bindingView.displayBlockView.refresh()
        pageStartTime = System.currentTimeMillis()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            // Any other event code is ignored; the handler runs on the main thread, so it can
            // touch the views.
            5101, 5102 -> {
                refreshData()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Logs the elapsed milliseconds as a string, e.g. resumed at 1000 and stopped at 4500
        // gives 3500.
        AnalysisLogger.logAndRecord("007", "0003", "" + (System.currentTimeMillis() - pageStartTime) + "")
    }
}
