/*
 * Shows the settings of one print device, opens its voice and print-device screens, and unbinds
 * it. Every onResume fetches the device by sbid and stores the result in the printVoiceSet binding
 * variable. The voice and print click handlers read that variable, so they do nothing until a
 * response has arrived. Unbinding needs confirmation in a dialog; the view model's callback then
 * shows a toast, posts an EventBus message and closes the screen.
 */
package com.rensarix.lanzhi_home.view.activity

import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.PrintVoiceSetBean
import com.rensarix.lanzhi_home.databinding.PrintVoiceSetBindingBase
import com.rensarix.lanzhi_home.viewmodel.SSDeviceViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PrintDeviceDetailActivity : BaseDataBindingCoroutineScopeActivity<SSDeviceViewModel, PrintVoiceSetBindingBase>() {

    /**
     * Read lazily from the launching intent and kept for the screen's life; it keys both the
     * detail request and the unbind call.
     */
    private val sbid by lazy {
        intent.getStringExtra("sbid") ?: ""
    }
    private val gg by lazy {
        intent.getStringExtra("gg") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_print_device_detail
    }

    override fun initView() {
        setTitleText("闪闪云打印机")
    }

    override fun initData() {
        // Clicks are throttled to one per 1000 ms, and the handler is skipped while printVoiceSet
        // is still null.
        RxViews.bindClick(bindingView.voiceLayout, 1000L, this) {
            bindingView.printVoiceSet?.let {
                CashVoiceSettingActivity
                    .start(this, it)
            }
        }
        RxViews.bindClick(bindingView.printLayout, 1000L, this) {
            bindingView.printVoiceSet?.let {
                // gg comes from this screen's intent and is forwarded unchanged.
                CashPrintDeviceListActivity.start(this, it, gg)
            }
        }
        RxViews.bindClick(bindingView.tvSubmit, this) {
            showUnbindDialog()
        }
    }

    override fun initListeners() {

    }

    private fun requestData() {
        // lifecycleScope cancels the request when the activity is destroyed.
        lifecycleScope.launch {
            val baseReqMap = BaseReq.getBaseReqMap()
            baseReqMap["sbid"] = sbid

            val resp = NetClient.request<CommonResp<PrintVoiceSetBean>>(
                "/msvr-lz/3001230614000001",
                baseReqMap,
                PrintVoiceSetTypeToken().type,
                false,
                null
            )
            // A null response stores null here, which disables the voice and print click handlers
            // until a later load succeeds.
            bindingView.printVoiceSet = resp?.result
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not once in initData, shows changes made in the voice or
        // print screens when the user returns.
        requestData()
    }

    private fun showUnbindDialog() {
        ConfirmDialog.Builder(getActivity())
            .setContent("即将解除此设备,请确认是否继续")
            .setContentColor("#0F1E34")
            .setPositiveColor("#FF3333")
            .setNegativeButton(R.string.common_cancel) { }
            .setPositiveColor("#FF0379FF")
            .setPositiveButton("解除绑定") {
                // jblx is passed as "PR". The lambda posts EventMessage 4012 before finish(), so
                // listeners get it while this screen is closing.
                viewModel.unbindDevice(getActivity(), sbid, jblx = "PR") {
                    ToastUtils.showToast("解除成功")
                    EventBus.getDefault()
                        .post(EventMessage(4012, null))
                    finish()
                }
            }
            .build().show()
    }
}
