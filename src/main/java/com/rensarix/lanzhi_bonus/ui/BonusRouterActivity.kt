/*
 * Decides where a bonus request goes. loadData first requires the L3 pay-code state, otherwise
 * handing routing to PayCodeNavigator. It then queries the CRM account and opens BonusCashActivity
 * only when zt is "1", else shows the account check dialog. Each path closes this activity,
 * directly or when the dialog is dismissed.
 */
package com.rensarix.lanzhi_bonus.ui

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.rensarix.business_common.dialog.AwardAccountCheckDialog
import com.rensarix.lanzhi_bonus.api.BonusNetwork

class BonusRouterActivity : BaseLoadingActivity() {

    private var dialog: AwardAccountCheckDialog? = null

    override suspend fun loadData() {
        if (!UserSession.getPayCodeStateInfo().isL3) {
            PayCodeNavigator.routeByUserState()
            finish()
            return
        }
        try {
            val info = BonusNetwork.queryCrmAccount()
            if (info != null && info.zt == "1") {
                BonusCashActivity.start(this, info)
                finish()
                return
            }
            // Reuses an existing dialog if loadData runs again.
            dialog = dialog ?: AwardAccountCheckDialog(this)
            dialog?.setOnDismissListener {
                finish()
            }
            dialog?.show()
        } catch (e: Exception) {
            e.handleException()
            finish()
        }
    }

}
