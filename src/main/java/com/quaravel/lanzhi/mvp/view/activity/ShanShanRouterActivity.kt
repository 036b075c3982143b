/*
 * Decides which screen opens for this feature, then finishes itself in every branch so that it
 * does not stay in the back stack. For an L3 pay-code state it queries the device list and opens
 * the main screen with the first device, or the guide when there is no device or the request
 * fails. For any other state it hands routing to PayCodeNavigator.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Intent
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.constant.Constants
import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ListUtils

class ShanShanRouterActivity : BaseLoadingActivity() {
    override suspend fun loadData() {
        //1、判断子商户分层是否是 L3
        //2、查询是否有设备
        if (UserSession.getPayCodeStateInfo().isL3) {
            ShanShanNetWork.queryDeviceList()
                .`as`(CommonUtils.bindLifecycle(this))
                .subscribe(object : ResponseConsumer<ShanShanDeviceInfo>() {
                    override fun onSuccess(data: ShanShanDeviceInfo?) {
                        // Only the first entry is used; null data, an empty list or a null first
                        // entry all lead to the guide.
                        if (data == null || ListUtils.isEmpty(data.dataList) || data.dataList[0] == null) {
                            openGuide()
                            finish()
                        } else {
                            // Stores the first ssid in Constants.EMPTY, as ShanShanMainActivity
                            // does with its own ssid.
                            Constants.EMPTY = data.dataList[0].ssid
                            openMain(data.dataList[0])
                            finish()
                        }
                    }
                }, object : ErrorConsumer() {
                    // A failed query also sends the user to the guide; the method returns false
                    // after routing.
                    override fun shouldHandle(throwable: Throwable): Boolean {
                        openGuide()
                        finish()
                        return false
                    }
                })
        } else {
            // Non-L3 users never reach the device query.
            PayCodeNavigator.routeByUserState()
            finish()
        }
    }

    fun openMain(deviceBean: ShanShanDeviceBean) {
        ShanShanMainActivity.startWithDevice(this, deviceBean)
    }

    fun openGuide() {
        startActivity(Intent(this, ShanShanGuideActivity::class.java))
    }
}
