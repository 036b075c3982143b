/*
 * Shows one bound device's details and lets the user unbind it. initView copies four intent extras
 * into fields and text views. initData wires a click on firstTextView to a confirmation dialog.
 * Confirming passes the stored deviceId to the view model's unbindFastScanDevice. That call's
 * callback shows a success toast and closes the screen.
 */
package com.rensarix.lanzhi_home.view.activity

import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.databinding.FiveTextViewBinding
import com.rensarix.lanzhi_home.viewmodel.SSDeviceViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog

class CashierSSMHDeviceActivity :
    BaseDataBindingCoroutineScopeActivity<SSDeviceViewModel, FiveTextViewBinding>() {
    companion object {
    }

    /**
     * These fields are filled only in initView, so unbindDevice relies on initView having run
     * first; until then they hold empty strings.
     */
    private var deviceId :String = ""
    private var csId :String = ""
    private var deviceModel :String = ""
    private var displayTime: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_cashier_ssmhdevice
    }

    override fun initView() {
        setTitleText("闪闪魔盒")
        // orEmpty turns an absent extra into an empty string, so the views show blank text and an
        // unbind would send an empty id rather than crash.
        this.deviceId = this.intent.getStringExtra("sbid").orEmpty()
        this.csId = this.intent.getStringExtra("csid").orEmpty()
        this.deviceModel = this.intent.getStringExtra("sbxh").orEmpty()
        this.displayTime = this.intent.getStringExtra("time").orEmpty()
        bindingView.thirdTextView.text = deviceId
        bindingView.secondTextView.text = csId
        bindingView.fifthTextView.text = deviceModel
        // Show only the date part of a full timestamp
        if (displayTime.length > 11) {
            // Because the check is greater than 11 but the cut keeps 10, an 11-character value is
            // shown whole, while a 19-character one is trimmed to its first 10 characters.
            bindingView.fourthTextView.text = displayTime.substring(0, 10)
        } else {
            bindingView.fourthTextView.text = displayTime
        }
    }

    override fun initData() {
        // RxViews.bindClick ties the handler to this activity, so taps on firstTextView open the
        // dialog rather than unbinding at once.
        RxViews.bindClick(bindingView.firstTextView, this) {
           showUnbindDialog()
        }
    }

    /**
     * The prompt embeds the current deviceId; only the positive button starts the unbind, since
     * the cancel handler is empty.
     */
    fun showUnbindDialog() {
        ConfirmDialog.Builder(getActivity())
            .setContent("确认解除绑定设备${deviceId}？")
            .setContentColor("#0F1E34")
            .setPositiveColor("#FF3333")
            .setNegativeButton(R.string.common_cancel) {
                onDialogCancel()
            }
            .setPositiveButton("解除绑定") {
               unbindDevice()
            }
            .build()
            .show()
    }
    private fun unbindDevice(){
        // The toast and finish run inside the callback, so the screen stays open until
        // unbindFastScanDevice invokes it.
        viewModel.unbindFastScanDevice(getActivity(), this.deviceId){
            ToastUtils.showToast("解除成功")
            finish()
        }
    }

    private fun onDialogCancel() {
    }
}
