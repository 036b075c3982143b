/*
 * Wraps the Room database singleton with calls keyed by the session values in CoreConfig, so
 * userId, zdhId and chatId must be set before querying. Every method goes through getDatabase and
 * each DAO accessor with safe calls, so when no instance exists reads return null and writes do
 * nothing. markAllAsRead and the unread counters combine three tables: message rows with a hasRead
 * flag, chat rows with a hasRead flag and hao info rows with an unReadCount. parseTime is a
 * standalone helper for text timestamps in a dash or slash layout.
 */
package com.rensarix.zhidao_core.data

import com.rensarix.zhidao_core.bean.ChatInfo
import com.rensarix.zhidao_core.bean.ToFreeMessage
import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo
import com.rensarix.zhidao_core.bean.ZhiDaoMainStageBean
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean
import com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean
import com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
import java.text.SimpleDateFormat
import java.util.Locale

object ZhiDaoRepository {

    private fun getDatabase(): ZhiDaoHaoDataBase? {
        return ZhiDaoHaoDataBase.getInstance()
    }

    fun getZhiDaoHaoList(): List<ZhiDaoHaoInfo>? {
        // Hao info queries are keyed by CoreConfig.chatId, not zdhId.
        return getDatabase()?.haoDao?.queryList(CoreConfig.userId, CoreConfig.chatId)
    }

    fun getZhiDaoHaoInfo(zdhId: String): ZhiDaoHaoInfo? {
        return getDatabase()?.haoDao?.queryOne(CoreConfig.userId, zdhId, CoreConfig.chatId)
    }

    fun saveZhiDaoHaoInfo(info: ZhiDaoHaoInfo) {
        getDatabase()?.haoDao?.insert(info)
    }

    fun markZhiDaoHaoRead(zdhId: String) {
        val info = getZhiDaoHaoInfo(zdhId)
        if (info != null) {
            // Only the counter is cleared; the row is written back through insert, the same call
            // used for new rows.
            info.unReadCount = 0
            saveZhiDaoHaoInfo(info)
        }
    }

    fun saveFreeMessage(msg: ToFreeMessage) {
        getDatabase()?.freeMessageDao?.insert(msg)
    }

    fun getFreeMessages(): List<ToFreeMessage>? {
        // Free messages are filtered by CoreConfig.zdhId.
        return getDatabase()?.freeMessageDao?.queryByJsZdhId(CoreConfig.zdhId)
    }

    fun removeFreeMessage(id: Int) {
        getDatabase()?.freeMessageDao?.deleteById(id)
    }

    fun saveNotificationDialog(bean: ZhiDaoNotificationDialogBean) {
        getDatabase()?.notificationDao?.insert(bean)
    }

    fun getNotificationDialogs(): List<ZhiDaoNotificationDialogBean>? {
        return getDatabase()?.notificationDao?.findList(CoreConfig.zdhId)
    }

    fun deleteNotificationDialog(id: String) {
        getDatabase()?.notificationDao?.delete(id)
    }

    fun saveWelcomeBean(bean: ZhiDaoWelcomeBean) {
        getDatabase()?.welcomeDao?.insert(bean)
    }

    fun updateWelcomeBean(bean: ZhiDaoWelcomeBean) {
        getDatabase()?.welcomeDao?.update(bean)
    }

    fun getWelcomeBeans(): List<ZhiDaoWelcomeBean>? {
        return getDatabase()?.welcomeDao?.findByUid(CoreConfig.userId)
    }

    fun getWelcomeBean(tpid: String): ZhiDaoWelcomeBean? {
        return getDatabase()?.welcomeDao?.findByUidAndTpid(CoreConfig.userId, tpid)
    }

    fun deleteWelcomeByTpid(tpid: String) {
        getDatabase()?.welcomeDao?.deleteByUidAndTpid(CoreConfig.userId, tpid)
    }

    fun deleteWelcomeBeans() {
        getDatabase()?.welcomeDao?.deleteByUid(CoreConfig.userId)
    }

    fun clearWelcomeBeans() {
        getDatabase()?.welcomeDao?.deleteAll()
    }

    fun getMessages(): List<ZhiDaoMessageBean>? {
        return getDatabase()?.messageDao?.findListOther(CoreConfig.userId, CoreConfig.zdhId)
    }

    fun getGroupMessages(groupId: String): List<ZhiDaoMessageBean>? {
        // An empty group id returns null without touching the database.
        if (groupId.isEmpty()) return null
        return getDatabase()?.messageDao?.findListFiltered(CoreConfig.userId, CoreConfig.zdhId, groupId)
    }

    fun getMessageByXxid(xxid: String): ZhiDaoMessageBean? {
        return getDatabase()?.messageDao?.findOne(xxid)
    }

    fun getGroupedMessages(): List<ZhiDaoMessageBean>? {
        return getDatabase()?.messageDao?.findListAlt(CoreConfig.userId, CoreConfig.zdhId)
    }

    fun saveMessages(beans: List<ZhiDaoMessageBean>?) {
        getDatabase()?.messageDao?.insertAll(beans)
    }

    fun saveMessage(bean: ZhiDaoMessageBean) {
        getDatabase()?.messageDao?.insert(bean)
    }

    fun deleteGroupMessages(groupId: String) {
        getDatabase()?.messageDao?.deleteByPair(CoreConfig.userId, groupId)
    }

    fun deleteMessage(xxid: String?) {
        getDatabase()?.messageDao?.deleteOne(xxid)
    }

    /**
     * Marks every unread message, chat row and hao info as read and returns the marked message
     * xxids joined by commas, e.g. unread "a" and "b" give "a,b"; returns an empty string when
     * nothing was unread or no database exists.
     */
    fun markAllAsRead(): String {
        var xxids = ""
        getDatabase()?.messageDao?.findList(CoreConfig.userId, CoreConfig.zdhId)?.forEach {
            if (!it.hasRead) {
                it.hasRead = true
                saveMessage(it)
                // The comma is added only before the second and later ids, so no leading separator
                // appears.
                xxids += if (xxids.isNotEmpty()) "," + it.xxid else it.xxid
            }
        }

        // Chat rows are looked up with CoreConfig.chatId as the second key; their ids do not go
        // into the returned xxids string.
        getDatabase()?.chatDao?.queryByUidAndZdhId(CoreConfig.userId, CoreConfig.chatId)?.forEach {
            if (!it.hasRead) {
                it.hasRead = true
                getDatabase()?.chatDao?.insert(it)
            }
        }

        // Zeroes hao counters only where nonzero, avoiding writes for rows already at 0.
        getDatabase()?.haoDao?.queryList(CoreConfig.userId, CoreConfig.chatId)?.forEach {
            if (it.unReadCount != 0) {
                it.unReadCount = 0
                getDatabase()?.haoDao?.insert(it)
            }
        }
        return xxids
    }

    /**
     * Sum of unread message rows and hao unReadCount values; chat rows are not counted.
     */
    fun countUnreadTotal(): Int {
        var count = countUnreadMessages()
        count += countUnreadFromHaoInfos()
        return count
    }

    fun countUnreadMessages(): Int {
        val messages = getDatabase()?.messageDao?.findList(CoreConfig.userId, CoreConfig.zdhId)
        var count = 0
        // A null list, such as when no database exists, yields 0 instead of an error.
        messages?.let { msgs ->
            for (i in msgs.indices) {
                val msg = msgs[i]
                if (!msg.hasRead) {
                    count++
                }
            }
            return count
        }
        return 0
    }

    fun countUnreadFromHaoInfos(): Int {
        val haoInfos = getDatabase()?.haoDao?.queryList(CoreConfig.userId, CoreConfig.chatId)
        var total = 0
        // Adds raw counters, so e.g. rows with 2 and 3 give 5.
        haoInfos?.forEach { it ->
            total += it.unReadCount
        }
        return total
    }

    fun parseTime(dateStr: String?): Long {
        if (dateStr.isNullOrEmpty()) return 0L
        // A dash anywhere selects the dash layout; any other string is parsed with slashes, and a
        // mismatch falls to the catch and yields 0.
        val pattern = if (dateStr.contains("-")) {
            "yyyy-MM-dd HH:mm:ss"
        } else {
            "yyyy/MM/dd HH:mm:ss"
        }
        // A new formatter per call keeps this usable from several threads, since SimpleDateFormat
        // instances are not thread-safe.
        val format = SimpleDateFormat(pattern, Locale.CHINESE)
        return try {
            format.parse(dateStr).time
        } catch (e: Exception) {
            0L
        }
    }

    // Mainstage
    fun saveMainStage(bean: ZhiDaoMainStageBean) {
        getDatabase()?.mainStageDao?.insert(bean)
    }

    fun getMainStages(uid: String): List<ZhiDaoMainStageBean>? {
        return getDatabase()?.mainStageDao?.queryByUid(uid)
    }

    fun deleteMainStage(tpid: String) {
        getDatabase()?.mainStageDao?.deleteByTpid(tpid)
    }

    fun updateMainStage(bean: ZhiDaoMainStageBean) {
        getDatabase()?.mainStageDao?.update(bean)
    }

    // ChatInfo
    fun getChatInfo(id: String): ChatInfo? {
        return getDatabase()?.chatDao?.queryByMsgId(id)
    }

    fun deleteChatInfo(id: String) {
        getDatabase()?.chatDao?.deleteByMsgId(id)
    }

    /**
     * beforeTime and limit go to the DAO unchanged; the user comes from CoreConfig.userId while
     * zdhId is taken from the argument.
     */
    fun getChatHistory(zdhId: String, beforeTime: String, limit: Int): List<ChatInfo>? {
        return getDatabase()?.chatDao?.queryByUidAndZdhIdBeforeTime(CoreConfig.userId, zdhId, beforeTime, limit)
    }

    fun saveChatInfo(chatInfo: ChatInfo) {
        getDatabase()?.chatDao?.insert(chatInfo)
    }

    fun deleteChatsForZdh(zdhId: String) {
        getDatabase()?.chatDao?.deleteByUidAndZdhId(CoreConfig.userId, zdhId)
    }
}
