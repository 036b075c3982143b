/*
 * Routes a scanned employee to the next screen and then closes itself. When the employee base info
 * from ScanCodeRouter has bdbs equal to "1", the device bind bean picks the target. wlsx D, W, F
 * or G goes to network linking, sbsx A goes to a bind screen, and B or C first uploads a request
 * and then shows an activation code. Anything else just closes. Otherwise the employee JSON in the
 * tzmInfo extra is stored, and the pay code state chooses between the merchant submit and store
 * application screens.
 */
package com.rensarix.business_common.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.GsonUtils as BeanGsonUtils
import com.quaravel.lib_bean.bean.ScanDeviceReqBean
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.helper.ScanCodeRouter
import kotlinx.coroutines.launch

class ScanEmployeeRouterActivity : BaseLoadingActivity() {
    override suspend fun loadData() {
        val employeeInfo = ScanCodeRouter.getEmployeeBaseInfo()
        // A null employee base info does not equal "1", so it takes the else branch, the same as
        // any other bdbs value.
        if (employeeInfo?.bdbs == "1") {
            //需要设备
            val deviceBindBean = ScanCodeRouter.getDeviceBindBean()
            // The wlsx check runs before sbsx, so a bean with wlsx W and sbsx A goes to network
            // linking and never reaches the A branch.
            if (deviceBindBean?.wlsx == "D" || deviceBindBean?.wlsx == "W" || deviceBindBean?.wlsx == "F" || deviceBindBean?.wlsx == "G") {
                val bean = ScanDeviceReqBean()
                // Missing employee fields fall back to empty strings here, while the B and C
                // branch below passes employeeName and employeeNo through as null.
                bean.employeeName = ScanCodeRouter.getEmployeeBaseInfo()?.employeeName ?: ""
                bean.employeeNo = ScanCodeRouter.getEmployeeBaseInfo()?.employeeNo ?: ""
                bean.tzjg = ScanCodeRouter.getEmployeeBaseInfo()?.tzjg ?: ""
                bean.compId = ScanCodeRouter.getDeviceBindBean()?.compId ?: ""
                // onlyWifi is true only for wlsx W or G; D and F leave it false.
                bean.onlyWifi = ScanCodeRouter.getDeviceBindBean()?.wlsx == "W" || ScanCodeRouter.getDeviceBindBean()?.wlsx == "G"
                bean.sbmc = ScanCodeRouter.getDeviceBindBean()?.sbmc ?: ""
                bean.sbsx = ScanCodeRouter.getDeviceBindBean()?.sbsx ?: ""
                val bundle = Bundle()
                bundle.putSerializable("key_common_data", bean)
                RouterUtils.navigate("/app/DeviceLinkNetworkActivity", bundle)
                finish()
                finish()
                return
            }
            // This is reached only when wlsx is none of D, W, F or G. A null bind bean gives a
            // null sbsx and falls to the else branch.
            when (ScanCodeRouter.getDeviceBindBean()?.sbsx) {
                "A" -> {
                    ARouter.getInstance().build("/zhidao/ShanShanBindActivity")
                        .withString("jhmjz", ScanCodeRouter.getDeviceBindBean()?.jhmjz ?: "")
                        .withString("ssid", ScanCodeRouter.getDeviceBindBean()?.ssid ?: "")
                        .navigation()
                    finish()
                    finish()
                    return
                }
                "B", "C" -> {
                    val bean = ScanDeviceReqBean()
                    bean.apply {
                        employeeName = ScanCodeRouter.getEmployeeBaseInfo()?.employeeName
                        employeeNo = ScanCodeRouter.getEmployeeBaseInfo()?.employeeNo
                        tzjg = ScanCodeRouter.getEmployeeBaseInfo()?.tzjg ?: ""
                        compId = ScanCodeRouter.getDeviceBindBean()?.compId ?: ""
                        name = ""
                        pass = ""
                    }
                    // The launch does not suspend loadData, so this branch returns and the
                    // coroutine closes the screen once the request completes.
                    lifecycleScope.launch {
                        try {
                            val wifiInfo = CommonNetwork.uploadDeviceLinkWifi(bean)
                            // A null response skips navigation, but the screen still closes after
                            // the try block.
                            wifiInfo?.apply {
                                // The target receives the response as a JSON string rather than as
                                // an object, together with the current sbsx value.
                                val infoStr = BeanGsonUtils.toJsonNoHtmlEscape(this, false)
                                val bundle =
                                    Bundle().apply {
                                        putSerializable("key_wifi_link_info", infoStr)
                                        putString("sbsx", ScanCodeRouter.getDeviceBindBean()?.sbsx)
                                    }
                                RouterUtils.navigate("/app/DeviceActivationQRCodeActivity", bundle)
                            }
                        } catch (e: Exception) {
                            e.handleException()
                        }
                        // This runs after both a success and a handled exception, so the screen
                        // closes on every outcome of the request.
                        finish()
                    }
                    return
                }
                else -> {
                    finish()
                    return
                }
            }
        } else {
            try {
                // This EmployeeInfo shadows the outer one and is parsed from the intent, not taken
                // from ScanCodeRouter. Only ywjgdm is copied over from the router's base info.
                val employeeInfo =
                    GsonUtils.fromJson(
                        intent.getStringExtra("tzmInfo"),
                        EmployeeInfo::class.java,
                    )
                KvStore.uploadUrl = employeeInfo?.uploadUrl ?: ""
                employeeInfo?.userId = UserSession.getUserId()
                employeeInfo?.ywjgdm = ScanCodeRouter.getEmployeeBaseInfo()?.ywjgdm
                UserRoomStore.getInstance().saveEmployeeInfo(employeeInfo)
                // The session zzdm is set and ApiFactory refreshed only for a non-empty zzdm,
                // after the employee info has been saved.
                if (employeeInfo != null && !TextUtils.isEmpty(employeeInfo.zzdm)) {
                    UserSession.setZzdm(employeeInfo.zzdm)
                    ApiFactory.refresh()
                }
                // ocrqx is copied into the stored pay code state only when it is present;
                // otherwise the old value stays.
                if (!employeeInfo?.ocrqx.isNullOrEmpty()) {
                    val payCodeState2 = UserSession.getPayCodeStateInfo()
                    payCodeState2.xtyxcs.ocrqx = employeeInfo?.ocrqx
                    UserRoomStore.getInstance().savePayCodeState(payCodeState2)
                }
            } catch (e: Exception) {
            }
            // This runs whether or not the block above threw, so an unparsable tzmInfo still leads
            // to one of the two submit screens. isL3 picks the merchant submit screen with submit
            // type "1"; otherwise the store application screen opens.
            if (UserSession.getPayCodeStateInfo().isL3()) {
                ARouter.getInstance().build("/submit/MerchantSubmitActivity")
                    .withString("key_pay_code_submit_type", "1")
                    .navigation()
            } else {
                RouterUtils.navigate("/submit/ApplyForStoreActivity")
            }
        }
        // Only the non-device path reaches this finish, because every device branch returns
        // earlier.
        finish()
    }
}
