/*
 * Opens the authentication status screen. It loads sign info through MineRepository, bound to this
 * activity's lifecycle, then starts AuthStausShowActivity with the result and two intent flags and
 * closes itself. On failure it lets the base error handling run and closes too.
 */
package com.rensarix.lanzhi_mine.ui.activity

import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.SignInfo

class AuthShowRouterActivity : BaseLoadingActivity() {

    /**
     * Both flags are false when the launching intent lacks them. They are read lazily, on first
     * use in onSuccess.
     */
    private val isCommonData by lazy {
        intent.getBooleanExtra("key_common_data", false)
    }

    private val isStallUpgrade by lazy {
        intent.getBooleanExtra("stallUpgrade", false)
    }

    override suspend fun loadData() {
        MineRepository.fetchSignInfo("")
            .`as`(CommonUtils.bindLifecycle(this))
            .subscribe(object : ResponseConsumer<SignInfo>() {
                override fun onSuccess(t: SignInfo) {
                    AuthStausShowActivity.start(this@AuthShowRouterActivity, t, isCommonData, isStallUpgrade)
                    finish()
                }
            }, object : ErrorConsumer() {
                override fun handleError(t: Throwable) {
                    super.handleError(t)
                    finish()
                }
            })
    }

}
