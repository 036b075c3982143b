/*
 * Supplies the ZhiDaoHaoProxy callbacks: base request headers, link navigation, analytics records
 * for notification events, and EventBus posts when messages or dialogs change.
 */
package com.rensarix.business_common.helper

import android.content.Context
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean
import org.greenrobot.eventbus.EventBus

/**
 * 智道消息业务回调实现
 *
 * 实现 {@link ZhiDaoHaoProxy.ProxyListener} 接口，
 * 处理跳转、埋点、消息刷新和通知弹窗事件。
 */
class ZhiDaoCallbackImpl(
    private val context: Context
) : ZhiDaoHaoProxy.ProxyListener {

    override fun getHeaders(): Map<String, String> {
        return BaseReq.getBaseReqMap()
    }

    /**
     * Navigates to lj and returns 0 whatever the navigation does.
     */
    override fun getStatus(context: Context, lj: String): Int {
        RouterUtils.navigateToLink(context, lj)
        return 0
    }

    override fun onNotify(
        jgid: String,
        xxid: String,
        type: String,
        code: String,
        lx: String
    ) {
        val time = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        // Type ZDH1 records 0003 with lx; other types record ids and channel, 0004 when code is
        // "1" and 0005 otherwise, e.g. type ZDH2 with code "1" logs f=ZDH under 0004, while other
        // types keep their own name.
        if ("ZDH1" == type) {
            AnalysisLogger.logAndRecord(
                "008", "0003",
                "t1=$time;uid=${UserSession.getUserId()};xxls=$lx"
            )
        } else {
            val channelType = if ("ZDH2" == type) "ZDH" else type
            if ("1" == code) {
                AnalysisLogger.logAndRecord(
                    "008", "0004",
                    "t1=$time;f=$channelType;uid=${UserSession.getUserId()};jgid=$jgid;xxid=$xxid"
                )
            } else {
                AnalysisLogger.logAndRecord(
                    "008", "0005",
                    "t1=$time;f=$channelType;uid=${UserSession.getUserId()};jgid=$jgid;xxid=$xxid"
                )
            }
        }
    }

    override fun onRefresh() {
        // 消息数据变化通知
        EventBus.getDefault().post(EventMessage<Any>(200, null))
    }

    override fun onDialog(bean: ZhiDaoNotificationDialogBean) {
        // 通知弹窗数据变化通知
        EventBus.getDefault().post(EventMessage(400, bean))
    }

    /**
     * Empty, so the welcome and stage callbacks have no effect here.
     */
    override fun onWelcomeUpdated() {
    }

    override fun onStageChanged() {

    }
}
