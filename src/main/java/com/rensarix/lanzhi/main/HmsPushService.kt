/*
 * Receives HMS Push callbacks. Token refreshes, incoming messages and send results are only
 * logged, and the token itself is not stored. Token errors are reported as an analytics event.
 */
package com.rensarix.lanzhi.main

import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.huawei.hms.push.SendException
import com.rensarix.analytics.HyxAnalytics

class HmsPushService : HmsMessageService() {

    companion object {
        private const val TAG = "HmsPushService"
    }

    override fun onNewToken(token: String?) {
        Log.i(TAG, "received refresh token")
    }

    override fun onTokenError(e: Exception?) {
        // The event detail is null when e or its message is null.
        HyxAnalytics.onEvent("1002hwawei get token failed", e?.message)
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        Log.i(TAG, "onMessageReceived is called")
    }

    override fun onMessageSent(msgId: String?) {
        Log.i(TAG, "onMessageSent called, Message id:$msgId")
    }

    override fun onSendError(msgId: String?, exception: Exception?) {
        // Reads the error code by casting the exception to SendException.
        Log.i(
            TAG,
            "onSendError called, message id:$msgId, ErrCode:${(exception as SendException).errorCode}, description:${exception.message}"
        )
    }
}
