/*
 * Shows one refund for a bill. initView fills the fixed fields from the BillItemBean passed
 * through start, and leaves the status and refund fields blank. initListeners then asks
 * RefundViewModel for the refund status and the discount info, and its callbacks fill those blank
 * fields. Tapping the bill section opens BillDetailActivity with the same bean, and the listed
 * event codes run both requests again.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.binding.RefundDetailBaseBinding
import com.rensarix.lanzhi.bill.viewmodel.RefundViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RefundDetailActivity : BaseDataBindingCoroutineScopeActivity<RefundViewModel, RefundDetailBaseBinding>() {

    companion object {
        /**
         * Puts the bean under the key that billItem reads back; a null bean opens a screen that
         * shows only default values.
         */
        fun start(context: Context, bean: BillItemBean?) {
            val intent = Intent(context, RefundDetailActivity::class.java)
            intent.putExtra("key_common_data", bean)
            context.startActivity(intent)
        }
    }

    /**
     * Null when the extra is missing or is not a BillItemBean; later reads then fall back to
     * defaults such as "0.00" or an empty order id.
     */
    private val billItem: BillItemBean? by lazy {
        intent.getSerializableExtra("key_common_data") as? BillItemBean
    }

    override fun getLayoutId(): Int = R.layout.activity_refund_detail

    override fun initView() {
        setTitleText("退款详情")
        bindingView.lifecycleOwner = this
        var amount = billItem?.ddje ?: "0.00"
        // A missing amount becomes "0.00" before formatting; the check below adds a minus only
        // when none is present, so "12.50" and "-12.50" both show as "¥-12.50".
        amount = StringUtils.formatTwoDecimals(amount)
        // A refund is always shown as a negative amount
        bindingView.tvRefundAmount.text = if (amount.contains("-")) "¥$amount" else "¥-$amount"
        bindingView.tvRefundStatus.text = ""
        bindingView.tvRefundWay.text = "原路退回"
        bindingView.tvPayDesc.text = billItem?.getPayDesc() ?: ""
        bindingView.tvRefundDesc.text = ""
        bindingView.tvRefundDate.text = ""
        bindingView.tvRefundNo.text = ""
    }

    override fun initData() {
        RxViews.bindClick(bindingView.layoutBillDetail, this) {
            // The bill detail page expects the amount without the minus sign
            billItem?.let {
                // This changes the shared bean itself, so its amount stays unsigned for the rest
                // of this screen's life.
                it.ddje = it.ddje?.replace("-", "")
            }
            BillDetailActivity.start(this, billItem)
        }
    }

    override fun initListeners() {
        // A null ddid sends an empty id, and a null result leaves the status blank; success is
        // tested before failure, and any other state shows as pending.
        viewModel.fetchRefundDetail(billItem?.ddid ?: "") {
            it?.let {
                if (it.isSuccess) {
                    bindingView.tvRefundStatus.setTextColor(Color.parseColor("#F5524F"))
                    bindingView.tvRefundStatus.text = "退款成功"
                    billItem?.setRefundSuccess()
                } else if (it.isFailed) {
                    bindingView.tvRefundStatus.setTextColor(Color.parseColor("#F5524F"))
                    bindingView.tvRefundStatus.text = "退款失败"
                } else {
                    bindingView.tvRefundStatus.setTextColor(Color.parseColor("#F7B500"))
                    bindingView.tvRefundStatus.text = "退款中"
                }
            }
        }
        viewModel.discountInfo(billItem?.ddid ?: "") {
            // Without a successful refund order, all three fields stay empty.
            val refundSuccessOrder = it?.getRefundSuccessOrder()
            bindingView.tvRefundDesc.text = refundSuccessOrder?.desc ?: ""
            bindingView.tvRefundDate.text = refundSuccessOrder?.date ?: ""
            bindingView.tvRefundNo.text = refundSuccessOrder?.no ?: ""
        }
    }

    override fun initObservers() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Reload the refund data when one of these events arrives
        when (event.code) {
            30000,
            30001,
            30002 -> {
                // Runs both requests again, and their callbacks overwrite the status and the
                // refund fields.
                initListeners()
            }
        }
    }
}
