/*
 * Looks up a status in a coroutine and turns this activity into a pass-through router that opens
 * exactly one follow-up screen and then finishes. When the status field `zt` is "3", it makes a
 * second, subscription-based registration request; that result leads either to the verify route
 * (carrying `axquid`) or to `AxqResultActivity` with a synthesized status "2". Every other status,
 * including a null response, goes straight to `AxqResultActivity` with the fetched bean. If the
 * status call throws, the activity finishes without opening anything.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.os.Bundle
import com.quaravel.libs.common.base.BaseLoadingActivity
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.AxqRegisterBean
import com.rensarix.business_common.bean.AxqStatusBean
import kotlinx.coroutines.launch

class MineAxqRouterActivity : BaseLoadingActivity() {

    override suspend fun loadData() {
        launch {
            try {
                val bean = CommonNetwork.requestAxqStatus()
                // A null bean makes `bean?.zt` null, so it falls to the `else` branch and
                // `AxqResultActivity` receives null.
                when (bean?.zt) {
                    "3" -> {
                        // The registration call is bound to this activity's lifecycle through
                        // `CommonUtils.bindLifecycle` before subscribing.
                        CommonNetwork.requestAxqRegister("", null)
                            .`as`(CommonUtils.bindLifecycle(this@MineAxqRouterActivity))
                            .subscribe(object : ResponseConsumer<AxqRegisterBean>() {
                                override fun onSuccess(bean: AxqRegisterBean?) {
                                    if (bean != null && bean.isSuccess) {
                                        val bundle = Bundle()
                                        // A null `axquid` is passed on as an empty string rather
                                        // than left out of the bundle.
                                        bundle.putString("axquid", bean.axquid ?: "")
                                        RouterUtils.navigate(
                                            "/submit/AxqVerifyActivity", bundle
                                        )
                                    } else {
                                        // A null or unsuccessful response is shown as status "2",
                                        // with `sbyy` as the reason. The result screen then takes
                                        // the same path as a fetched status bean.
                                        AxqResultActivity.start(
                                            this@MineAxqRouterActivity,
                                            AxqStatusBean("2", bean?.sbyy)
                                        )
                                    }
                                    // Runs after either branch, so the router never stays on
                                    // screen once a response arrives.
                                    finish()
                                }
                            }, object : ErrorConsumer() {
                                override fun shouldHandle(e: Throwable): Boolean {
                                    // Only a `ClientException` supplies a message; any other error
                                    // shows an empty reason.
                                    val message = (e as? ClientException)?.resp?.message ?: ""
                                    AxqResultActivity.start(
                                        this@MineAxqRouterActivity, AxqStatusBean("2", message)
                                    )
                                    finish()
                                    // Navigation and `finish()` have already happened inside this
                                    // callback by the time it returns false.
                                    return false
                                }
                            })
                    }

                    else -> {
                        AxqResultActivity.start(this@MineAxqRouterActivity, bean)
                        finish()
                    }
                }
            } catch (e: Exception) {
                finish()
            }
        }
    }
}
