/*
 * Fetches sign info and opens the WeChat sign-up screen that matches `wxAuth.wxrzzt`, then
 * finishes itself. The `commonData` flag from the launching intent is passed to most targets, and
 * in code "1" it selects the destination. The activity finishes on success and on error, whether
 * or not any screen was opened.
 */
package com.rensarix.lanzhi_mine.ui.activity

import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.SignInfo
import org.greenrobot.eventbus.EventBus

class MineWeiXinRouterActivity : BaseLoadingActivity() {

    /**
     * Read lazily from the intent on first use, and false when the extra is missing.
     */
    private val commonData by lazy {
        intent.getBooleanExtra("key_common_data", false)
    }

    override suspend fun loadData() {
        MineRepository.fetchSignInfo("").`as`(CommonUtils.bindLifecycle(this)).subscribe(object : ResponseConsumer<SignInfo>() {
            override fun onSuccess(info: SignInfo?) {
                val wxAuth = info?.wxAuth
                // If `info` or `wxAuth` is null, nothing is opened and the activity simply
                // finishes.
                if (info != null && wxAuth != null) {
                    // Codes not listed here also open no screen.
                    when (wxAuth.wxrzzt) {
                        "0" -> WeiXinSignActivity.launch(this@MineWeiXinRouterActivity, wxAuth, commonData)
                        "1" -> {
                            // Event 3004 is posted on the default `EventBus` before navigating.
                            EventBus.getDefault().post(EventMessage(3004, ""))
                            // When launched with `key_common_data` set, the acquirer result screen
                            // opens with a null bean instead of the WeChat success screen.
                            if (commonData) {
                                AcquirerResultActivity.startActivity(this@MineWeiXinRouterActivity, null)
                            } else {
                                WeiXinSuccessActivity.launch(this@MineWeiXinRouterActivity)
                            }
                        }
                        "2" -> WeiXinAuditActivity.start(
                            this@MineWeiXinRouterActivity,
                            wxAuth.wxoffUrl,
                            wxAuth.wechatMerchantCode,
                            commonData
                        )
                        "3", "4", "5" -> WeiXinActivationActivity.start(
                            this@MineWeiXinRouterActivity, info, commonData
                        )
                        "9" -> WeiXinFailActivity.start(
                            this@MineWeiXinRouterActivity,
                            wxAuth.wxbhyy ?: "",
                            commonData
                        )
                    }
                }
                // Reached on every successful response, including when no branch matched.
                finish()
            }
        }, object : ErrorConsumer() {
            override fun handleError(e: Throwable) {
                // 失败跳回去
                super.handleError(e)
                // Finishes after the base error handling has run.
                finish()
            }
        })
    }
}
