/*
 * Runs the screen for editing one published store member card and handles taking that card off
 * sale. The card, a JSON list of the store's other cards and a recharge limit all arrive as intent
 * extras from start(). For card type "2" the view model loads the gift configuration, and the
 * observer then sets the mode, the per-mode count limits and the recharge ceiling before the views
 * are drawn again. Edits and gift-view changes go through updateSubmitEnabled and the warning
 * checks. submit() validates by card type and sends modifyCardInfo, and a successful save or
 * take-off posts EventMessage 5101 and closes the screen.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CardSettingBinding
import com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.lanzhi.mvp.helper.DialogHelper
import com.quaravel.lanzhi.mvp.view.views.GiftTypeView
import com.quaravel.lanzhi.mvp.viewmodel.MemberCardViewModel
import com.quaravel.libs.common.event.Callback2
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.support.toUnescapedJson
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ValidateUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.moveCursorToEnd
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashSet

/**
 * Card type comes from the bean's kzsx: "8", "3" and "2" each have their own layout branch,
 * validation and submit fields, and any other value is shown as unsupported and refused on submit.
 */
class EditMemberCardActivity : BaseDataBindingCoroutineScopeActivity<MemberCardViewModel, CardSettingBinding>() {

    /**
     * The extra keys are private constants, and the getters expose them so start() and the lazy
     * readers below always use the same names.
     */
    companion object Launcher {
        private const val TAG = "EditMemberCardActivity"
        private const val STATE_NONE = 0
        private const val STATE_WARNING = 1
        private const val STATE_ERROR = 2

        private const val beanKeyValue = "StoreMemberCardBean"
        private const val cardListKeyValue = "cardListBean"
        private const val czLimitKeyValue = "key_cz_limit"

        fun getBeanKey(): String = beanKeyValue
        fun getCardListKey(): String = cardListKeyValue
        fun getCzLimitKey(): String = czLimitKeyValue

        /**
         * A null bean is still put into the intent; the activity then finds no card and closes
         * itself in initView.
         */
        fun start(context: Context, bean: StoreMemberCardBean?, cardListBean: List<StoreMemberCardBean>?, czLimit: String) {
            (Intent(context, EditMemberCardActivity::class.java).apply {
                putExtra(getBeanKey(), bean)
                putExtra(getCzLimitKey(), czLimit)
                // The card list travels as a JSON string rather than a Serializable; a null list
                // becomes an empty string, which cardListLazy treats as no cards.
                putExtra(getCardListKey(), cardListBean?.toUnescapedJson() ?: "")
            }).also { context.startActivity(it) }
        }
    }

    /**
     * Resolves to null when the extra is missing or is not a StoreMemberCardBean, because of the
     * safe cast.
     */
    private val cardBeanLazy: StoreMemberCardBean? by lazy {
        intent?.getSerializableExtra(getBeanKey()) as? StoreMemberCardBean
    }

    private val cardBean: StoreMemberCardBean? get() = cardBeanLazy

    // Gson 反序列化泛型列表使用 TypeToken
    private class CardListTypeToken : TypeToken<List<StoreMemberCardBean>>()

    /**
     * Parsed once on first use; an empty extra skips parsing, and a parse failure is printed and
     * leaves the list empty, so checkDiscountConflict then has nothing to compare against.
     */
    private val cardListLazy: List<StoreMemberCardBean> by lazy {
        val result = mutableListOf<StoreMemberCardBean>()
        try {
            val cardListJson = intent.getStringExtra(getCardListKey())
            if (!TextUtils.isEmpty(cardListJson)) {
                // The TypeToken subclass keeps the generic element type, so Gson builds
                // StoreMemberCardBean items instead of untyped maps.
                val list: List<StoreMemberCardBean> = Gson().fromJson(cardListJson, CardListTypeToken().type) ?: emptyList()
                result.addAll(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result
    }

    private val cardList: List<StoreMemberCardBean> get() = cardListLazy

    /**
     * Filled from the bean in initView; it stays empty when there is no bean, and every type
     * switch then takes its fallback branch.
     */
    private var cardType = ""
    /**
     * Gift mode for type "2": YES_VALUE edits giftViewMoney and NO_VALUE edits giftViewGoods. It
     * starts as YES_VALUE and is replaced once the configuration arrives.
     */
    private var configMode = GiftTypeView.YES_VALUE
    private var noticeDialog: Dialog? = null
    /**
     * Default limits used until the server configuration arrives; for type "8", maxRechargeAmount
     * is taken from the intent extra instead.
     */
    private var customCountLimit = 5
    private var payCountLimit = 3
    private var maxRechargeAmount = 5000

    /**
     * Builds the adapter for the type grid, which only ever holds the current card's own type.
     */
    private val typeAdapterLazy: KotlinAdapter<String> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_member_card_select_type)
            .setItemBinder { helper, item ->
                when (item) {
                    "8" -> {
                        // Each known type code gets its own icon and label: "8" stored-value
                        // discount, "3" paid discount, "2" stored-value full-gift.
                        helper.setImageResource(R.id.ivTypeIcon, R.drawable.ic_card_type_discount)
                        helper.setText(R.id.tvTypeText, "储值折扣卡")
                    }

                    "3" -> {
                        helper.setImageResource(R.id.ivTypeIcon, R.drawable.ic_card_type_pay_discount)
                        helper.setText(R.id.tvTypeText, "付费折扣卡")
                    }

                    "2" -> {
                        helper.setImageResource(R.id.ivTypeIcon, R.drawable.ic_card_type_full)
                        helper.setText(R.id.tvTypeText, "储值满赠卡")
                    }

                    else -> {
                        // For an unknown code, resource id 0 and empty text leave the cell blank.
                        helper.setImageResource(R.id.ivTypeIcon, 0)
                        helper.setText(R.id.tvTypeText, "")
                    }
                }
                // Every cell is styled as selected because the single listed item is always the
                // card's fixed type.
                helper.setBackgroundResource(R.id.llItemBg, R.drawable.shape_card_type_sel_bg)
                helper.setVisible(R.id.ivLabelSel, true)
            }.build()
    }

    private val typeAdapter: KotlinAdapter<String> get() = typeAdapterLazy

    override fun getLayoutId(): Int = R.layout.activity_edit_member_card

    override fun initView() {
        setTitleText("编辑会员卡")
        findViewById<TextView>(R.id.btn_right).run {
            setTextColor(Color.parseColor("#46505F"))
            text = "下架"
            RxViews.bindClick(this, this@EditMemberCardActivity) { showOffShelfDialog() }
        }
        // Without a card bean the user sees a toast and the activity is finished; cardType below
        // then falls back to an empty string.
        if (cardBean == null) {
            showToast("不支持的卡类型，请升级App")
            finish()
        }
        
        cardType = cardBean?.kzsx ?: ""

        bindingView.rvTypeList.run {
            layoutManager = GridLayoutManager(this@EditMemberCardActivity, 3)
            adapter = typeAdapter
        }
        // The list has only one entry, so the card type is shown but cannot be changed here.
        typeAdapter.setList(listOf(cardType))

        updateCardTypeView()
    }

    override fun initData() {
        RxViews.bindClick(bindingView.publishBtn, this) { submit() }

        // The notice dialog is built on first tap and kept, so later taps show the same instance
        // again.
        bindingView.tvTitleGiftType.mNoticeListener = {
            if (noticeDialog == null) {
                noticeDialog = Dialog(this@EditMemberCardActivity, R.style.common_dialog_style)
                noticeDialog?.setContentView(R.layout.dialog_vipsz_msg)
                noticeDialog?.run {
                    findViewById<TextView>(R.id.close)?.setOnClickListener {
                        noticeDialog?.dismiss()
                    }
                }
            }
            noticeDialog?.show()
        }

        bindingView.viewSetCardTime.mNoticeListener = {
            DialogHelper.showMessageDialog(
                this,
                "您可以设置顾客享受折扣优惠的有效期，超过有效期的会员卡自动失效，不再享受折扣优惠"
            )
        }

        bindingView.viewKfType.mNoticeListener = {
            DialogHelper.showMessageDialog(
                this,
                "顾客办理此会员卡需要支付给您的卡费用；办卡后，顾客每次消费享受您设定的折扣优惠"
            )
        }

        // Changes in the money gift view re-check the button and redraw the amount-order warning;
        // changes in the goods view only re-check the button.
        bindingView.giftViewMoney.setListener {
            updateSubmitEnabled()
            showModeNotice(configMode)
        }

        bindingView.giftViewGoods.apply {
            setListener {
                updateSubmitEnabled()
            }
        }

        RxViews.bindClick(bindingView.tvCardEditName, this) {
            showCustomNameDialog()
        }

        bindingView.cardName2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit of the recharge amount re-runs the comparison with the other discount
            // cards before the button state is updated.
            override fun afterTextChanged(s: Editable?) {
                checkDiscountConflict()
                updateSubmitEnabled()
            }
        })

        // This field is written by updateCardTypeView and by the name dialog, so a renamed card
        // also refreshes the button state.
        bindingView.tvCardEditName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }
        })

        updateSubmitEnabled()
    }

    override fun initListeners() {
        // Only type "2" fetches server configuration; the loading dialog closes in the request
        // callback, and the values arrive through the observer in initObservers.
        if (cardType == "2") {
            LoadingDialog.show(this)
            viewModel.getFullCardConfig(cardBean?.czkId ?: ""){
                LoadingDialog.close()
            }
        } else if (cardType == "8") {
            // A missing extra or a value of 0 or below falls back to 5000; for example "3000"
            // gives 3000 and "0" gives 5000.
            val limit = intent.getStringExtra(getCzLimitKey())?.toIntOrZero() ?: 0
            maxRechargeAmount = if (limit <= 0) 5000 else limit
        }

        // 非满赠卡不请求配置，直接延后禁用提交按钮
        if (cardType != "2") {
            // Queued for after the current pass, so the button starts disabled even though
            // updateSubmitEnabled may have turned it on, and the next edit enables it again.
            disableSubmitDelayed()
        }

    }

    override fun initObservers() {
        // The fallbacks 5, 3 and 5000 apply only when info or the field is null; a field that is
        // present is used exactly as toIntOrZero converts it.
        viewModel.getFullCardInfo().observe(this) { info ->
            customCountLimit = info?.zdyhszsl?.toIntOrZero() ?: 5
            payCountLimit = info?.zdspzssl?.toIntOrZero() ?: 3
            maxRechargeAmount = info?.dbzdczje?.toIntOrZero() ?: 5000
            val list = info?.dataList ?: mutableListOf()
            val fullMoney = info?.isFullMoney() ?: false

            // The mode follows isFullMoney(): true selects money gifts, and false or a missing
            // info selects goods gifts.
            configMode = if (fullMoney) {
                GiftTypeView.YES_VALUE
            } else {
                GiftTypeView.NO_VALUE
            }

            updateCardTypeView() // 需要先有模式，再渲染视图

            // The loaded entries go only to the view for the active mode; the other view keeps
            // whatever it already had.
            if (configMode == GiftTypeView.YES_VALUE) {
                bindingView.giftViewMoney.setConfigs(list)
            } else {
                bindingView.giftViewGoods.setConfigs(list)
            }

            // Both views get their count limits whatever the mode, so switching views would still
            // respect the configured caps.
            bindingView.giftViewMoney.setMaxCount(customCountLimit)
            bindingView.giftViewGoods.setMaxCount(payCountLimit)
            showModeNotice(configMode)
            updateSubmitEnabled()
            // Runs after updateSubmitEnabled so the loaded configuration starts with the button
            // disabled until the user changes something.
            disableSubmitDelayed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(call: EventMessage<Callback2<Context>>) {
        // Only code 9200 is handled: the form scrolls to the bottom before the callback receives
        // this activity as its Context.
        if (call.code == 9200) {
            bindingView.scrollView.fullScroll(View.FOCUS_DOWN)
            call.data.callBack(this)
        }
    }

    /**
     * Adds a keyboard listener that scrolls the form to the bottom 100 ms after each keyboard
     * change, so the lower input fields are scrolled into view.
     */
    override fun setStatusBarColor(statusBarColorId: Int) {
        super.setStatusBarColor(statusBarColorId)
        immersionBar.setOnKeyboardListener { _, _ ->
            bindingView.scrollView.postDelayed({
                bindingView.scrollView.smoothScrollTo(0, bindingView.scrollView.height)
            }, 100)
        }
    }

    /**
     * Fills the name fields from the bean and then shows only the sections that belong to the card
     * type; for type "2" it depends on configMode being set already.
     */
    private fun updateCardTypeView() {
        bindingView.tvCardName.text = cardBean?.getCardName() ?: ""
        bindingView.cardName.text = cardBean?.kbm ?: ""
        bindingView.tvCardEditName.text = cardBean?.kbm ?: ""

        when (cardType) {
            // 付费折扣卡
            "3" -> {
                bindingView.llCardKf.visibility = View.VISIBLE
                bindingView.llCardDiscount.visibility = View.VISIBLE
                bindingView.llDiscountSet.visibility = View.GONE
                bindingView.llCardTime.visibility = View.VISIBLE
                bindingView.llGiftType.visibility = View.GONE
                bindingView.llGiftContent.visibility = View.GONE

                // The fee, discount and validity are read-only for type "3"; a missing fee or
                // validity shows "--".
                bindingView.tvCardKf.text = "${cardBean?.getDiscountCzje() ?: "--"}元"
                bindingView.tvCardDiscount.text = "${cardBean?.getDiscountDisplayText() ?: ""}折"
                bindingView.tvCardTime.text = "${cardBean?.yxq ?: "--"}个月"
                setStatusText(STATE_NONE, "")
            }

            // 储值折扣卡
            "8" -> {
                bindingView.llCardKf.visibility = View.GONE
                bindingView.llCardDiscount.visibility = View.VISIBLE
                bindingView.llDiscountSet.visibility = View.VISIBLE
                bindingView.llCardTime.visibility = View.GONE
                bindingView.llGiftType.visibility = View.GONE
                bindingView.llGiftContent.visibility = View.GONE
                bindingView.tvCardDiscount.text = "${cardBean?.getDiscountDisplayText() ?: ""}折"
                bindingView.tvDiscountText.text = "支付享 ${cardBean?.getDiscountDisplayText() ?: ""} 折"

                // 如果有原有金额，更新显示（包括"0"这种值）
                val discountCzje = cardBean?.getDiscountCzje() ?: ""
                // Only a non-empty value is copied into the editor, so "0" is kept while a missing
                // amount leaves the field as it is; setText then also triggers the editor's
                // watcher.
                if (!TextUtils.isEmpty(discountCzje)) {
                    bindingView.cardName2.setText(discountCzje)
                }
                // Called directly as well, so the warning reflects the current text even when
                // setText was skipped.
                checkDiscountConflict()
            }

            // 储值满赠卡
            "2" -> {
                bindingView.llCardKf.visibility = View.GONE
                bindingView.llCardDiscount.visibility = View.GONE
                bindingView.llDiscountSet.visibility = View.GONE
                bindingView.llCardTime.visibility = View.GONE
                bindingView.llGiftType.visibility = View.VISIBLE
                bindingView.llGiftContent.visibility = View.VISIBLE

                // Starts with the money view visible and then lets the mode choose which of the
                // two gift views remains shown.
                bindingView.giftViewMoney.visibility = View.VISIBLE

                if (configMode == GiftTypeView.NO_VALUE) {
                    bindingView.tvGiftType.text = "赠送商品"
                    bindingView.giftViewMoney.visibility = View.GONE
                    bindingView.giftViewGoods.visibility = View.VISIBLE
                } else {
                    bindingView.tvGiftType.text = "赠送金额"
                    bindingView.giftViewMoney.visibility = View.VISIBLE
                    bindingView.giftViewGoods.visibility = View.GONE
                }
            }

            else -> {
                showToast("不支持的卡类型，请升级App")
                setStatusText(STATE_NONE, "")
            }
        }
    }

    private fun submit() {
        cardBean?.let { card ->
            // 使用最新的卡片名称（从会员卡名称编辑框获取）
            val latestCardName = bindingView.tvCardEditName.text.toString()
            // kzsx is sent back unchanged as kzsx, while the local cardType decides the validation
            // branch.
            val cardTag = card.kzsx ?: ""
            var bamc: String? = ""
            // czqrfs defaults to "1"; only type "8" with an empty recharge amount sends "0".
            var state = "1"
            var policy = ""
            var zk = ""
            var memo = ""
            // The name always comes from tvCardEditName, which holds either the bean's kbm or the
            // name confirmed in the dialog.
            var giftName = latestCardName
             when (cardType) {
                "2" -> {
                    // Type "2" sends zk as "1", the policy "1" for money gifts or "2" for goods
                    // gifts, and the gift entries serialized into memo.
                    zk = "1"
                    policy = when (configMode) {
                        GiftTypeView.YES_VALUE -> "1"
                        GiftTypeView.NO_VALUE -> "2"
                        else -> ""
                    }

                    val configList: MutableList<FullCardConfigReq> =
                        if (configMode == GiftTypeView.YES_VALUE)
                            bindingView.giftViewMoney.getConfigList()
                        else if (configMode == GiftTypeView.NO_VALUE)
                            bindingView.giftViewGoods.getConfigList()
                        else ArrayList()

                    // An empty list is refused here even though updateSubmitEnabled lets it
                    // through, since all() over an empty list is true.
                    if (ListUtils.isEmpty(configList)) {
                        showToast("请设置储值优惠")
                        return
                    }
                    // HashSet.add returns false for a repeated string, so duplicates are found by
                    // exact text; "100" and "100.0" count as different amounts.
                    val czkeySet: MutableSet<String?> = HashSet<String?>()
                    val dataKeySet: MutableSet<String?> = HashSet<String?>()
                    // Entries are checked in list order, and the first failing rule shows its
                    // message and stops the submit.
                    for (config in configList) {
                        // The upper bound uses the float value and the lower bound the int value;
                        // with a limit of 5000, "5000.5" is refused, and "0.8" converts to 0 and
                        // is refused as below 1.
                        if (config.czje.toFloatOrZero() > maxRechargeAmount) {
                            showToast("充值金额不得大于" + maxRechargeAmount + "元")
                            return
                        }
                        if (config.czje.toIntOrZero() < 1) {
                            showToast("充值金额不得小于1元")
                            return
                        }
                        if (configMode == GiftTypeView.YES_VALUE) {
                            // The gift may be at most 99 times the recharge: with czje 10, a zsje
                            // of 990 passes and 991 is refused.
                            if (config.czje.toIntOrZero() * 99 < config.zsje.toIntOrZero()) {
                                showToast("送的太多啦～")
                                return
                            }
                            if (config.zsje.toIntOrZero() <= 0) {
                                showToast("赠送金额不能为0")
                                return
                            }
                            // In money mode both the recharge amount and the gift amount must be
                            // unique across entries.
                            if (!czkeySet.add(config.czje)) {
                                DialogHelper.showMessageDialog(
                                    this,
                                    "不可设置相同的充值金额或优惠金额"
                                )
                                return
                            }
                            if (!dataKeySet.add(config.zsje)) {
                                DialogHelper.showMessageDialog(
                                    this,
                                    "不可设置相同的充值金额或优惠金额"
                                )
                                return
                            }
                        } else {
                            // In goods mode only the recharge amount must be unique, and the
                            // message is shown in a dialog with a single confirm button.
                            if (!czkeySet.add(config.czje)) {
                                SmartDialog.with(this@EditMemberCardActivity)
                                    .setTitle("提示")
                                    .setMessage("不可设置相同的充值金额")
                                    .setPositive(R.string.lanzhi_i_known)
                                    .setShowNegaText(false)
                                    .show()
                                return
                            }
                        }
                    }
                    // The validated list is sent as JSON in mzczyhlist.
                    memo = GsonUtils.toJson(configList)
                }

                "3" -> {
                    // Type "3" only requires a non-empty name; its amount and discount are sent
                    // back as they came from the card.
                    if (TextUtils.isEmpty(latestCardName)) {
                        showToast("请编辑卡名称")
                        return
                    }
                    bamc = card.getDiscountCzje()
                    zk = card.zk ?: ""
                }

                "8" -> {
                    // For type "8" the amount is whatever the user typed, and an empty field is
                    // allowed.
                    bamc = bindingView.cardName2.text.toString()
                    val bamcStr: CharSequence? = bamc
                    // An empty amount skips the range checks and sends czqrfs "0" with an empty
                    // czje.
                    if (TextUtils.isEmpty(bamcStr)) {
                        state = "0"
                    }
                    zk = card.zk ?: ""
                    if (!TextUtils.isEmpty(bamcStr)) {
                        // A typed amount must lie between 1 and maxRechargeAmount inclusive; with
                        // a limit of 5000, "0.5" and "6000" are refused.
                        if (bamc.toFloatOrZero() < 1) {
                            showToast("充值金额不得小于1元")
                            return
                        }
                        if (bamc.toFloatOrZero() > maxRechargeAmount) {
                            showToast("充值金额不得大于" + maxRechargeAmount + "元")
                            return
                        }
                    }
                }

                else -> {
                    // Same refusal as in updateCardTypeView, so an unknown type never reaches the
                    // request.
                    showToast("不支持发行该卡类型，请升级App")
                    return
                }
            }



            // 显示加载动画
            LoadingDialog.show(this)
            
            // Fields not set by the active branch are sent as their defaults: policy and memo are
            // empty strings for types "3" and "8".
            viewModel.modifyCardInfo(
                cardId = card.czkId ?: "",
                czqrfs = state,
                zslx = policy,
                mzczyhlist = memo,
                kbm = giftName,
                czje = bamc ?: "",
                kzkl = zk,
                kzsx = cardTag
            ) { success ->
                LoadingDialog.close()
                // On success the 5101 event is posted before finishing; on failure the screen
                // stays open with its edits.
                if (success) {
                    EventBus.getDefault().post(EventMessage(5101, null))
                    finish()
                } else {
                    ToastUtils.showToast("保存失败")
                }
            }
        }
    }

    /**
     * The button only tracks whether the form can be sent; the range and duplicate rules are
     * enforced later in submit().
     */
    private fun updateSubmitEnabled() {
        val enable: Boolean = when (cardType) {
            "2" -> {
                if (configMode == GiftTypeView.YES_VALUE) {
                    // Type "2" requires every entry of the active view to pass isInValid() as
                    // false; an empty list counts as passing.
                    bindingView.giftViewMoney.getConfigList().all { !it.isInValid() }
                } else if (configMode == GiftTypeView.NO_VALUE) {
                    bindingView.giftViewGoods.getConfigList().all { !it.isInValid() }
                } else {
                    false
                }
            }

            "3", "8" -> true
            else -> false
        }
        // Types "3" and "8" are always enabled here, and disableSubmitDelayed can still override
        // this until the next edit.
        bindingView.publishBtn.isEnabled = enable
    }

    /**
     * Warns only in money mode when the entries are out of order; every other case clears the
     * status line.
     */
    private fun showModeNotice(mode: String?) {
        if (mode == GiftTypeView.YES_VALUE) {
            val list = bindingView.giftViewMoney.getConfigList()
            // With zero or one entry there is nothing to compare, so the warning is cleared.
            if (list.size > 1) {
                var hasPriceError = false // 按充值金额排序后，是否有配置小于首个配置
                // Sorts by recharge amount as an int, ascending; for example "50", "100" and "20"
                // become 20, 50 and 100.
                val sortedList = list.sortedWith { p1, p2 ->
                    if (p1.czje.toIntOrZero() > p2.czje.toIntOrZero()) 1 else -1
                }
                // lastSelect is only set from the first sorted entry, so each later entry is
                // compared with the smallest recharge entry through FullCardConfigReq.compareTo.
                var lastSelect: FullCardConfigReq? = null
                for (part in sortedList) {
                    if (lastSelect != null) {
                        if (part.compareTo(lastSelect) < 0) {
                            hasPriceError = true
                        }
                    } else {
                        lastSelect = part
                    }
                }
                // One out-of-order entry is enough to show the yellow warning.
                if (hasPriceError) {
                    setStatusText(
                        STATE_WARNING,
                        "*充值金额越高，对应的赠送金额应该越高"
                    )
                } else {
                    setStatusText(STATE_NONE, "")
                }
            } else {
                setStatusText(STATE_NONE, "")
            }
        } else if (mode == GiftTypeView.NO_VALUE) {
            setStatusText(STATE_NONE, "")
        } else {
            setStatusText(STATE_NONE, "")
        }
    }

    /**
     * Compares the card's own discount and the typed recharge amount with each discount card in
     * cardList and shows a warning when the two disagree in direction.
     */
    private fun checkDiscountConflict() {
        // 与已发行的折扣卡比较折扣和充值金额
        val currentDisplay: String = cardBean?.getDiscountDisplayText() ?: ""
        // The amount comes from the editor and not from the bean, so the check follows the user's
        // typing.
        val currentPayText: String = bindingView.cardName2.text.toString()

        // The status text is cleared when either value is empty.
        if (TextUtils.isEmpty(currentDisplay) || TextUtils.isEmpty(currentPayText)) {
            setStatusText(STATE_NONE, "")
            return
        }

        var message = ""
        var hasWarn = false

        // Cards that are not discount cards, or that have an empty amount, are skipped; the loop
        // does not stop early, so the last matching card sets the message.
        for (card in cardList) {
            if (card.isDiscountCard()) {
                val payText = card.getDiscountCzje() ?: ""
                val displayPct = card.getDiscountDisplayText()
                if (!TextUtils.isEmpty(payText)) {
                    // 折扣力度与充值金额不匹配 → 告警
                    if (currentDisplay.toFloatOrZero() < displayPct.toFloatOrZero() && currentPayText.toFloatOrZero() <= payText.toFloatOrZero()) {
                        // A lower discount number with an amount that is not higher warns; for
                        // example, an existing 8 with 500 against the current 7 with 400.
                        hasWarn = true
                        message = "*您已发行有 " + displayPct + " 折折扣卡，新增的折扣卡折扣力度更大，应设置更高的充值金额"
                    } else if (currentDisplay.toFloatOrZero() > displayPct.toFloatOrZero() && currentPayText.toFloatOrZero() >= payText.toFloatOrZero()) {
                        // The reverse case: a higher discount number with an amount that is not
                        // lower, such as the current 9 with 600 against an existing 8 with 500;
                        // equal discounts never warn.
                        hasWarn = true
                        message = "*您已发行有 " + displayPct + " 折折扣卡，新增的折扣卡折扣力度更小，应设置更低的充值金额"
                    }
                }
            }
        }

        // Either branch sets the yellow warning; when no card conflicts, the status line is hidden
        // again.
        if (hasWarn && !TextUtils.isEmpty(message)) {
            setStatusText(STATE_WARNING, message)
        } else {
            setStatusText(STATE_NONE, "")
        }
    }

    /**
     * Opens a dialog that cannot be cancelled and edits the card name; a confirmed name updates
     * both name views, and submit() reads the new name from tvCardEditName.
     */
    private fun showCustomNameDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_custom_card_name, null)
        val dialog = SmartDialog.with(this)
            .setCustomView(dialogView)
            .setCancelable(false)
            .setCancelableOnTouchOutside(false)

        // The editor starts from cardName, the name currently on display, with the cursor placed
        // at the end.
        val editor = dialogView.findViewById<EditText>(R.id.editor)
        // 使用 bindingView.tvTitleCardName 的文本作为初始值
        editor.setText(bindingView.cardName.text)
        editor.moveCursorToEnd()
        // Focus and the keyboard are requested after 500 ms, once the dialog is on screen.
        editor.postDelayed({
            editor.requestFocus()
            CommonUtils.toggleKeyboard(this, editor)
        }, 500)

        dialogView.findViewById<TextView>(R.id.cancel).setOnClickListener {
            CommonUtils.hideInput(this, editor)
            dialog.dismiss()
        }

        dialogView.findViewById<TextView>(R.id.confirm).setOnClickListener {
            CommonUtils.hideInput(this, editor)
            // The trimmed text is used; an empty result closes the dialog and keeps the old name.
            val title = editor.text.toString().trim()
            // A name that fails isValidName keeps the dialog open after the toast so it can be
            // corrected.
            if (!TextUtils.isEmpty(title)) {
                if (!ValidateUtils.isValidName(title)) {
                    ToastUtils.showToast("只能由中文、字母或数字组成")
                    return@setOnClickListener
                }
                // Setting tvCardEditName fires its watcher, which re-checks the submit button.
                bindingView.cardName.text = title
                bindingView.tvCardEditName.text = title
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Asks for confirmation before calling takeOffCard with the card's czkId; cancelling does
     * nothing.
     */
    private fun showOffShelfDialog() {
        DialogHelper.showConfirmDialog(
            this,
            "确认下架吗？",
            "下架后用户将无法再次办卡，已办卡的用户仍可继续使用",
            "取消",
            "确认下架"
        ) { confirm ->
            if (confirm) {
                LoadingDialog.show(this)
                // On failure only the loading dialog is closed and the screen stays open; on
                // success a toast is shown, then the same 5101 event as a save is posted and the
                // screen closes.
                viewModel.takeOffCard(cardBean?.czkId ?: "") { success ->
                    LoadingDialog.close()
                    if (success) {
                        ToastUtils.showToast("下架成功")
                        org.greenrobot.eventbus.EventBus.getDefault().post(
                            EventMessage(
                                5101, null
                            )
                        )
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Posting to the button runs the change after work already queued on the main thread, such as
     * the view updates just made.
     */
    private fun disableSubmitDelayed() {
        bindingView.publishBtn.post {
            // Skipped when the activity is already finishing.
            if (!isFinishing) bindingView.publishBtn.isEnabled = false
        }
    }

    /**
     * Sets the shared tip line: warning shows it in yellow, error in red, and any other state
     * hides it.
     */
    private fun setStatusText(state: Int, message: String) {
        bindingView.tvErrorTips.text = message
        if (state == STATE_WARNING) {
            bindingView.tvErrorTips.visibility = View.VISIBLE
            bindingView.tvErrorTips.setTextColor(Color.parseColor("#F7B500"))
        } else if (state == STATE_ERROR) {
            bindingView.tvErrorTips.visibility = View.VISIBLE
            bindingView.tvErrorTips.setTextColor(Color.parseColor("#FF3333"))
        } else {
            // INVISIBLE, not GONE, so the tip keeps its space and the layout does not shift when a
            // warning appears.
            bindingView.tvErrorTips.visibility = View.INVISIBLE
        }
    }
}
