/*
 * Shows the outcome of a refund for one bill and lets the user refresh it or start quick refunds
 * until the detail becomes successful or failed. start puts the bill and an optional detail into
 * the Intent, and initView copies that detail into refundDetail and renders it. renderResult picks
 * one of three layouts from isSuccess and isFailed; the other two states go through
 * updateQuickRefund, which sets the action button's text, enabled state and click handler from
 * refundFailed and the kstccs count. A quick refund opens a RefundWaitingDialog and fetches the
 * detail again, and bus event 30001 triggers a fetch while that dialog is past its threshold.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.bean.RefundDetailBean
import com.rensarix.lanzhi.bill.binding.RefundStateBaseBinding
import com.rensarix.lanzhi.bill.dialog.RefundWaitingDialog
import com.rensarix.lanzhi.bill.viewmodel.RefundViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RefundResultActivity : BaseDataBindingCoroutineScopeActivity<RefundViewModel, RefundStateBaseBinding>() {

    companion object {
        private const val KEY_REFUND_DATA = "refund_data"
        /**
         * Exposes the extra key so that start and initView read and write the detail under the
         * same name.
         */
        val tag: String
            get() = KEY_REFUND_DATA

        /**
         * Either bean may be null; a missing detail leaves initView rendering the empty detail
         * built by the lazy refundDetail.
         */
        fun start(context: Context, data: BillItemBean?, refundData: RefundDetailBean?) {
            Intent(context, RefundResultActivity::class.java).apply {
                putExtra("key_common_data", data)
                putExtra(tag, refundData)
            }.let { context.startActivity(it) }
        }
    }

    // 是否处于快速退款模式（退款失败或点击刷新后）
    private var refundFailed = false

    /**
     * Read once, on first access; null when the extra is absent or of another type, after which
     * ddid requests send an empty string and bill text falls back to "".
     */
    private val billItem by lazy {
        intent.getSerializableExtra("key_common_data") as? BillItemBean
    }

    /**
     * Each successful quick refund dismisses this dialog before replacing it, so at most one
     * waiting dialog is tracked.
     */
    private var loadingDialog: RefundWaitingDialog? = null

    // 退款详情数据
    private val refundDetail by lazy { RefundDetailBean("", "", "") }

    override fun initView() {
        setTitleText("退款结果")
        bindingView.lifecycleOwner = this@RefundResultActivity

        // 从Intent获取退款数据并存储
        intent.getSerializableExtra(tag)?.let { data ->
            if (data is RefundDetailBean) {
                // Copies into the existing instance rather than replacing it, because refundDetail
                // is a val that later fetch callbacks also update.
                refundDetail.copyFrom(data)
            }
        }
        // 初始化界面
        renderResult(refundDetail)
    }

    override fun initData() {
        //联系客服
        RxViews.bindClick(bindingView.contactService, this) { openCustomerService() }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    // 联系客服
    private fun openCustomerService() {
        val bundle = Bundle()
        bundle.putString("keyWord", "退款")
        RouterUtils.navigate("/mine/CallXiaoErActivity", bundle)
    }

    // 是否显示联系客服按钮
    private fun setContactServiceVisible(isShow: Boolean) {
        // Self-operated users never see the button, even when isShow is true.
        if (isShow && !UserSession.isSelfOperated()) {
            bindingView.contactService.visibility = View.VISIBLE
        } else {
            bindingView.contactService.visibility = View.GONE
        }
    }

    // 更新快速退款
    private fun updateQuickRefund(kstccs: Int){
        // While this flag is false the button only refreshes; onRefreshClick and the failure
        // branch set it true and nothing resets it, so quick-refund mode lasts for the activity's
        // life.
        if (refundFailed) {
            bindingView.tvAction.text = "快速退款"
            if (kstccs > 0) {
                bindingView.tvRemainCount.visibility = View.VISIBLE
                bindingView.tvRemainCount.text = "可发起${kstccs}次"
                // A showing dialog means a quick refund is already being processed, so the button
                // stays disabled and cannot send a second request.
                if (loadingDialog?.isShowing == true) {
                    setRefreshButton("快速退款", false)
                } else {
                    setRefreshButton("快速退款", true)
                    // The count is captured when the screen renders; with kstccs 3 the label reads
                    // "可发起3次", and a successful click shows 2 without reading the detail again.
                    bindingView.tvAction.setOnClickListener { onQuickRefundClick(kstccs, it) }
                }

            }else {
                // A count of zero also covers a kstccs that toIntOrZero could not parse, which
                // leaves the button permanently disabled.
                loadingDialog?.dismiss()
                bindingView.tvRemainCount.visibility = View.INVISIBLE
                setRefreshButton("快速退款", false)
            }
        }else {
            loadingDialog?.dismiss()
            setRefreshButton("刷新", true)
            bindingView.tvAction.setOnClickListener { onRefreshClick(it) }
        }
    }

    // 事件 30001：等待弹窗显示且已超过等待时长时刷新退款详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            30001 -> {
                loadingDialog?.let { dialog ->
                    if (dialog.isShowing && dialog.isOverThreshold()) {
                        // Only a success or failure result is stored and closes the dialog; a
                        // pending result leaves the dialog open until the next event.
                        viewModel.fetchRefundDetail(billItem?.ddid ?: "") { bean ->
                            if (!isFinishing) {
                                if (bean?.isSuccess == true || bean?.isFailed == true) {
                                    refundDetail.copyFrom(bean)
                                    loadingDialog?.dismiss()
                                    renderResult(bean)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun renderResult(refundDetail: RefundDetailBean?) {
        refundDetail?.let {
            // 更新基础信息
            bindingView.tvRefundAmount.text = billItem?.getRefundAmount() ?: ""
            bindingView.tvRefundWay.text = "原路退回"
            bindingView.tvPayDesc.text = billItem?.getPayDesc() ?: ""
            bindingView.tvRefundType.text = "整单退款"
            bindingView.tvDesc.text = billItem?.desc ?: ""

            // 根据退款状态更新界面
            when {
                refundDetail.isSuccess -> {
                    loadingDialog?.dismiss()
                    bindingView.ivResultStatus.setImageResource(R.mipmap.ic_refund_result_succ)
                    bindingView.tvResultTitle.text = "退款成功 ¥${StringUtils.formatTwoDecimals(billItem?.ddje ?: "0.00")}"
                    bindingView.tvResultDesc.visibility = View.GONE
                    setContactServiceVisible(false)
                    bindingView.tvRemainCount.visibility = View.INVISIBLE
                    setRefreshButton("完成", true)
                    // Posted on every success render, so a repeated success render posts this
                    // event again.
                    EventBus.getDefault().post(EventMessage<Any?>(30002, null))
                    bindingView.tvAction.setOnClickListener { onCloseClick(it) }
                }
                refundDetail.isFailed -> {
                    // 失败
                    loadingDialog?.dismiss()
                    bindingView.ivResultStatus.setImageResource(R.mipmap.ic_refund_result_failed)
                    bindingView.tvResultTitle.text = "退款失败"
                    setContactServiceVisible(true)
                    bindingView.tvResultDesc.visibility = View.VISIBLE
                    bindingView.tvResultDesc.text = refundDetail.sbyy ?: ""
                    EventBus.getDefault().post(EventMessage<Any?>(30000, null))
                    // The flag is set before updateQuickRefund so the failure branch always takes
                    // the quick-refund path.
                    refundFailed = true
                    updateQuickRefund(refundDetail.kstccs?.toIntOrZero() ?: 0)
                }
                else -> {
                    // 退款中
                    bindingView.ivResultStatus.setImageResource(R.mipmap.ic_refund_result_waiting)
                    bindingView.tvResultTitle.text = "退款中"
                    setContactServiceVisible(true)
                    bindingView.tvResultDesc.visibility = View.VISIBLE
                    bindingView.tvResultDesc.text = "退款正在处理中，请稍后刷新结果"
                    // The pending state leaves refundFailed unchanged, so the button stays a
                    // refresh button until the first refresh or failure.
                    updateQuickRefund(refundDetail.kstccs?.toIntOrZero() ?: 0)
                }
            }
        }
    }

    // 完成：发送事件并关闭页面
    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(EventMessage<Any?>(30003, null))
        finish()
    }

    // 快速退款
    private fun onQuickRefundClick(kstccs: Int, view: View) {
        // An unsuccessful request leaves the button and counter exactly as they were.
        viewModel.requestQuickRefund(billItem?.ddid ?: "") { success, _ ->
            if (success) {
                setRefreshButton("快速退款", false)
                // The count is decremented locally; for example, kstccs 1 gives hfcs 0, which
                // hides the counter.
                val hfcs = kstccs - 1
                if (hfcs > 0) {
                    bindingView.tvRemainCount.visibility = View.VISIBLE
                    bindingView.tvRemainCount.text = "可发起${hfcs}次"
                } else {
                    bindingView.tvRemainCount.visibility = View.INVISIBLE
                }
                loadingDialog?.dismiss()
                loadingDialog = RefundWaitingDialog(this@RefundResultActivity,  "退款处理中", 10)
                // When the dialog reports that it has finished, the detail is reloaded and
                // rendered whatever its state.
                loadingDialog?.setOnFinishListener {
                    reloadDetail()
                }
                loadingDialog?.show()
                viewModel.fetchRefundDetail(billItem?.ddid ?: "") { data ->
                    refundDetail.copyFrom(data)
                    // Unlike reloadDetail, this callback stores every result but renders only
                    // final states, so a pending result keeps the dialog on screen.
                    if (data?.isSuccess == true || data?.isFailed == true) {
                        loadingDialog?.dismiss()
                        renderResult(data)
                    }
                }
            }
        }
    }

    //刷新
    private fun onRefreshClick(view: View) {
        // Enters quick-refund mode and disables the button; it stays disabled until the reload
        // renders a state.
        refundFailed = true
        setRefreshButton("快速退款", false)
        reloadDetail()
    }

    private fun reloadDetail() {
        // 重新加载详情
        viewModel.fetchRefundDetail(billItem?.ddid ?: "") { data ->
            refundDetail.copyFrom(data)
            // renderResult ignores null, so a null result leaves the button disabled as
            // onRefreshClick left it.
            renderResult(data)
        }
    }

    // 设置操作按钮的文字和启用状态
    private fun setRefreshButton(text: String, enable: Boolean) {
        bindingView.tvAction.text = text
        // Clickability, enabled state and alpha change together, so a disabled button both ignores
        // taps and looks dimmed.
        if (enable) {
            bindingView.tvAction.apply {
                isClickable = true
                isEnabled = true
                alpha = 1.0f
            }
        } else {
            bindingView.tvAction.apply {
                isClickable = false
                isEnabled = false
                alpha = 0.5f
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_refund_result
}
