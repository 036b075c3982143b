/*
 * Acts as a transient loading screen. It asks FinanceModel for the ID-card update status, forwards
 * to the screen that matches its bgzt value, then finishes itself. It also finishes when the query
 * throws, after handleException has processed the error.
 */
package com.rensarix.lanzhi_mine.ui.activity

import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_mine.api.FinanceModel
import kotlinx.coroutines.launch

class IdCardRouterActivity : BaseLoadingActivity() {

    override suspend fun loadData() {
        launch {
            try {
                val item = FinanceModel.queryIdCardUpdateStatus()
                // A null item also falls into the else branch, so UpdateResultActivity then
                // receives null.
                when (item?.bgzt) {
                    "3" -> {
                        //可修改身份证
                        RouterUtils.navigate("/submit/UpdateIdCardActivity")
                    }
                    "4" -> {
                        //修改失败
                        UpdateIdCardPartFailActivity.start(this@IdCardRouterActivity, item)
                    }
                    else -> {
                        // 修改结果页
                        UpdateResultActivity.start(this@IdCardRouterActivity, false, item)
                    }
                }
                finish()
            } catch (e: Exception) {
                handleException(e)
                finish()
            }
        }
    }
}
