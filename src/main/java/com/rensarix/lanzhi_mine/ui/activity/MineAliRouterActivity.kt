/*
 * Acts as a transient loading screen. It fetches sign info from MineRepository and routes to the
 * Ali screen that matches zfbAuth.zfbrzzt. The request is bound to this activity's lifecycle. The
 * success consumer and the error consumer both finish the activity, so it only redirects.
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

class MineAliRouterActivity : BaseLoadingActivity() {
    /**
     * Read once from the key_common_data extra, defaulting to false when absent. It goes to the
     * sign, fail, audit and auth screens, and in case "1" it chooses between the two success
     * screens.
     */
    private val commonDataFlag: Boolean by lazy {
        intent.getBooleanExtra("key_common_data", false)
    }

    override suspend fun loadData() {
        MineRepository.fetchSignInfo("")
            .`as`(CommonUtils.bindLifecycle(this))
            .subscribe(
                object : ResponseConsumer<SignInfo>() {
                    override fun onSuccess(data: SignInfo?) {
                        // If data or zfbAuth is null, the subject is null and lands in the empty
                        // else branch, like any unknown code, so nothing opens before the activity
                        // finishes.
                        when (data?.zfbAuth?.zfbrzzt) {
                            "0" -> {//未认证
                                AliSignActivity.start(
                                    this@MineAliRouterActivity,
                                    commonDataFlag
                                )
                            }

                            "9" -> {//审核失败
                                AliFailActivity.start(
                                    this@MineAliRouterActivity,
                                    data.zfbAuth.zfbbhyy.orEmpty(),
                                    commonDataFlag
                                )
                            }

                            "1" -> {//认证成功
                                // Code 3004 is posted before either success screen opens, whatever
                                // commonDataFlag is.
                                EventBus.getDefault().post(EventMessage(3004, ""))
                                if (commonDataFlag) {
                                    AcquirerResultActivity.startActivity(this@MineAliRouterActivity, null)
                                } else {
                                    WeiXinSuccessActivity.launch(this@MineAliRouterActivity)
                                }
                            }

                            "2" -> {//审核中
                                AliAuditActivity.start(
                                    this@MineAliRouterActivity,
                                    data.zfbAuth.zfboffUrl,
                                    data.zfbAuth.alipayMerchantCode,
                                    commonDataFlag
                                )
                            }
                            "3",
                            "4",
                            "5"
                            -> {
                                // Codes 3, 4 and 5 share this screen; here commonDataFlag comes
                                // before the merchant code, the reverse of the order used for
                                // AliAuditActivity.
                                AliAuthActivity.start(
                                    this@MineAliRouterActivity,
                                    data.zfbAuth.zfberwtp,
                                    commonDataFlag, data.zfbAuth.alipayMerchantCode
                                )
                            }
                            else -> { }
                        }
                        // Runs after every branch, including the empty else, so this screen closes
                        // once routing is decided.
                        this@MineAliRouterActivity.finish()
                    }
                },
                object : ErrorConsumer() {
                    // super.accept runs ErrorConsumer's own handling before the activity closes.
                    override fun accept(t: Any?) {
                        super.accept(t)
                        this@MineAliRouterActivity.finish()
                    }
                })
    }
}
