/*
 * Wraps the ShanxunProxy push client: init registers the app id and a listener, connect skips the
 * call when a connection already exists, and disconnect delegates directly. The listener turns
 * each incoming message into a NotificationMessage and posts it on EventBus as a
 * JPushMsgDataEvent, so it follows the same path as JPush messages. It also forwards log lines to
 * analytics, supplies the base request map as connection params and posts EventMessage code 10
 * once the state becomes Success.
 */
package com.quaravel.push.shanxun

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.Constant
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.push.jpush.JPushMsgDataEvent
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.shanxun.ShanxunProxy
import org.greenrobot.eventbus.EventBus

object ShanxunManager {
    fun init(context: Context) {
        ShanxunProxy.init(context, Constant.BASE_APPID, ShanxunCallback())
    }

    fun connect(uid: String) {
        LogUtil.debug("Shanxun", "connect")
        // Returns early so a repeated connect call does not open a second connection.
        if (ShanxunProxy.isConnected()) {
            LogUtil.debug("Shanxun", "Shanxun connected return!")
            return
        }
        ShanxunProxy.connect(uid)
    }

    fun disconnect() {
        ShanxunProxy.disconnect()
    }

    private class ShanxunCallback : ShanxunProxy.Listener {
        override fun onMessage(notificationId: Int, extras: String) {
            LogUtil.debug("Shanxun", "Shanxun-onMessage:$extras")
            val msg =
                NotificationMessage().apply {
                    // The raw extras string becomes notificationExtras, which is the field the
                    // JPush parsing path reads.
                    this.notificationExtras = extras
                    this.notificationId = notificationId
                }
            EventBus.getDefault().post(JPushMsgDataEvent("MyShanxunArrived", msg, false))
        }

        override fun onLog(log: String) {
            LogUtil.debug("Shanxun", "Shanxun-onLogReport:$log")
            HyxAnalytics.onEvent("Shanxun-onLogReport", log)
        }

        /**
         * Returns a fresh base request map on each call, giving the client the same common
         * parameters used by HTTP requests.
         */
        override fun getParams(): MutableMap<String, String> = BaseReq.getBaseReqMap()

        override fun onStateChanged(state: ShanxunProxy.State) {
            LogUtil.debug("Shanxun", "Shanxun-onStateChange:$state")
            // Only the Success state triggers an event; other states are just logged.
            if (state == ShanxunProxy.State.Success) {
                EventBus.getDefault().post(EventMessage(10, null))
            }
        }
    }
}
