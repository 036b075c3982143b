/*
 * Reads a device described by a JSON "deviceInfo" extra, sends it to the matching bind or
 * network-setup screen, then closes itself. loadData checks ywsx, then wlsx, then sbsx, and the
 * first match wins and returns. For sbsx B or C it first requests network-link information in
 * lifecycleScope and navigates only after that call returns.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.ScanDeviceReqBean
import com.quaravel.lib_bean.GsonUtils as BeanGsonUtils
import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.activity.DeviceBindScanActivity
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.DeviceBindBean
import kotlinx.coroutines.launch

class DeviceBindRouterActivity : BaseLoadingActivity() {
    /**
     * 设备信息数据对象。
     *
     * 通过 Intent 的 "deviceInfo" 字符串（JSON 格式）反序列化得到，是路由决策与后续绑定流程的数据来源。
     */
    private val deviceBean: DeviceBindBean? by lazy {
        // Parsing is deferred until loadData first reads deviceBean.
        GsonUtils.fromJson(intent.getStringExtra("deviceInfo"), DeviceBindBean::class.java)
    }

    /**
     * 核心加载与路由逻辑入口。
     *
     * 根据设备信息（deviceBean）的多个字段，执行以下分支跳转：
     * 1. ywsx=1 或 2 → 直接启动 [DeviceBindScanActivity]。
     * 2. wlsx=D/W/F/G → 以 [ScanDeviceReqBean] 构建传输对象，启动设备联网页面。
     * 3. sbsx=A → 跳转 ShanShan 设备绑定页面。
     * 4. sbsx=B 或 C → 上传联网请求获取 wifi 联网信息后，跳转设备激活二维码页面；出错时结束页面。
     * 其余情况直接结束页面。
     */
    override suspend fun loadData() {
        // ywsx is checked first, so a device with ywsx "1" goes to the scan page even when wlsx or
        // sbsx would also match.
        when (deviceBean?.ywsx) {
            "1", "2" -> {
                DeviceBindScanActivity.start(this, deviceBean)
                finish()
                return
            }

        }
        when (deviceBean?.wlsx) {
            "D", "W", "F", "G" -> {
                val scanDeviceReqBean = ScanDeviceReqBean()
                scanDeviceReqBean.employeeName =""
                scanDeviceReqBean.employeeNo =""
                scanDeviceReqBean.tzjg =""
                scanDeviceReqBean.compId = deviceBean?.compId?:""
                // onlyWifi is true only for W and G, and D or F give false.
                scanDeviceReqBean.onlyWifi = (deviceBean?.wlsx == "W" || deviceBean?.wlsx == "G")
                scanDeviceReqBean.sbmc = deviceBean?.sbmc?:""
                scanDeviceReqBean.sbsx = deviceBean?.sbsx?:""
                val bundle = Bundle()
                bundle.putSerializable("key_common_data", scanDeviceReqBean)
                RouterUtils.navigate("/app/DeviceLinkNetworkActivity",bundle)
                finish()
                return
            }

        }
        when (deviceBean?.sbsx) {
            "A" -> {
                // This branch passes the whole DeviceBindBean rather than a request bean.
                ARouter.getInstance().build("/zhidao/ShanShanBindActivity").withSerializable("key_common_data",deviceBean).navigation()
                finish()
                return
            }

            "B", "C" -> {
                // loadData returns at once after launching this coroutine, so finishing the
                // Activity happens inside it once the request completes.
                lifecycleScope.launch {
                    try {
                        // Only compId comes from the device, and name and pass are sent empty.
                        val info =  CommonNetwork.uploadDeviceLinkWifi(
                            ScanDeviceReqBean().apply {
                                employeeName =""
                                employeeNo =""
                                tzjg =""
                                compId = deviceBean?.compId?:""
                                name = ""
                                pass = ""
                            }
                        )
                        if (info!=null){
                            // The response is converted to a JSON string without HTML escaping and
                            // passed together with sbsx.
                            val json = BeanGsonUtils.toJsonNoHtmlEscape(info,false)
                            val bundle = Bundle()
                            bundle.putSerializable("key_wifi_link_info", json)
                            bundle.putString("sbsx",deviceBean?.sbsx)
                            RouterUtils.navigate("/app/DeviceActivationQRCodeActivity",bundle)
                            finish()
                        }
                    } catch (e: Exception) {
                        // Any exception from the request is reported and the page closes.
                        handleException(e)
                        finish()
                    }
                }
                return
            }
        }
        // Reached when no field matched, including when deviceBean is null and every when subject
        // is null.
        finish()
    }

}
