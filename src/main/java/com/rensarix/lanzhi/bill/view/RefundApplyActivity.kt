/*
 * Runs the refund request screen for one bill item passed in through the launch intent. The screen
 * shows its amount and payment details and lets the user pick a reason from a bottom sheet. On
 * submit, amounts above the limit first go through a verification-code dialog. Submission shows a
 * waiting dialog, calls createRefund, then checks the status with fetchRefundDetail. The status is
 * checked again when the waiting dialog finishes or when event 30001 arrives. billItem,
 * processingDialog and the reason text are shared by these paths, and any of them can open
 * RefundResultActivity and finish this screen.
 */
package com.rensarix.lanzhi.bill.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.binding.RefundApplyBinding
import com.rensarix.lanzhi.bill.dialog.RefundCheckCodeDialog
import com.rensarix.lanzhi.bill.dialog.RefundWaitingDialog
import com.rensarix.lanzhi.bill.viewmodel.RefundViewModel
import com.rensarix.lib_widget.CheckableImageView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RefundApplyActivity : BaseDataBindingCoroutineScopeActivity<RefundViewModel, RefundApplyBinding>() {

    /**
     * Reads the extra that start() puts under the same key; it is null if the extra is missing or
     * not a BillItemBean, and every use falls back to "", 0f or "--".
     */
    private val billItem by lazy {
        intent.getSerializableExtra("key_common_data") as? BillItemBean
    }

    /**
     * Each dialog is cached so onDestroy and the async callbacks can reach it; processingDialog is
     * replaced on every submit.
     */
    private var reasonDialog: Dialog? =null
    private var verifyDialog: RefundCheckCodeDialog? =null
    private var processingDialog: RefundWaitingDialog? =null
    
    override fun getLayoutId() = R.layout.activity_refund_apply


    override fun initView() {
        setTitleText("申请退款")
        bindingView.let {
            it.lifecycleOwner = this

            it.tvApplyTitle.text = "申请退款 ${billItem?.getRefundAmount()  ?: "--"}"

            it.tvRefundAmount.text = billItem?.getRefundAmount() ?: ""
            it.tvRefundWay.text = "原路退回"
            it.tvRefundType.text = "整单退款"
            it.tvPayDesc.text = billItem?.getPayDesc() ?: ""
        }

    }

    override fun initListeners() {
    }

    override fun initData() {
        //退款原因
        RxViews.bindClick(bindingView.tvReason, this) {
            showReasonDialog()
        }

        //创建退款
        RxViews.bindClick(bindingView.btnSubmit, this) {
            // A null item or amount gives 0f and submits directly. For example, "600" gives 600 >
            // 500, so the code dialog opens first, while "500" submits at once because the check
            // is strict.
            val ddje = billItem?.ddje?.toFloatOrZero() ?: 0f
            if (ddje > MAX_REFUND_AMOUNT){
                showVerifyDialog()
            }else {
                submitRefund("")
            }
        }
    }

    /**
     * yzm is the verification code; it is empty when no verification was required.
     */
    private fun submitRefund(yzm:String){
        // The reason is read once, so the same text goes to createRefund and into billItem.desc
        // before navigating.
        val desc = bindingView.tvReason.text.toString()
        val dialog = RefundWaitingDialog(this@RefundApplyActivity, "退款处理中", 10).apply {
            setOnFinishListener {
                // The finish callback can fire after the screen is closing, so it returns without
                // fetching.
                if (this@RefundApplyActivity.isFinishing || this@RefundApplyActivity.isDestroyed) return@setOnFinishListener
                //执行轮询接口
                viewModel.fetchRefundDetail(billItem?.ddid ?: ""){it?.let {
                    billItem?.desc = desc
                    RefundResultActivity.start(this@RefundApplyActivity,billItem,it)
                    finish()
                }}
            }
        }
        // Stored so the createRefund callback, onEvent and onDestroy can dismiss the current
        // waiting dialog.
        processingDialog = dialog
        dialog.show()
        //创建退款
        viewModel.createRefund(billItem?.ddid ?: "", billItem?.ddje ?: "", billItem?.ddlx ?: "",desc,billItem?.acceptmethod ?: "",yzm){ success, _ ->
            if (success){
                //调用轮询接口，判断退款是否成功
                viewModel.fetchRefundDetail(billItem?.ddid ?:""){
                    it?.let {
                        // Only a final success or failure leaves the screen; any other status
                        // keeps the waiting dialog up for the event or finish path to check again.
                        if (it.isSuccess || it.isFailed){
                            processingDialog?.dismiss()
                            billItem?.desc = desc
                            RefundResultActivity.start(this@RefundApplyActivity,billItem,it)
                            finish()
                        }
                    }
                }
            }else{
                // On a failed create, the dialog closes and the user stays here to retry.
                processingDialog?.dismiss()
            }
        }
    }


    private fun showVerifyDialog() {
        var dialog = verifyDialog
        // The dialog is built once; later submits reuse the same instance and listeners.
        if (dialog == null) {
            val phone = UserSession.getMobile()
            dialog = RefundCheckCodeDialog(this, phone)
            dialog.setOnSendListener {
                viewModel.sendVerifyCode {
                    if (it) ToastUtils.showToast("发送成功")
                }
            }
            // The code entered by the user is passed straight into submitRefund.
            dialog.setOnConfirmListener { yzm ->
                submitRefund(yzm)
            }
            verifyDialog = dialog
        }
        dialog.show()
    }

    /**
     * Dialogs are dismissed and the code timer stopped before super.onDestroy, so none of them
     * outlive the activity.
     */
    override fun onDestroy() {
        verifyDialog?.dismiss()
        verifyDialog?.cancelTimer()
        processingDialog?.dismiss()
        super.onDestroy()
    }

    private fun showReasonDialog() {
        // The sheet is built lazily once, so the adapter keeps the last selection across openings.
        if (reasonDialog == null) {
            reasonDialog = BottomSheetDialog(this, R.style.FullBottomSheet)
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_refund_reason, null)
            val closeIcon = contentView.findViewById<View>(R.id.ivClose)
            closeIcon?.setOnClickListener { reasonDialog?.dismiss() }
            val adapter = RefundReasonAdapter()
            adapter.addData("不想要了")
            adapter.addData("买错了")
            adapter.addData("商品缺货")
            adapter.addData("其他原因")
            val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
            // Picking a row sets the reason text and the adapter selection, then rebinds every row
            // so only that row shows as checked.
            adapter.setOnItemClickListener { _, _, position ->
                val data = adapter.getItem(position) as? String
                data?.let {
                    bindingView.tvReason.text = it
                    adapter.setSelectedReason(it)
                    adapter.notifyDataSetChanged()
                }
                reasonDialog?.dismiss()
            }
            reasonDialog?.setContentView(contentView)
            // Clears the background of the sheet container so the inflated layout's own background
            // shows.
            val bottomSheet = reasonDialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            reasonDialog?.setCanceledOnTouchOutside(true)
            reasonDialog?.setCancelable(true)
        }
        reasonDialog?.show()
    }

    companion object Launcher {
        /**
         * Compared against ddje as a float, using a strict greater-than.
         */
        private const val MAX_REFUND_AMOUNT = 500

        fun start(context: Context,bean: BillItemBean?){
            val intent = Intent(context, RefundApplyActivity::class.java)
            intent.putExtra("key_common_data", bean)
            context.startActivity(intent)
        }
    }


    inner class RefundReasonAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_refund_reason) {
        /**
         * Before any pick, this row is shown checked, regardless of the text in tvReason.
         */
        private var selectedReason = "不想要了"
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvRefundReason, item)
            val checkIcon = holder.getView<CheckableImageView>(R.id.ivCheckIcon)
            if (TextUtils.equals(item, selectedReason)) {
                checkIcon.isChecked = true
            }else{
                checkIcon.isChecked = false
            }
        }

        fun setSelectedReason(reason: String) {
            selectedReason = reason
        }
    }


    override fun initObservers() {

    }

    /**
     * Runs on the main thread, so the dialog and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when(event.code){
            30001 ->{
                val dialog = processingDialog
                // Acts only while the waiting dialog is showing and past its threshold; otherwise
                // the event is ignored.
                if (dialog == null || !dialog.isShowing || !dialog.isOverThreshold()) return
                viewModel.fetchRefundDetail(billItem?.ddid ?: ""){ resp ->
                    if (isFinishing){
                        return@fetchRefundDetail
                    }
                    resp?.let {
                        if (it.isSuccess || it.isFailed){
                            processingDialog?.dismiss()
                            // The reason is read when the response arrives, not when the refund
                            // was created.
                            val desc = bindingView.tvReason.text.toString()
                            billItem?.desc = desc
                            RefundResultActivity.start(this, billItem, resp)
                            finish()
                        }
                    }
                }
            }
        }
    }
}
