/*
 * Connects the DisplayBlock library to the app. init registers one listener that turns library
 * callbacks into app actions: logout, link navigation, base request parameters, EventBus posts and
 * analytics records, so callbacks reach the app only after init has run. refresh passes the
 * current session credentials to the library and, when logged in, applies the stored block cap.
 * The remaining methods forward block lists to and from the library.
 */
package com.rensarix.business_common.helper

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.rensarix.displayblock.DisplayBlock
import com.rensarix.displayblock.bean.DisplayBlockBean
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.support.AppPaths
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.ljctemp.UserModuleProvider
import com.quaravel.libs.common.event.EventMessage
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * 系统通知多块通知处理类
 */
object DisplayBlockManager {

    fun init(context: Context) {
        DisplayBlock.init(context, object : DisplayBlock.Listener {
            // Any result triggers logout; code and msg are not inspected.
            override fun onResult(code: String, msg: String) {
                ARouter.getInstance()
                    .navigation(UserModuleProvider::class.java)
                    .logout(context)
            }

            // Always reports 0, whatever the navigation did with the link.
            override fun resolveCode(context: Context, lj: String): Int {
                RouterUtils.navigateToLink(context, lj)
                return 0
            }

            override fun getParams(): MutableMap<String, String>? {
                // Library requests carry the same base parameter map that BaseReq builds for other
                // requests.
                return BaseReq.getBaseReqMap()
            }

            override fun onFinished() {
                // Posts event 221 with true, while onBlockReceived posts 221 with null, so
                // subscribers can tell the two cases apart by the payload.
                EventBus.getDefault().post(EventMessage(221, true))
            }

            override fun onError(zskId: String) {

            }

            // Example: type "ZDH1" records 0003 with f=ZDH and ignores code. Type "ZDH2" with code
            // "1" records 0004 with f=ZDH. Any other type with code "0" records 0005 with f set to
            // that type unchanged.
            override fun onPayload(jgid: String, xxid: String, type: String, code: String) {
                // The time is taken when the callback runs.
                val time = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                var channelType = type
                when (type) {
                    "ZDH1" -> {
                        AnalysisLogger.logAndRecord(
                            "008",
                            "0003",
                            "t1=${time};f=ZDH;uid=${UserSession.getUserId()};jgid=${jgid};xxid=${xxid}"
                        )
                    }
                    else -> {
                        if(channelType == "ZDH2") channelType="ZDH"
                        if(code=="1"){
                            AnalysisLogger.logAndRecord(
                                "008",
                                "0004",
                                "t1=${time};f=${channelType};uid=${UserSession.getUserId()};jgid=${jgid};xxid=${xxid}"
                            )
                        }else{
                            AnalysisLogger.logAndRecord(
                                "008",
                                "0005",
                                "t1=${time};f=${channelType};uid=${UserSession.getUserId()};jgid=${jgid};xxid=${xxid}"
                            )
                        }
                    }
                }
            }

            override fun onBlockReceived(bean: DisplayBlockBean) {
                // Wraps the block in a dialog bean with a fresh random id and the current time,
                // with null jgid and xxid becoming empty strings, and posts it as event 400.
                EventBus.getDefault().post(
                    EventMessage(
                        400,
                        ZhiDaoNotificationDialogBean(
                            UUID.randomUUID().toString(),
                            AppPaths.userDataRoot,
                            System.currentTimeMillis(),
                            bean.jgid ?: "",
                            bean.xxid ?: "",
                            "0",
                            bean.tcmbId,
                            bean.bt,
                            bean.nr,
                            "",
                            bean.lj,
                            null,
                            bean.mblj,
                            "",
                            ""
                        )
                    )
                )
                // Posted after the 400 event, so subscribers to 221 see the dialog event first.
                EventBus.getDefault().post(EventMessage(221, null))
            }

        })
    }

    /**
     * The count caps how many blocks show when the view sets no limit of its own.
     */
    fun setMaxCount(count: Int) {
        DisplayBlock.setMaxCount(count)
    }

    fun refresh() {
        // Each credential falls back to an empty string. The last argument prefers userDataRoot,
        // then the store's zdhid, then empty.
        DisplayBlock.syncOldBlocks(
            UserSession.getUserId() ?: "",
            UserSession.getAuthorization() ?: "",
            UserSession.getZzdm() ?: "",
            AppPaths.userDataRoot ?: UserSession.getStoreInfo()?.zdhid ?: ""
        )
        if (UserSession.isLoggedIn()) {//已登录
            // The cap is read from the "displayBlockMax" key only when logged in. A logged-out
            // refresh leaves the previously set cap in place.
            setMaxCount(KvStore.getDefaultStore().decodeInt("displayBlockMax"))
        }
    }

    fun getBlocks(): List<DisplayBlockBean> {
        // A null result from the library becomes an empty list.
        return DisplayBlock.getBlocks() ?: emptyList()
    }

    fun clear() {
        DisplayBlock.clearBlocks()
    }

    fun setBlocks(list: List<DisplayBlockBean>) {
        // Copies into a new mutable list, because the library call takes a MutableList.
        DisplayBlock.saveBlocks(list.toMutableList())
    }

}
