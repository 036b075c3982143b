/*
 * Queries the permit update status. A `bgzt` of "3" routes to the update form, and any other
 * value, including a null bean, opens `UpdateResultActivity`. The activity finishes either way,
 * and exceptions are first passed to `handleException`.
 */
package com.rensarix.lanzhi_mine.ui.activity

import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_mine.api.FinanceModel
import kotlinx.coroutines.launch

class PermitRouterActivity : BaseLoadingActivity() {

    override suspend fun loadData() {
        launch {
            try {
                val bean = FinanceModel.queryPermitUpdateStatus()
                when (bean?.bgzt) {
                    "3" -> RouterUtils.navigate("/submit/UpdateZzActivity")
                    else -> UpdateResultActivity.start(this@PermitRouterActivity, true, bean)
                }
                finish()
            } catch (e: Exception) {
                e.handleException()
                finish()
            }
        }
    }

}
