/*
 * Offers two ways to bind the device described by the DeviceBindBean in the intent. Scanning a
 * code returns through onActivityResult, and the result goes to ScanCodeRouter together with the
 * same bean. Skipping is visible only when ywsx is "2" and jumps straight to a linking or
 * activation screen chosen by wlsx, then sbsx. An EventBus message with code 2600 or 210 closes
 * the screen.
 */
package com.rensarix.business_common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.ScanDeviceReqBean
import com.quaravel.lib_bean.GsonUtils
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.DeviceBindBean
import com.rensarix.business_common.databinding.ButtonTextBinding
import com.rensarix.business_common.helper.ScanCodeRouter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设备绑定扫码界面
 */
class DeviceBindScanActivity: BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ButtonTextBinding>() {
    companion object Launcher {
        /**
         * The bean travels as a Serializable extra and may be null, in which case every
         * bean-dependent branch falls to its default path.
         */
        fun start(context: Context, bean: DeviceBindBean?) {
            context.startActivity(Intent(context, DeviceBindScanActivity::class.java).apply {
                putExtra("data", bean)
            })
        }
    }
    
    /**
     * Read lazily once; a missing extra or one of another type yields null rather than throwing.
     */
    private val bindBean: DeviceBindBean? by lazy {
        intent.getSerializableExtra("data") as? DeviceBindBean
    }
    /**
     * One request code both starts the scan and identifies its result in onActivityResult.
     */
    private val requestCode: Int = 100

    override fun getLayoutId(): Int = R.layout.activity_device_bind_scan

    override fun initView() {
        bindingView.skipText.visibility = if (bindBean?.ywsx == "2") {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun initData() {
        // Clicks are limited to one per 1000 ms, and the bean is stored in ScanCodeRouter before
        // the scan starts.
        RxViews.bindClick(bindingView.scanBtn, 1000L, this) {
            ScanCodeRouter.setDeviceBindBean(bindBean)
            ScanCodeRouter.startScan(this, requestCode)
        }
        RxViews.bindClick(bindingView.skipText, 1000L, this) {
            // wlsx is checked first: D, W, F and G go to network linking whatever sbsx is, and
            // only other values fall through to the sbsx check.
            when(bindBean?.wlsx) {
                "D", "W", "F", "G" -> {
                    val req = ScanDeviceReqBean().apply {
                        this.employeeName = ""
                        this.employeeNo = ""
                        this.tzjg = ""
                        this.compId = bindBean?.compId ?: ""
                        // onlyWifi is true only for W and G; for example, wlsx "F" gives false.
                        this.onlyWifi = bindBean?.wlsx == "W" || bindBean?.wlsx == "G"
                        this.sbmc = bindBean?.sbmc ?: ""
                        this.sbsx = bindBean?.sbsx ?: ""
                    }
                    val params = Bundle().apply {
                        putSerializable("key_common_data", req)
                    }
                    RouterUtils.navigate("/app/DeviceLinkNetworkActivity", params)
                }
                else -> when(bindBean?.sbsx){
                    "A" ->{
                        ARouter.getInstance().build("/zhidao/ShanShanBindActivity")
                            .withSerializable("key_common_data", bindBean)
                            .navigation()
                    }
                    "B","C" ->{
                        // For B and C an empty name and pass are uploaded first, and navigation
                        // happens only if the call returns non-null; sbsx values other than A, B
                        // or C make skip do nothing.
                        lifecycleScope.launch {
                            val req = ScanDeviceReqBean().apply {
                                this.employeeName = ""
                                this.employeeNo = ""
                                this.tzjg = ""
                                this.compId = bindBean?.compId ?: ""
                                this.name = ""
                                this.pass = ""
                            }
                            CommonNetwork.uploadDeviceLinkWifi(req)?.let { bean ->
                                val wifiInfo = GsonUtils.toJsonNoHtmlEscape(bean, false)
                                // The wifi info goes on as a JSON string without HTML escaping,
                                // together with sbsx.
                                val params = Bundle().apply {
                                    putSerializable("key_wifi_link_info", wifiInfo)
                                    putString("sbsx", bindBean?.sbsx)
                                }
                                RouterUtils.navigate("/app/DeviceActivationQRCodeActivity", params)
                            }
                        }
                    }
                }
            }
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this screen's request code is handled, and a missing "code"
        // extra becomes an empty string.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            val content = data?.getStringExtra("code") ?: ""
            ScanCodeRouter.openScanResultWithBind(this, content, bindBean)
        }
    }

    /**
     * Handled on the main thread; codes 2600 and 210 both close the screen, and every other code
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            2600, 210 -> finish()
        }
    }
}
