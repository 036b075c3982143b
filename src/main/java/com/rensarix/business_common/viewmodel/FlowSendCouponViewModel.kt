/*
 * Sends a coupon request through CommonNetwork on the view model's coroutine scope and reports the
 * outcome through a callback. Each reply is held until at least three seconds have passed since
 * the request began. On success the callback gets the returned bean; on any Exception it gets
 * null, and the exception then goes to handleException.
 */
package com.rensarix.business_common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.FaquanResultBean
import com.rensarix.business_common.api.CommonNetwork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

/**
 * @Desc: 流量发券
 */
class FlowSendCouponViewModel : ViewModel() {

    fun sendCoupon(
        applyUser: String?,
        status: String?,
        sendType: String?,
        sendPolicy: String?,
        callBack: (FaquanResultBean?) -> Unit
    ) {
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            try {
                val cjBean = CommonNetwork.fafangCoupon(applyUser, status, sendType, sendPolicy)
                val elapsedTime = System.currentTimeMillis() - startTime
                // The wait is 3000 ms minus the time spent so far. For example, a call that took
                // 1200 ms is held for another 1800 ms, and one that took 3000 ms or more is passed
                // on at once.
                if (elapsedTime < 3000L) {
                    kotlinx.coroutines.delay(3000L - elapsedTime)
                }
                callBack(cjBean)
            } catch (e: Exception) {
                val elapsedTime = System.currentTimeMillis() - startTime
                if (elapsedTime < 3000L) {
                    kotlinx.coroutines.delay(3000L - elapsedTime)
                }
                // On failure the caller gets null before handleException runs.
                callBack(null)
                handleException(e)
            }
        }
    }

}
