/*
 * Shows the detail screen for one bill passed in the launching intent. bindOrderInfo fills the
 * order header from that bill alone, so the header needs nothing loaded. The observer on the view
 * model's discountInfo fills the discount, goods, footer and refund-entry sections each time it
 * emits. That observer reads the emitted value plus the view model's footerLabelText, footerText
 * and goodsList. Main-thread event bus messages trigger a reload, a local refund-success update
 * followed by a reload, or closing the screen.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.binding.BillDetailBinding
import com.rensarix.lanzhi.bill.bean.BillDiscountInfo
import com.rensarix.lanzhi.bill.bean.BillDiscountItem
import com.rensarix.lanzhi.bill.bean.BillGoodItem
import com.rensarix.lanzhi.bill.viewmodel.RefundViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BillDetailActivity : BaseDataBindingCoroutineScopeActivity<RefundViewModel, BillDetailBinding>() {

    private val discountAdapter by lazy { DiscountAdapter() }
    private val goodsAdapter by lazy { GoodsAdapter() }

    /**
     * Read once from the "key_common_data" extra, the key start() writes. It is null if the extra
     * is missing or of another type, and every use then falls back through safe calls. Being lazy,
     * this same instance is what setRefundSuccess mutates in onEvent, so a later bindOrderInfo
     * sees the change.
     */
    private val billItem by lazy {
        intent.getSerializableExtra("key_common_data") as? BillItemBean
    }

    override fun getLayoutId() = R.layout.activity_bill_detail

    override fun initView() {
        setTitleText("订单详情")
        // Needed so LiveData expressions in the layout update with this screen's lifecycle.
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel

        bindingView.tagRecyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.tagRecyclerView.adapter = discountAdapter
        bindingView.itemRecyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.itemRecyclerView.adapter = goodsAdapter

        // The header depends only on billItem, so it shows before loadDiscountInfo returns
        // anything.
        bindOrderInfo()
    }

    private fun bindOrderInfo() {
        bindingView.valueOne.text = StringUtils.formatTwoDecimals(billItem?.ddje ?: "0.00").toString()
        bindingView.valueFive.text = billItem?.getOrderTime() ?: ""
        bindingView.valueFour.text = billItem?.getOrderState() ?: ""
        bindingView.itemFour.text = billItem?.getRefundState() ?: ""

        // The sign comes from the formatted text. If it has no minus, one is inserted after the
        // currency sign, so "12.50" shows as "¥-12.50". Text that already contains "-" is shown
        // unchanged.
        val ddje = StringUtils.formatTwoDecimals(billItem?.ddje ?: "0.00")
        if (ddje.contains("-")) {
            bindingView.itemThree.text = "¥$ddje"
        } else {
            bindingView.itemThree.text = "¥-$ddje"
        }

        // Cleared on every header bind, including the rebind after a refund-success event; the
        // discountInfo observer writes the date here again after the next load.
        bindingView.itemFive.text = ""

        // These four views are shown or hidden together, only by showRefund().
        if (billItem?.showRefund() == true) {
            bindingView.frameOne.visibility = View.VISIBLE
            bindingView.frameTwo.visibility = View.VISIBLE
            bindingView.frameThree.visibility = View.VISIBLE
            bindingView.divider2.visibility = View.VISIBLE
        } else {
            bindingView.frameOne.visibility = View.GONE
            bindingView.frameTwo.visibility = View.GONE
            bindingView.frameThree.visibility = View.GONE
            bindingView.divider2.visibility = View.GONE
        }

        bindingView.valueTwo.text = billItem?.ddid ?: ""

        // ddlx picks the main payment label, and mixordertype adds the "+会员卡" part. For example,
        // ddlx "W" with mixordertype "V" gives "微信支付+会员卡". When ddlx is "V", mixordertype "L", "Z"
        // or "W" chooses the partner label. Any other ddlx, including null, takes the 银联 labels.
        when (billItem?.ddlx) {
            "Z" -> {
                bindingView.remarkText.text =
                    if (billItem?.mixordertype == "V") "支付宝支付+会员卡" else "支付宝支付"
            }
            "W" -> {
                bindingView.remarkText.text =
                    if (billItem?.mixordertype == "V") "微信支付+会员卡" else "微信支付"
            }
            "V" -> {
                bindingView.remarkText.text = when (billItem?.mixordertype) {
                    "L" -> "银联支付+会员卡"
                    "Z" -> "支付宝支付+会员卡"
                    "W" -> "微信支付+会员卡"
                    else -> "会员卡"
                }
            }
            else -> {
                bindingView.remarkText.text =
                    if (billItem?.mixordertype == "V") "银联支付+会员卡" else "银联支付"
            }
        }

        // The deduction row needs ddlx "V" and a non-empty dkje. Every other case hides it.
        if (billItem?.ddlx == "V" && !billItem?.dkje.isNullOrEmpty()) {
            bindingView.frameSix.visibility = View.VISIBLE
            bindingView.labelTwo.text = "¥" + AmountFormatter.formatDoubleString(billItem?.dkje)
        } else {
            bindingView.frameSix.visibility = View.GONE
        }
    }

    override fun initData() {
        // The goods list and the one-row preview are always kept in opposite visibility. The
        // current state of itemRecyclerView decides which way the toggle goes, and the text and
        // arrow icon follow it.
        RxViews.bindClick(bindingView.goodsTextExpand, 1000, this) {
            if (bindingView.itemRecyclerView.visibility == View.VISIBLE) {
                bindingView.itemRecyclerView.visibility = View.GONE
                bindingView.goodsPreviewLayout.visibility = View.VISIBLE
                bindingView.goodsTextExpand.text = "展开商品信息"
                bindingView.goodsTextExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_arrow_down, 0)
            } else {
                bindingView.itemRecyclerView.visibility = View.VISIBLE
                bindingView.goodsPreviewLayout.visibility = View.GONE
                bindingView.goodsTextExpand.text = "收起"
                bindingView.goodsTextExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_arrow_up, 0)
            }
        }

        RxViews.bindClick(bindingView.refundHint, this) {
            // Uses the latest loaded refundList. Before any discount info has arrived, this passes
            // null.
            RefundListActivity.start(this, billItem, viewModel.discountInfo.value?.refundList)
        }

        RxViews.bindClick(bindingView.itemThree, this) {
            RefundDetailActivity.start(this, billItem)
        }

        RxViews.bindClick(bindingView.itemSix, this) {
            RefundApplyActivity.start(this, billItem)
        }
    }

    override fun initObservers() {
        viewModel.discountInfo.observe(this) { discountInfo ->
            if (!viewModel.footerLabelText.isNullOrEmpty()) {
                bindingView.timeLayout.visibility = View.VISIBLE
                bindingView.labelThree.text = viewModel.footerLabelText
                bindingView.valueThree.text = viewModel.footerText
            } else {
                bindingView.timeLayout.visibility = View.GONE
            }

            bindingView.timeText.text = discountInfo?.describe ?: "-"
            bindingView.itemFive.text = discountInfo?.tksj ?: ""
            // itemFive ends up with the date of the order returned by getRefundSuccessOrder, or
            // empty when there is none.
            val refundOrder = discountInfo?.getRefundSuccessOrder()
            bindingView.itemFive.text = refundOrder?.date ?: ""

            // The branches are checked in this order: mixed order, then member card only, then a
            // positive yhje, then the subtotal layout. For example, a plain order with yhje "3.00"
            // shows the discount list and a red total. A null yhje counts as zero and falls
            // through to the last branch.
            val mixOrderType = billItem?.mixordertype
            if (!mixOrderType.isNullOrEmpty()) {
                bindingView.tagRecyclerView.visibility = View.GONE
                bindingView.vipDiscountsLayout.visibility = View.VISIBLE
                bindingView.subtotalLayout.visibility = View.GONE
                bindingView.discountLayout.visibility = View.GONE

                // For mixed orders, the two amounts swap places. When the main type is "V", the
                // card line shows ddje and the total shows the mixed payamount; otherwise it is
                // the reverse.
                if (billItem?.ddlx == "V") {
                    bindingView.vipDiscountText.text = "¥" + AmountFormatter.formatDoubleString(discountInfo?.ddje)
                    bindingView.totalText.text = "¥" + AmountFormatter.formatDoubleString(discountInfo?.mixOrder?.payamount)
                } else {
                    bindingView.vipDiscountText.text = "¥" + AmountFormatter.formatDoubleString(discountInfo?.mixOrder?.payamount)
                    bindingView.totalText.text = "¥" + AmountFormatter.formatDoubleString(discountInfo?.ddje)
                }
                bindingView.totalText.setTextColor(Color.parseColor("#1C2A3F"))
            } else if (billItem?.ddlx == "V") {
                bindingView.tagRecyclerView.visibility = View.GONE
                bindingView.vipDiscountsLayout.visibility = View.VISIBLE
                bindingView.subtotalLayout.visibility = View.GONE
                bindingView.discountLayout.visibility = View.GONE

                bindingView.vipDiscountText.text = discountInfo?.realAmount
                // A member-card-only order always shows a total of ¥0.00; the amount appears in
                // vipDiscountText.
                bindingView.totalText.text = "¥0.00"
                bindingView.totalText.setTextColor(Color.parseColor("#1C2A3F"))
            } else if (discountInfo?.yhje.toFloatOrZero() > 0.0f) {
                bindingView.tagRecyclerView.visibility = View.VISIBLE
                bindingView.vipDiscountsLayout.visibility = View.GONE
                bindingView.subtotalLayout.visibility = View.GONE
                bindingView.discountLayout.visibility = View.VISIBLE

                discountAdapter.setNewInstance(discountInfo?.yhsmsz?.toMutableList())
                bindingView.totalText.text = discountInfo?.realAmount ?: ""
                bindingView.totalText.setTextColor(Color.parseColor("#F5524F"))
            } else {
                bindingView.tagRecyclerView.visibility = View.GONE
                bindingView.vipDiscountsLayout.visibility = View.GONE
                bindingView.subtotalLayout.visibility = View.VISIBLE
                bindingView.discountLayout.visibility = View.VISIBLE

                // The prefix is fixed as "-¥", so yhje is expected without a sign. A null yhje is
                // shown as "-¥" followed by the formatted "0.00".
                bindingView.subtotalText.text = "-¥${StringUtils.formatTwoDecimals(discountInfo?.yhje ?: "0.00")}"
                bindingView.totalText.text = discountInfo?.realAmount ?: ""
                bindingView.totalText.setTextColor(Color.parseColor("#1C2A3F"))
            }

            // Every emission collapses the goods section again, even if the user had expanded it
            // before a reload.
            goodsAdapter.setNewInstance(viewModel.goodsList)
            if (viewModel.goodsList.size > 0) {
                bindingView.itemLayout.visibility = View.VISIBLE
                bindingView.goodsPreviewLayout.visibility = View.VISIBLE
                bindingView.itemRecyclerView.visibility = View.GONE
                bindingView.goodsTextExpand.text = "展开商品信息"
                bindingView.goodsTextExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_arrow_down, 0)
                // The preview shows only the first item. The expand toggle appears only when there
                // are at least two items.
                val firstItem = viewModel.goodsList[0]
                bindingView.goodsName.text = firstItem.spmc ?: ""
                bindingView.goodsNum.text = "x" + (firstItem.spsl ?: "")
                bindingView.goodsPrice.text = "¥" + AmountFormatter.formatDoubleString(firstItem.spjg)
                if (viewModel.goodsList.size > 1) {
                    bindingView.goodsTextExpand.visibility = View.VISIBLE
                } else {
                    bindingView.goodsTextExpand.visibility = View.GONE
                }
            } else {
                bindingView.itemLayout.visibility = View.GONE
            }

            // The refund hint needs three things together: a normal order, the three-day limit
            // check, and a refund still processing.
            if (billItem?.isNormalOrder() == true) {
                if (billItem?.isThreeDayLimit() == true && discountInfo?.hasProcessingRefund() == true) {
                    bindingView.refundHint.visibility = View.VISIBLE
                } else {
                    bindingView.refundHint.visibility = View.GONE
                }
            } else {
                bindingView.refundHint.visibility = View.GONE
            }

            // The refund entry is only checked for plain (non member card, non mixed) orders
            if (UserSession.isSelfOperated() ||
                billItem?.ddlx == "V" ||
                !billItem?.mixordertype.isNullOrEmpty()
            ) {
                bindingView.itemSix.visibility = View.GONE
                // This leaves only the observer lambda, so checkRefundable is never called for
                // these orders and itemSix stays hidden.
                return@observe
            }

            // The answer comes back through a callback and uses the discountInfo captured from
            // this emission. itemSix becomes visible only when all of these hold: refundable,
            // normal order, today's order and not charged. Every other path hides it.
            viewModel.checkRefundable { isRefundable ->
                if (isRefundable) {
                    if (billItem?.isNormalOrder() == true && billItem?.isTodayOrder() == true && discountInfo?.isNotCharged() == true) {
                        bindingView.itemSix.visibility = View.VISIBLE
                        return@checkRefundable
                    }
                }
                bindingView.itemSix.visibility = View.GONE
            }
        }
    }

    override fun initListeners() {
        // This sets the binding variable for layout expressions, then starts the load. Its result
        // reaches the screen only through the discountInfo observer.
        bindingView.billItem = billItem
        loadDiscountInfo()
    }

    private fun loadDiscountInfo() {
        viewModel.loadDiscountInfo(billItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Events that arrive while the activity is finishing are ignored, so no views are updated
        // and no load starts.
        if (isFinishing) return
        when (event.code) {
            // These codes only reload the discount info. The header is not rebound.
            30001, 30000 -> loadDiscountInfo()
            // The refund entry is hidden at once, before the reload below runs checkRefundable
            // again. The bill is then marked as refunded, the order header is rebound, and the
            // discount info is reloaded.
            30002 -> {
                bindingView.itemSix.visibility = View.GONE
                billItem?.setRefundSuccess()
                bindOrderInfo()
                loadDiscountInfo()
            }
            // This code closes the screen with no reload.
            30003 -> finish()
        }
    }

    /**
     * Each discount row shows yhsm and the formatted yhje with a fixed "-¥" prefix.
     */
    inner class DiscountAdapter : BaseQuickAdapter<BillDiscountItem, BaseViewHolder>(
        R.layout.item_bill_discount
    ) {
        override fun convert(holder: BaseViewHolder, item: BillDiscountItem) {
            holder.setText(R.id.nameText, item.yhsm)
            holder.setText(R.id.discountText, "-¥" + AmountFormatter.formatDoubleString(item.yhje))
        }
    }

    class GoodsAdapter : BaseQuickAdapter<BillGoodItem, BaseViewHolder>(
        R.layout.item_bill_good
    ) {
        override fun convert(holder: BaseViewHolder, item: BillGoodItem) {
            holder.setText(R.id.nameText, item.spmc ?: "")
            holder.setText(R.id.countText, "x" + (item.spsl ?: ""))

            // With no original price, the row is hidden. Otherwise the strike starts at index 1 so
            // the currency sign stays unstruck: "¥20.00" strikes only "20.00".
            val yj = item.spyj
            if (yj.isNullOrEmpty()) {
                holder.setGone(R.id.oldPrice, true)
            } else {
                holder.setGone(R.id.oldPrice, false)
                val spannableString = SpannableString("¥" + StringUtils.formatTwoDecimals(yj))
                spannableString.setSpan(StrikethroughSpan(), 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.setText(R.id.oldPrice, spannableString)
            }

            holder.setText(R.id.priceText, "¥" + AmountFormatter.formatDoubleString(item.spjg))
            // Line breaks in bz are removed so the note shows as one run of text. A null bz is
            // passed through unchanged.
            holder.setText(R.id.tipText, item.bz?.replace("\n", ""))
        }
    }

    companion object {
        /**
         * A null billItem is allowed; the screen then shows its fallback values. The bill travels
         * as a Serializable extra, matching the getSerializableExtra read in billItem.
         */
        fun start(context: Context, billItem: BillItemBean?) {
            val intent = Intent(context, BillDetailActivity::class.java)
            intent.putExtra("key_common_data", billItem)
            context.startActivity(intent)
        }
    }
}
