/*
 * Wraps the message proxy for the logged-in store. init registers a callback and then pushes the
 * current user and store fields. Later calls save messages and notification dialogs through the
 * same proxy, or read and remove them. The proxy gets user fields only when syncUserInfo runs, so
 * it must be called again after the session changes for the proxy to see new values. The welcome
 * switch is read from the key-value store during sync, but setMessageTipEnabled only pushes it to
 * the proxy.
 */
package com.rensarix.business_common.helper

import android.content.Context
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.support.AppPaths
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.business_common.R
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean
import java.util.Date

/**
 * 智道消息通知助手
 *
 * 管理智道消息模块的初始化、用户信息同步和消息生成。
 */
object ZhiDaoNotifier {

    /**
     * 初始化智道消息代理，注册回调监听器，并同步用户信息。
     */
    fun init(context: Context) {
        ZhiDaoHaoProxy.init(
            context,
            ZhiDaoCallbackImpl(context),
            true, 
            true, 
            true, 
            true, 
            true
        )

        // Syncing right after init gives the proxy user data before any message is saved.
        syncUserInfo()
    }

    /**
     * 同步当前登录用户信息到消息代理。
     */
    fun syncUserInfo() {
        // Each missing value becomes an empty string, so the proxy always receives five non-null
        // strings.
        val userId = UserSession.getUserId() ?: ""
        val zdhid = UserSession.getStoreInfo()?.zdhid ?: ""
        val dpid = UserSession.getStoreInfo()?.dpid ?: ""
        val mdmc = UserSession.getStoreInfo()?.mdmc ?: ""
        val txUrl = UserSession.getStoreInfo()?.txUrl ?:""

        ZhiDaoHaoProxy.saveUserInfo(userId, zdhid, dpid, mdmc, txUrl)

        // 消息提示开关，默认开启
        val enable = KvStore.getDefaultStore()?.decodeBool("key_zhidao_message_tip", true) ?: true
        // If the default store is unavailable, the switch falls back to true, the same as when the
        // key is missing.
        ZhiDaoHaoProxy.setShowWelcome(enable)
    }

    /**
     * 获取当前未读消息数量。
     */
    fun getUnreadCount(): Int {
        return ZhiDaoHaoProxy.getUnreadCount()
    }

    /**
     * 发送测试消息。
     */
    fun sendTestMessage() {
        // The third field takes the user data root path here, where sendBranchMessages passes the
        // branch jgid. The timestamp is the current time formatted as year/month/day
        // hour:minute:second.
        val testMessage = ZhiDaoMessageBean(
            "test_msgId_00", UserSession.getUserId(), AppPaths.userDataRoot,
            "13", "小助手知知", "欢迎使用${BaseCleanApplication.application.getString(R.string.res_app_name)}，我是你的小助手知知",
            "", "", DateUtils2.formatDate(Date(), "yyyy/MM/dd HH:mm:ss"),
            "N", "通知", null, true
        )
        ZhiDaoHaoProxy.saveMessage(testMessage)
    }

    /**
     * 开店成功后写入收款引导消息、公众号关注消息和公众号绑定通知弹窗。
     */
    fun sendBranchMessages(jgid: String) {
        // All three records use fixed ids and the same jgid. The two messages use the same time
        // format as the test message, while the dialog takes the current epoch milliseconds.
        val collectionMessage = ZhiDaoMessageBean(
            "branch_msgId_00", UserSession.getUserId(), jgid,
            "13", "开店成功",
            "恭喜老板开店成功，现在就可以收款啦~点此进入，还可以将收款码保存并打印出来进行收款哦！",
            "hyx://yunfan.example/CollectionCodePage", "",
            DateUtils2.formatDate(Date(), "yyyy/MM/dd HH:mm:ss"),
            "H", "通知"
        )
        ZhiDaoHaoProxy.saveMessage(collectionMessage)
        val officialAccountMessage = ZhiDaoMessageBean(
            "branch_msgId_01", UserSession.getUserId(), jgid,
            "13", "关注官方公众号",
            "关注云帆官方公众号，不错过每一条消息。",
            "hyx://HYXBindWxgzhPage",
            "https://files.yunfan.example/app-file/files/fastdfs/showImage?path=M00/02/D3/CmUCDGHWnk6AVkTpAAKS1qnNF5k868.png",
            DateUtils2.formatDate(Date(), "yyyy/MM/dd HH:mm:ss"),
            "Y", "通知"
        )
        ZhiDaoHaoProxy.saveMessage(officialAccountMessage)
        val notification = ZhiDaoNotificationDialogBean(
            "branch_msgId_02", jgid, System.currentTimeMillis(), "", "",
            "0", "fe11600e-100f-4947-b843-19a2103b2dad", "", "", "",
            "",null, "https://m.yunfan.example/pjsvr-app-web/assets/html/appserver/bind/wechat_official_account_bind.html", "", ""
        )
        ZhiDaoHaoProxy.saveDialog(notification)
    }

    /**
     * 获取智道通知弹窗列表。
     */
    fun getNotifications(): List<ZhiDaoNotificationDialogBean> {
        return ZhiDaoHaoProxy.getDialogs()
    }

    /**
     * 删除指定的通知弹窗。
     * @param id 通知ID
     */
    fun deleteNotification(id: String) {
        ZhiDaoHaoProxy.removeDialog(id)
    }

    /**
     * 设置消息提示开关状态。
     * @param enabled true-启用提示，false-禁用提示
     */
    fun setMessageTipEnabled(enabled: Boolean) {
        // This changes only the proxy state. The KvStore key read in syncUserInfo is not written,
        // so a later sync applies the stored value again.
        ZhiDaoHaoProxy.setShowWelcome(enabled)
    }
}
