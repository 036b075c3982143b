/*
 * Shows the result of scanning an employee code and sends the user on to merchant onboarding or
 * device networking. Lazy properties read the extras that launch writes. initData asks the view
 * model for the employee's base info and the scan-box vendor list, and initView decides which of
 * the two buttons is visible. The confirm button either submits, with the loaded employee info
 * handled in onEmployeeInfo, or picks a networking route from the passed device's fields. The
 * add-device button opens a vendor picker that leads to the same networking screens, and event
 * messages with code 210 or 2600 close the page.
 */
package com.rensarix.business_common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.GsonUtils
import com.quaravel.lib_bean.bean.DeviceLinkWifiInfo
import com.quaravel.lib_bean.bean.ScanDeviceReqBean
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.DeviceBindBean
import com.rensarix.business_common.bean.ScanCodeBoxVendor
import com.rensarix.business_common.databinding.TwoTextBinding
import com.rensarix.business_common.dialog.ScanCodeBoxVendorDialog
import com.rensarix.business_common.viewmodel.EmployeeResultViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanCodeEmployeeResultActivity : BaseDataBindingCoroutineScopeActivity<EmployeeResultViewModel, TwoTextBinding>() {
    companion object {
        /**
         * These keys are shared by launch and the lazy readers below, so renaming one side alone
         * makes the read fall back to its default.
         */
        private const val KEY_EMPLOYEE_CODE = "employeeCode"
        private const val KEY_SCENE = "scene"
        private const val KEY_SOURCE = "source"
        private const val KEY_SUBMIT_TYPE = "key_pay_code_submit_type"
        private const val KEY_DEVICE = "device"

        /**
         * device may be null; in the L3 branch of initView that is what makes only the add-device
         * button appear.
         */
        fun launch(
            context: Context,
            code: String,
            scene: String,
            source: String,
            submitType: String,
            device: DeviceBindBean?,
        ) {
            context.startActivity(
                Intent(
                    context,
                    ScanCodeEmployeeResultActivity::class.java
                ).apply {
                    putExtra(KEY_EMPLOYEE_CODE, code)
                    putExtra(KEY_SCENE, scene)
                    putExtra(KEY_SOURCE, source)
                    putExtra(KEY_SUBMIT_TYPE, submitType)
                    // The device is read back with getSerializableExtra and a safe cast, so a
                    // missing or differently typed extra simply yields null.
                    putExtra(KEY_DEVICE, device)
                }
            )
        }

        /**
         * Stateless callback used for 4G vendor picks: it turns the link info into JSON and opens
         * the activation QR screen. It passes no sbsx and does not finish this page, so the page
         * stays on the back stack.
         */
        private object WifiLinkInfoCallback : Function1<DeviceLinkWifiInfo, Unit> {
            override fun invoke(info: DeviceLinkWifiInfo) {
                onWifiLinkInfo(info)
            }

            private fun onWifiLinkInfo(info: DeviceLinkWifiInfo) {
                // The JSON is a String, which is Serializable, so it travels through
                // putSerializable under key_wifi_link_info.
                val msg = GsonUtils.toJsonNoHtmlEscape(info, false)
                RouterUtils.navigate(
                    "/app/DeviceActivationQRCodeActivity",
                    Bundle().apply { putSerializable("key_wifi_link_info", msg) }
                )
            }
        }
    }

    /**
     * Lazy delegates read the intent on first use, after the activity has its intent; a missing
     * string extra becomes an empty string.
     */
    private val employeeCode by lazy {
        intent.getStringExtra(KEY_EMPLOYEE_CODE) ?: ""
    }

    private val scene by lazy {
        intent.getStringExtra(KEY_SCENE) ?: ""
    }

    private val source by lazy {
        intent.getStringExtra(KEY_SOURCE) ?: ""
    }

    /**
     * Kept nullable; a missing extra is not equal to "1", so it behaves like any other value
     * except "1" in initView.
     */
    private val submitType by lazy {
        intent.getStringExtra(KEY_SUBMIT_TYPE)
    }

    private val device: DeviceBindBean? by lazy {
        intent.getSerializableExtra(KEY_DEVICE) as? DeviceBindBean
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code_employee_result
    }

    override fun initView() {
        setTitleText("扫码结果")

        // The lifecycle owner lets LiveData bound in the layout update the views.
        bindingView.lifecycleOwner = this
        bindingView.viewModel = this.viewModel

        // 设置按钮文字
        if (UserSession.getPayCodeStateInfo().isL3() && submitType != "1") {
            if (device != null) {
                findViewById<TextView>(R.id.sureText).text = "下一步"
                findViewById<TextView>(R.id.add_dev).visibility = View.GONE
                findViewById<TextView>(R.id.sureText).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.sureText).text = "确定"
                findViewById<TextView>(R.id.add_dev).visibility = View.VISIBLE
                findViewById<TextView>(R.id.sureText).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.add_dev).visibility = View.GONE
            findViewById<TextView>(R.id.sureText).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // 加载员工基本信息
        viewModel.loadEmployeeBaseInfo(employeeCode, scene, source.isNotEmpty())

        // 加载扫码盒型号
        viewModel.loadScanCodeBoxVendors()
    }

    override fun initListeners() {
        // 点击事件
        RxViews.bindClick(findViewById<TextView>(R.id.sureText), this) {
            onSureClick()
        }

        RxViews.bindClick(findViewById<TextView>(R.id.add_dev), this) {
            onAddDeviceClick()
        }
    }

    override fun initObservers() {

        viewModel.employeeInfo.observe(this, ::onEmployeeInfo)
        viewModel.loading.observe(this, ::onLoadingChanged)
    }


    /**
     * 确定点击
     */
    private fun onSureClick() {
        // A "submit" source takes precedence over any device data.
        if (source == "submit") {
            // 提交流程
            viewModel.loadEmployeeInfo()
        } else if (device?.wlsx == "D" || device?.wlsx == "W" || device?.wlsx == "F" || device?.wlsx == "G") {
            val bean = ScanDeviceReqBean().apply {
                employeeName = viewModel.employeeBaseInfo.value?.employeeName ?: ""
                employeeNo = viewModel.employeeBaseInfo.value?.employeeNo ?: ""
                tzjg = viewModel.employeeBaseInfo.value?.tzjg ?: ""
                compId = device?.compId ?: ""
                // W或者G只能选择WiFi联网
                onlyWifi = device?.wlsx == "W" || device?.wlsx == "G"
                sbmc = device?.sbmc ?: ""
                sbsx = device?.sbsx ?: ""
            }
            RouterUtils.navigate(
                "/app/DeviceLinkNetworkActivity",
                Bundle().apply { putSerializable("key_common_data", bean) }
            )
            finish()
        } else {
            // There is no else branch, so an sbsx other than A, B or C, including a null device,
            // makes the click do nothing.
            when (device?.sbsx) {
                "A" -> {
                    ARouter.getInstance().build("/zhidao/ShanShanBindActivity")
                        .withSerializable("key_common_data", device)
                        .navigation()
                    finish()
                }

                "B", "C" -> {
                    // B and C skip the networking screen: empty SSID and password are uploaded,
                    // and the QR screen opens from the callback.
                    val bean = ScanDeviceReqBean().apply {
                        employeeName = viewModel.employeeBaseInfo.value?.employeeName
                        employeeNo = viewModel.employeeBaseInfo.value?.employeeNo
                        tzjg = viewModel.employeeBaseInfo.value?.tzjg ?: ""
                        compId = device?.compId ?: ""
                        // 传入空的ssid和密码
                        name = ""
                        pass = ""
                    }
                    viewModel.uploadDeviceLinkWifi(
                        bean,
                        object :
                            Function1<DeviceLinkWifiInfo, Unit> {
                            override fun invoke(info: DeviceLinkWifiInfo) {
                                val msg = GsonUtils.toJsonNoHtmlEscape(
                                    info,
                                    false
                                )
                                RouterUtils.navigate(
                                    "/app/DeviceActivationQRCodeActivity",
                                    Bundle().apply {
                                        putSerializable(
                                            "key_wifi_link_info",
                                            msg
                                        )
                                        // Unlike WifiLinkInfoCallback, this callback also passes
                                        // sbsx to the QR screen.
                                        putString("sbsx", device?.sbsx)
                                    }
                                )
                                // The page finishes only inside the callback, once the view model
                                // delivers link info.
                                finish()
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * 添加设备点击
     */
    private fun onAddDeviceClick() {
        showVendorPicker()
    }

    /**
     * 员工信息变化
     */
    private fun onEmployeeInfo(info: EmployeeInfo?) {
        // An empty errCode is the success path. A null info also takes it, with uploadUrl reset to
        // an empty string.
        if (info == null || TextUtils.isEmpty(info.errCode)) {
            KvStore.uploadUrl = info?.uploadUrl ?: ""
            // The login user id and the two ids from the base info are copied onto the record
            // before it is saved.
            info?.userId = UserRoomStore.getInstance().loginUser.userId
            info?.ywryid = viewModel.employeeBaseInfo.value?.ywryid
            info?.wbywryid = viewModel.employeeBaseInfo.value?.wbywryid
            UserRoomStore.getInstance().saveEmployeeInfo(info)

            // 跳转至商户入驻
            if (UserSession.getPayCodeStateInfo().isL3()) {
                ARouter.getInstance().build("/submit/MerchantSubmitActivity")
                    .withString("key_pay_code_submit_type", "1")
                    .navigation()
            } else {
                RouterUtils.navigate("/submit/ApplyForStoreActivity")
            }
            finish()
        } else {
            // info is non-null here, since the null case went to the first branch.
            ToastUtils.showToast(info.errMsg)
        }
    }

    /**
     * 加载状态变化
     */
    private fun onLoadingChanged(loading: Boolean?) {
        // A null value counts as not loading and closes the dialog.
        if (loading == true) {
            LoadingDialog.show(this)
        } else {
            LoadingDialog.close()
        }
    }

    /**
     * 显示供应商选择器
     */
    private fun showVendorPicker() {
        // An empty list means the vendor load has not succeeded yet, so a toast is shown instead
        // of an empty picker.
        if (viewModel.scanCodeBoxVendors.size > 0) {
            ScanCodeBoxVendorDialog(this)
                .setVendors(viewModel.scanCodeBoxVendors)
                .setChooseListener(::onVendorPicked)
                .show()
        } else {
            ToastUtils.showToast("设备类型数据获取失败")
        }
    }

    /**
     * 供应商选中回调
     */
    private fun onVendorPicked(
        groupIndex: Int,
        vendor: ScanCodeBoxVendor?,
        deviceInfo: ScanCodeBoxVendor.ScanCodeBoxInfo?
    ) {
        // sbbh becomes compId in the request, so a pick without it is rejected before any
        // navigation.
        if (deviceInfo == null || deviceInfo.sbbh.isNullOrEmpty()) {
            ToastUtils.showToast("设备类型为空")
            return
        }
        navigateToDeviceLink(deviceInfo)
    }

    /**
     * 导航到设备绑定
     */
    private fun navigateToDeviceLink(deviceInfo: ScanCodeBoxVendor.ScanCodeBoxInfo) {
        // 4G devices need no WiFi setup: the request goes straight to upload with an empty SSID
        // and password, and the result opens the QR screen.
        if (deviceInfo.is4G()) {
            viewModel.uploadDeviceLinkWifi(
                ScanDeviceReqBean().apply {
                    employeeName = viewModel.employeeBaseInfo.value?.employeeName
                    employeeNo = viewModel.employeeBaseInfo.value?.employeeNo
                    tzjg = viewModel.employeeBaseInfo.value?.tzjg
                    compId = deviceInfo.sbbh
                    // 这个位置传ssid 传空的
                    name = ""
                    pass = ""
                },
                WifiLinkInfoCallback
            )
        } else {
            val bean = ScanDeviceReqBean().apply {
                employeeName = viewModel.employeeBaseInfo.value?.employeeName
                employeeNo = viewModel.employeeBaseInfo.value?.employeeNo
                tzjg = viewModel.employeeBaseInfo.value?.tzjg
                compId = deviceInfo.sbbh
                // sbmc and sbsx come from the launch device rather than the picked vendor; add_dev
                // is visible only when that device is null, so both are normally empty.
                onlyWifi = deviceInfo.isWifiOnly
                sbmc = device?.sbmc ?: ""
                sbsx = device?.sbsx ?: ""
            }
            // This page is not finished here, so returning from the networking screen lands back
            // on it.
            RouterUtils.navigate(
                "/app/DeviceLinkNetworkActivity",
                Bundle().apply { putSerializable("key_common_data", bean) }
            )
        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread; both codes close the page the
     * same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<String>) {
        when (event.code) {
            210 -> { // 结束页面
                finish()
            }
            2600 -> { // 结束页面
                finish()
            }
        }
    }
}
