/*
 * Entry point for push payloads from JPush, Getui or stored messages. handlePushMessage optionally
 * reports a parse record, posts event 66668, then passes non-empty extras to ZhiDaoHaoProxy, whose
 * callback dispatches on the message type field b. Types 17, 19 and 23 go to PushMessageHandler,
 * type 22 decodes Base64 device records into device-state events, and other types read a Base64
 * control bean from field m. The same callback caches notification styles and shows simple
 * notifications. dispatchFreeMessages replays stored messages through parseJPushMessage on a
 * background thread.
 */
package com.quaravel.wallet.laijc.push2

import android.content.Context
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.NotificationMessage
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lib_bean.bean.lanzhi.LzPushMessageInfo
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoNotificationStyleBean
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.utils.Base64Utils
import com.quaravel.libs.common.utils.DateUtils
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.helper.NotificationStyleCache
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.PushEncryptMessage
import com.rensarix.zhidao_core.bean.ToFreeMessage
import com.rensarix.zhidao_core.bean.ZhiDaoControlBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

object PushMessageHandler2 {

    private val TAG: String = PushMessageHandler2::class.java.simpleName

    /**
     * Reads content from key "A" and the push id from "A1"; on malformed JSON both stay empty and
     * the record is still logged. The record is semicolon-separated key=value pairs, such as
     * "f=TZL;uid=<user>;jgid=<A1>;xxid=<A>" after the formatted time.
     */
    fun reportPushParse(extras: String) {
        var content = ""
        var pushID = ""
        try {
            val jsonObject = JSONObject(extras)
            content = jsonObject.optString("A")
            pushID = jsonObject.optString("A1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AnalysisLogger.logAndRecord(
            "008",
            "0004",
            "t1=" + DateUtils.formatMillis(
                System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"
            ) + ";" + "f=TZL" + ";" + "uid=" + UserSession.getUserId() + ";" + "jgid=" + pushID + ";" + "xxid=" + content
        )
    }


    /**
     * report controls both the parse record and the flag passed to the proxy, and isJPush picks
     * the channel label "JPush" or "Getui" for type 17.
     */
    @JvmStatic
    fun handlePushMessage(
        context: Context?,
        extra: String,
        notificationId: Int?,
        report: Boolean,
        isJPush: Boolean,
    ) {
        if (report) {
            reportPushParse(extra)
        }
        // Event 66668 is posted on every call, even when extras is empty and nothing else happens.
        EventBus.getDefault().post(EventMessage(66668, null))
        if (!TextUtils.isEmpty(extra)) {
            // A null notificationId is passed to the proxy as 0.
            ZhiDaoHaoProxy.handleMessage(notificationId ?: 0, extra, report, object : ZhiDaoHaoProxy.MessageCallBack {
                override fun onMessage(info: PushEncryptMessage) {
                    //push method dispense
                    when (info.b) {
                        "17" -> {
                            // The outer context must be non-null on this path, or the !! throws.
                            PushMessageHandler.handleReceivedMessage(
                                context!!,
                                extra,
                                notificationId,
                                report,
                                if (isJPush) "JPush" else "Getui"
                            )
                            // Each return leaves onMessage only, so a handled type never reaches
                            // the control-bean branch.
                            return
                        }

                        "19" -> {
                            PushMessageHandler.handleRefundMessage(context!!, extra)
                            return
                        }

                        "23" -> {
                            PushMessageHandler.handleCancelMessage(context!!, extra)
                            return
                        }

                        "22" -> {
                            // 按首条记录的 zt 分发设备状态事件
                            val eBeans = GsonUtils.fromJson<List<LzPushMessageInfo.EBean>>(
                                Base64Utils.decodeBase64(info.e),
                                EBeanListType().type
                            )
                            // A null or empty list ends handling with no event, and only the first
                            // record is used; for example zt "1" posts event 210 with an empty
                            // string as payload.
                            if (eBeans != null && eBeans.isNotEmpty()) {
                                val eBean = eBeans[0]
                                // zt "0" posts 218 and zt "2" posts 219, each with a copy of ssid,
                                // yl, dl and zt; any other value posts nothing.
                                when (eBean.zt) {
                                    "0" -> {
                                        val shanShanDeviceBean = ShanShanDeviceBean()
                                        shanShanDeviceBean.ssid = eBean.ssid
                                        shanShanDeviceBean.yl = eBean.yl
                                        shanShanDeviceBean.dl = eBean.dl
                                        shanShanDeviceBean.zt = eBean.zt
                                        EventBus.getDefault()
                                            .post(
                                                EventMessage(
                                                    218,
                                                    shanShanDeviceBean,
                                                )
                                            )
                                        return
                                    }

                                    "1" -> {
                                        EventBus.getDefault()
                                            .post(
                                                EventMessage(
                                                    210,
                                                    "",
                                                )
                                            )
                                        return
                                    }

                                    "2" -> {
                                        val shanShanDeviceBean = ShanShanDeviceBean()
                                        shanShanDeviceBean.ssid = eBean.ssid
                                        shanShanDeviceBean.yl = eBean.yl
                                        shanShanDeviceBean.dl = eBean.dl
                                        shanShanDeviceBean.zt = eBean.zt
                                        EventBus.getDefault()
                                            .post(
                                                EventMessage(
                                                    219,
                                                    shanShanDeviceBean,
                                                )
                                            )
                                        return
                                    }

                                    else -> {
                                        return
                                    }
                                }
                            }
                            return
                        }

                        else -> {
                            // Field m holds Base64 JSON for a control bean; zllx "1" posts sticky
                            // event 226 and ywlx "A" posts sticky event 2564, and both can fire
                            // for one message.
                            if (!info.m.isNullOrEmpty()) {
                                val controlBean =
                                    GsonUtils.fromJson(
                                        Base64Utils.decodeBase64(info.m),
                                        ZhiDaoControlBean::class.java
                                    )
                                if (controlBean?.zllx == "1") {
                                    // Sticky posting keeps the event for subscribers that register
                                    // after it arrives.
                                    EventBus.getDefault()
                                        .postSticky(EventMessage(226, null))
                                }
                                if (TextUtils.equals(controlBean?.ywlx, "A")) {
                                    EventBus.getDefault().postSticky(EventMessage(2564, null))
                                }
                            }
                        }
                    }
                }

                override fun onCount(iMsg: String, z: Boolean) {
                    // iMsg is Base64 JSON for a list of notification styles; after caching them,
                    // event 9000 is posted. Any decode or parse exception is logged and sent to
                    // analytics instead of propagating into the proxy.
                    if (iMsg.isNotEmpty()) {
                        try {
                            val listType = StyleListType().type
                            NotificationStyleCache.cacheStyles(
                                GsonUtils.fromJson<List<ZhiDaoNotificationStyleBean>>(
                                    Base64Utils.decodeBase64(iMsg),
                                    listType
                                )
                            )
                            EventBus.getDefault().post(EventMessage(9000, null))
                        } catch (e: Exception) {
                            Log.d(TAG, e.message ?: "")
                            HyxAnalytics.onEvent(
                                "502I数据异常",
                                e.message
                            )
                        }
                    }
                }

                override fun onShowMessage(context: Context?, title: String?, content: String?) {
                    // Uses the context given by the proxy callback, not the outer
                    // handlePushMessage context, and it must be non-null.
                    PushMessageHandler.showSimpleNotification(
                        context!!,
                        title,
                        content
                    )
                }

            })
        }
    }

    /**
     * A null message is ignored; otherwise it is handled as a JPush message using its extras and
     * id.
     */
    @JvmStatic
    fun parseJPushMessage(context: Context?, message: NotificationMessage?, report: Boolean) {
        if (message == null) {
            return
        }
        LogUtil.debug(TAG, "parseJPushMessage: $message")
        handlePushMessage(context, message.notificationExtras, message.notificationId, report, true)
    }

    fun dispatchFreeMessages(context: Context) {
        // Each call starts a new thread, so loading and all dispatch for stored messages run off
        // the caller's thread.
        Thread { loadFreeMessages(context) }.start()
    }

    private fun loadFreeMessages(context: Context) {
        // A null list means nothing is replayed.
        val messages: List<ToFreeMessage>? = ZhiDaoHaoProxy.getFreeMessages()
        if (messages != null) {
            for (message in messages) {
                // Each stored message maps xxid to the id and xxnr to the extras, and is reported
                // only when tzlbs equals "0".
                parseJPushMessage(context, NotificationMessage().apply {
                    notificationId = message.xxid
                    notificationExtras = message.xxnr
                }, "0" == message.tzlbs)
            }
        }
    }
}
