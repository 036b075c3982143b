/*
 * Queries the stall upgrade status and, when a bean arrives, saves its agreement and control
 * fields as the current user's `EmployeeInfo` in `UserRoomStore`. It then routes on `bgzt`: "3"
 * opens the upgrade form, "4" opens the auth router with two flags, and anything else opens
 * `AcquirerResultActivity`. The activity always finishes afterwards, and exceptions go through
 * `handleException` first.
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

class StallUpgradeRouterActivity : BaseLoadingActivity() {

    override suspend fun loadData() {
        launch {
            try {
                val bean = FinanceModel.queryStallUpgradeStatus()
                bean?.let {
                    // The save happens before navigation, so the screen opened next can read the
                    // stored info.
                    UserRoomStore.getInstance().saveEmployeeInfo(EmployeeInfo().apply {
                        userId = UserSession.getUserId()
                        dzxybt = it.xymc
                        dzxylj = it.xylj
                        axqbs = it.xyqsfs
                        // A fresh `SubmitControlBean` replaces null, so the two assignments below
                        // never act on null.
                        bjkzcs = it.bjkzcs ?: EmployeeInfo.SubmitControlBean()
                        xyList = it.xyList
                        bjkzcs.xxkzbs = "1"
                        bjkzcs.sdjgbm = it.sdjgbm
                    })
                }

                // A null bean skips the save above and lands in the `else` branch.
                when (bean?.bgzt) {
                    "3" -> RouterUtils.navigate("/submit/StallUpgradeActivity")
                    "4" -> RouterUtils.buildPostcard("/mine/AuthShowRouterActivity").apply {
                        // `key_common_data` is the same extra name that `MineWeiXinRouterActivity`
                        // reads for its `commonData` flag.
                        withBoolean("key_common_data", true)
                        withBoolean("stallUpgrade", true)
                    }.navigation()
                    else -> AcquirerResultActivity.startActivity(this@StallUpgradeRouterActivity, bean, true)
                }

                finish()
            } catch (e: Exception) {
                e.handleException()
                finish()
            }
        }
    }

}
