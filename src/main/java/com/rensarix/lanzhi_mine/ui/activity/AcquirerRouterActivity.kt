/*
 * Queries the acquirer status when loading, caches the response's agreement and submit-control
 * fields in the stored employee record, then routes by status and closes. "3" opens the guide, "4"
 * and "5" open the auth-show route, and anything else opens the result screen. Errors are handled
 * and the screen still finishes.
 */
package com.rensarix.lanzhi_mine.ui.activity

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_mine.api.FinanceModel
import kotlinx.coroutines.launch

class AcquirerRouterActivity : BaseLoadingActivity() {

    override suspend fun loadData() {
        launch {
            try {
                val bean = FinanceModel.queryAcquirerStatus()
                bean?.let { it ->
                    val employeeInfo = EmployeeInfo()
                    employeeInfo.userId = UserSession.getUserId()
                    employeeInfo.dzxybt = it.xymc
                    employeeInfo.dzxylj = it.xylj
                    employeeInfo.axqbs = it.xyqsfs
                    // Falls back to a fresh SubmitControlBean when the response has none, so the
                    // two assignments below can write into it without a null check.
                    employeeInfo.bjkzcs = it.bjkzcs ?: EmployeeInfo.SubmitControlBean()
                    employeeInfo.xyList = it.xyList
                    employeeInfo.bjkzcs.xxkzbs = "1"
                    employeeInfo.bjkzcs.sdjgbm = it.sdjgbm
                    UserRoomStore.getInstance().saveEmployeeInfo(employeeInfo)
                }
                // A null bean gives a null bgzt, which falls to the else branch and passes null to
                // the result screen.
                when (bean?.bgzt) {
                    "3" -> AcquirerGuideActivity.start(this@AcquirerRouterActivity, bean)
                    "4" -> {
                        RouterUtils.buildPostcard("/mine/AuthShowRouterActivity")
                            .withBoolean("key_common_data", true)
                            .navigation()
                    }

                    "5" -> {
                        RouterUtils.buildPostcard("/mine/AuthShowRouterActivity")
                            .withBoolean("key_common_data", true)
                            .navigation()
                    }

                    else -> AcquirerResultActivity.startActivity(this@AcquirerRouterActivity, bean)
                }
                // Finishes after every branch, so this routing screen leaves the back stack.
                finish()
            } catch (e: Exception) {
                e.handleException()
                finish()
            }
        }
    }

}
