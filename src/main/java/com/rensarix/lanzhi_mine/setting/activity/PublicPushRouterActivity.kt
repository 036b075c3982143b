/*
 * A screen that shows a loading state, fetches the account's auth status, and then immediately
 * sends the user to one of two destinations before closing.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.content.Intent
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo
import com.quaravel.libs.common.api.finance.FinanceRepository
import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils

class PublicPushRouterActivity : BaseLoadingActivity() {
    override suspend fun loadData() {
        // The Rx chain is tied to this activity's lifecycle. loadData returns as soon as the
        // subscription is made, not when the result arrives.
        FinanceRepository.fetchAuthStatus()
            .`as`(CommonUtils.bindLifecycle(this))
            .subscribe(object : ResponseConsumer<AuthStatusInfo?>() {
                override fun onSuccess(data: AuthStatusInfo?) {
                    // Only the exact value "Y" opens the settings screen. A null result, a null
                    // field or any other value goes to the bind route.
                    if ("Y" == data?.gzgzh) {
                        startActivity(Intent(this@PublicPushRouterActivity, PublicPushSettingActivity::class.java))
                    } else {
                        RouterUtils.navigate("/mine/WxPublicBindActivity")
                    }
                    finish()
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(throwable: Throwable): Boolean {
                    // The screen closes before error handling is handed back to the base
                    // ErrorConsumer, so a failed fetch never leaves it open.
                    finish()
                    return super.shouldHandle(throwable)
                }
            })
    }
}
