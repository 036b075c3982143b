/*
 * Shows a cash-register device and lets the user unbind it. initView binds a ShanShanDeviceBean
 * taken from the "device" extra. If that extra is absent, the bean is built from the store name
 * and the "sbxh", "sbid" and "bbh" extras. A click on nameText opens a confirmation dialog.
 * Confirming calls the view model's unbindDevice with the "sbid" extra and type "SY". On success
 * it toasts, posts an EventBus message and finishes. start() builds the launching intent with both
 * the bean and its sbid.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.ShanShanDeviceBean
import com.rensarix.lanzhi_home.databinding.DeviceItemBinding
import com.rensarix.lanzhi_home.viewmodel.SSDeviceViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import org.greenrobot.eventbus.EventBus

class CashierShanShanDeviceActivity :
    BaseDataBindingCoroutineScopeActivity<SSDeviceViewModel, DeviceItemBinding>() {

    /**
     * These lazy values read the intent on first access. The three feed the fallback bean, and
     * deviceId is read again when unbinding.
     */
    private val deviceModel: String by lazy {
        this.intent.getStringExtra("sbxh").orEmpty()
    }
    private val deviceId: String by lazy {
        this.intent.getStringExtra("sbid").orEmpty()
    }
    private val firmwareVersion: String by lazy {
        this.intent.getStringExtra("bbh").orEmpty()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_cashier_shanshan_device
    }

    override fun initView() {
        setTitleText("闪闪收银机")
        bindingView.lifecycleOwner = this
        // The as? cast yields null when the extra is missing or of another type. Only then is a
        // bean built, with the store name from UserSession and the fixed type "SY".
        val device =
            this.intent.getSerializableExtra("device") as? ShanShanDeviceBean ?: ShanShanDeviceBean(
                UserSession.getStoreInfo().mdmc, deviceModel, deviceId, firmwareVersion, "SY"
            )
        bindingView.setDevice(device)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.nameText, this) {
            showUnbindDialog()
        }
    }

    fun showUnbindDialog() {
        ConfirmDialog.Builder(getActivity())
            .setContent("即将解除此设备,请确认是否继续")
            .setContentColor("#0F1E34")
            .setPositiveColor("#FF3333")
            .setNegativeButton(R.string.common_cancel) {
                onDialogCancel()
            }
            .setPositiveColor("#FF0379FF")
            .setPositiveButton("解除绑定") {
                unbindDevice()
            }
            .build()
            .show()
    }

    private fun unbindDevice() {
        // The id comes from the "sbid" extra, not from the bound bean. "SY" matches the type used
        // for the fallback bean.
        viewModel.unbindDevice(getActivity(), this.deviceId, "SY") {
            ToastUtils.showToast("解除成功")
            // Posts an EventMessage with code 4012 and no payload on the default EventBus before
            // finish, so any registered subscriber learns of the unbind.
            EventBus.getDefault().post(EventMessage<Any?>(4012, null))
            finish()
        }
    }

    private fun onDialogCancel() {
    }

    companion object {
        /**
         * The "device" extra and the "sbid" that unbinding sends are set here; "sbxh" and "bbh"
         * read empty, as the bean carries them.
         */
        fun start(context: Context, bean: ShanShanDeviceBean) {
            val intent = Intent(context, CashierShanShanDeviceActivity::class.java)
            intent.putExtra("device", bean)
            intent.putExtra("sbid", bean.sbid)
            context.startActivity(intent)
        }
    }
}
