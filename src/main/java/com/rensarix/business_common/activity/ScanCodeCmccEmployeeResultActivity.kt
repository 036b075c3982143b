/*
 * Shows the employee found for a scanned code, then sends the user to the next step: either
 * submitting employee info into a merchant or store application, or setting up a device's network
 * link or activation QR code. Settings come from intent extras, which are read lazily.
 * initListeners starts the employee and vendor loads on the view model. Observers on its LiveData
 * toggle the layout, store employee info and navigate. Click handlers build a ScanDeviceReqBean
 * from the loaded employee and the passed or chosen device. An EventBus message with code 210 or
 * 2600 closes the screen.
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
import com.quaravel.lib_bean.bean.ScanDeviceReqBean
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.DeviceBindBean
import com.rensarix.business_common.bean.ScanCodeBoxVendor
import com.rensarix.business_common.databinding.EmployeeInfoBinding
import com.rensarix.business_common.dialog.ScanCodeBoxVendorDialog
import com.rensarix.business_common.viewmodel.EmployeeResultViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanCodeCmccEmployeeResultActivity : BaseDataBindingCoroutineScopeActivity<EmployeeResultViewModel, EmployeeInfoBinding>() {

    companion object {

        /**
         * Launches this screen. The extra keys must match the ones the lazy properties below read
         * back. device is read with getSerializableExtra, so it must travel as Serializable;
         * otherwise it reads back as null.
         */
        fun start(
            context: Context,
            code: String,
            scene: String,
            source: String,
            submitType: String,
            device: DeviceBindBean?
        ) {
            val intent = Intent(context, ScanCodeCmccEmployeeResultActivity::class.java)
            intent.putExtra("employeeCode", code)
            intent.putExtra("scene", scene)
            intent.putExtra("source", source)
            intent.putExtra("key_pay_code_submit_type", submitType)
            intent.putExtra("device", device)
            context.startActivity(intent)
        }
    }

    /**
     * Missing extras become "", so the checks against "3" and "submit" simply fail. submitType
     * stays nullable, and null counts as "not 1" in initView.
     */
    private val code: String by lazy { intent.getStringExtra("employeeCode") ?: "" }
    private val scene: String by lazy { intent.getStringExtra("scene") ?: "" }
    private val source: String by lazy { intent.getStringExtra("source") ?: "" }
    private val submitType: String? by lazy { intent.getStringExtra("key_pay_code_submit_type") }
    private val device: DeviceBindBean? by lazy {
        // as? gives null when the extra is absent or of another type, which sends the click logic
        // into its no-device paths.
        intent.getSerializableExtra("device") as? DeviceBindBean?
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code_cmcc_employee_result
    }

    override fun initView() {
        setTitleText("扫码结果")

        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel

        // Scene "3" changes only the card background; nothing else in this screen reads scene
        // except the initial load.
        if (scene == "3") {
            bindingView.dataLayout.setBackgroundResource(R.drawable.bg_common_emploee_cmcc_cs)
        }
        // Button layout: with L3 and submit type not "1", a passed device shows sureText as "下一步"
        // and hides add_dev. Without a device, add_dev is shown and sureText is hidden. In all
        // other cases sureText shows with its layout text and add_dev is hidden. Every branch sets
        // add_dev, so it can only be clicked when device is null.
        if (UserSession.getPayCodeStateInfo().isL3() && submitType != "1") {
            if (device != null) {
                findViewById<TextView>(R.id.sureText).text = "下一步"
                findViewById<TextView>(R.id.add_dev).visibility = View.GONE
                findViewById<TextView>(R.id.sureText).visibility = View.VISIBLE
            }else{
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
        findViewById<TextView>(R.id.sureText).bindClick(this){
            // loadEmployeeInfo returns nothing here; its result arrives through the employeeInfo
            // observer, which saves and navigates.
            if (source == "submit") {
                viewModel.loadEmployeeInfo()
            }else{
                 // Network types D, W, F and G go to the network-link page. onlyWifi is true only
                 // for W and G; for example, wlsx "F" gives onlyWifi false. A null device has a
                 // null wlsx and falls to the sbsx check.
                 if (device?.wlsx=="D" || device?.wlsx=="W" || device?.wlsx=="F" || device?.wlsx=="G"){
                     val bean=ScanDeviceReqBean()
                     bean.employeeName=viewModel.employeeBaseInfo.value?.employeeName?:""
                     bean.employeeNo=viewModel.employeeBaseInfo.value?.employeeNo?:""
                     bean.tzjg=viewModel.employeeBaseInfo.value?.tzjg?:""
                     bean.compId=device?.compId?:""
                     bean.onlyWifi=device?.wlsx=="W" ||device?.wlsx=="G"
                     bean.sbmc=device?.sbmc?:""
                     bean.sbsx=device?.sbsx?:""

                     val bundle=Bundle()
                     bundle.putSerializable("key_common_data",bean)
                     RouterUtils.navigate("/app/DeviceLinkNetworkActivity",bundle)
                     finish()
                }else{
                    // sbsx "A" forwards the device bean itself. "B" and "C" upload first. Any
                    // other value, including a null device, makes the click do nothing.
                    when(device?.sbsx){
                        "A" -> {
                            ARouter.getInstance()
                                .build("/zhidao/ShanShanBindActivity")
                                .withSerializable("key_common_data", device)
                                .navigation()
                            finish()
                        }
                        "B","C" -> {
                            val bean=ScanDeviceReqBean()
                            // Unlike the network-link branch, a missing employee name or number
                            // stays null here instead of becoming "".
                            bean.employeeName=viewModel.employeeBaseInfo.value?.employeeName
                            bean.employeeNo=viewModel.employeeBaseInfo.value?.employeeNo
                            bean.tzjg=viewModel.employeeBaseInfo.value?.tzjg?:""
                            bean.compId=device?.compId?:""
                            bean.name=""
                            bean.pass=""
                            // The callback's info is serialised to a JSON string and passed as the
                            // bundle value. finish runs only inside the callback, so the screen
                            // stays open until it is called.
                            viewModel.uploadDeviceLinkWifi(bean) {info->
                                val result = GsonUtils.toJsonNoHtmlEscape(info, false)

                                val bundle=Bundle()
                                bundle.putSerializable("key_wifi_link_info",result)
                                bundle.putString("sbsx",device?.sbsx)
                                RouterUtils.navigate("/app/DeviceActivationQRCodeActivity",bundle)
                                finish()
                            }
                        }
                    }

                }
            }
        }



        // Reachable only in the L3 no-device layout set up in initView.
        findViewById<TextView>(R.id.add_dev).bindClick(this){

            showVendorDialog()
        }

    }

    override fun initListeners() {
        // The third argument is true whenever any source extra was passed, not only "submit".
        viewModel.loadCmccEmployeeBaseInfo(code, scene, source.isNotEmpty())
        // Fills scanCodeBoxVendors, which showVendorDialog checks at click time. A click before
        // this load finishes shows the failure toast.
        viewModel.loadScanCodeBoxVendors()
    }

    override fun initObservers() {
        // A null base info hides the data card and shows validView instead.
        viewModel.employeeBaseInfo.observe(this) { info ->
            if (info != null) {
                bindingView.dataLayout.visibility = View.VISIBLE
                bindingView.validView.visibility = View.GONE
            } else {
                bindingView.dataLayout.visibility = View.GONE
                bindingView.validView.visibility = View.VISIBLE
            }
        }
        viewModel.employeeInfo.observe(this) { info ->
            if (!info?.errCode.isNullOrEmpty()) {
                ToastUtils.showToast(info?.errMsg)
            } else {
                KvStore.uploadUrl = info?.uploadUrl?:""
                info?.userId = UserRoomStore.getInstance().loginUser.userId
                info?.ywryid = viewModel.employeeBaseInfo.value?.ywryid
                info?.wbywryid = viewModel.employeeBaseInfo.value?.wbywryid
                UserRoomStore.getInstance().saveEmployeeInfo(info)

                // L3 users go to merchant submission with submit type "1". That is the same value
                // that makes initView here skip the device step.
                if (UserSession.getPayCodeStateInfo().isL3()) {
                    ARouter.getInstance()
                        .build("/submit/MerchantSubmitActivity")
                        .withString("key_pay_code_submit_type", "1")
                        .navigation()
                } else {
                    RouterUtils.navigate("/submit/ApplyForStoreActivity")
                }
                // Closes this screen after either navigation so that Back does not return to the
                // scan result.
                finish()
            }
        }
        // Mirrors the view model's loading flag onto the shared loading dialog.
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                LoadingDialog.show(this)
            } else {
                LoadingDialog.close()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<String>) {
        // Other codes are ignored. Handled on the main thread, so finish is called on the UI
        // thread.
        if (event.code == 210 || event.code == 2600){
            finish()
        }
    }

    private fun showVendorDialog() {
        // An empty list means the vendor load has not filled it, so the dialog is not opened.
        if (viewModel.scanCodeBoxVendors.size > 0) {
            ScanCodeBoxVendorDialog(this)
                .setVendors(viewModel.scanCodeBoxVendors)
                .setChooseListener { selectTabPosition, vendor, boxInfo ->
                    boxInfo?.takeIf { !TextUtils.isEmpty(it.getSbbh()) }
                        ?.let(::bindScanDevice) ?: ToastUtils.showToast("设备类型为空")
                }.show()
        } else {
            ToastUtils.showToast("设备类型数据获取失败")
        }
    }

    /**
     * 绑定设备: 按设备类型具体指向跳转页面
     */
    private fun bindScanDevice(boxInfo: ScanCodeBoxVendor.ScanCodeBoxInfo) {
        // 4G boxes upload first and open the activation QR page from the callback. Unlike the
        // sureText path, no sbsx is put in the bundle and this screen is not finished.
        if (boxInfo.is4G()) { // 生成二维码
            ScanDeviceReqBean().let {
                it.employeeName = viewModel.employeeBaseInfo.value?.employeeName
                it.employeeNo = viewModel.employeeBaseInfo.value?.employeeNo
                it.tzjg = viewModel.employeeBaseInfo.value?.tzjg
                // The device id comes from the chosen box's sbbh, not from the passed device.
                it.compId = boxInfo.getSbbh()
                it.name = ""
                it.pass = ""
                viewModel.uploadDeviceLinkWifi(it) { info ->
                    val result = GsonUtils.toJsonNoHtmlEscape(info, false)

                    val bundle=Bundle()
                    bundle.putSerializable("key_wifi_link_info",result)
                    RouterUtils.navigate("/app/DeviceActivationQRCodeActivity",bundle)
                }
            }
        } else {
            ScanDeviceReqBean().let {
                it.employeeName = viewModel.employeeBaseInfo.value?.employeeName
                it.employeeNo = viewModel.employeeBaseInfo.value?.employeeNo
                it.tzjg = viewModel.employeeBaseInfo.value?.tzjg
                it.compId = boxInfo.getSbbh()
                it.onlyWifi = boxInfo.isWifiOnly()
                // add_dev is only visible when device is null, so in this path sbmc and sbsx are
                // always "".
                it.sbmc=device?.sbmc?:""
                it.sbsx=device?.sbsx?:""

                val bundle=Bundle()
                bundle.putSerializable("key_common_data",it)
                // No finish here, so this screen stays in the back stack behind the network-link
                // page.
                RouterUtils.navigate("/app/DeviceLinkNetworkActivity",bundle)

            }
        }
    }


}
