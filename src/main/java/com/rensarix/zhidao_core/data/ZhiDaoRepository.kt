/*
 * Wraps the Room database singleton so callers never touch DAOs directly. Each method fetches the
 * instance through getDatabase and uses ?. chains, so a missing database or DAO makes writes do
 * nothing and reads return null. Most queries are scoped by CoreConfig.userId, deviceId or
 * channel, so those fields must be filled before calls. Messages, hao entries, welcome beans,
 * notification dialogs, mainstage rows and ChatInfo history each go through their own DAO.
 * markAllAsRead and the count methods combine several of these tables.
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
        return getDatabase()?.haoDao?.queryList(CoreConfig.userId, CoreConfig.deviceId)
    }

    fun getZhiDaoHaoInfo(zdhId: String): ZhiDaoHaoInfo? {
        return getDatabase()?.haoDao?.queryOne(CoreConfig.userId, zdhId, CoreConfig.deviceId)
    }

    fun saveZhiDaoHaoInfo(info: ZhiDaoHaoInfo) {
        getDatabase()?.haoDao?.insert(info)
    }

    /**
     * Loads the row for the current user and device, zeroes unReadCount and writes it back through
     * insert. An unknown zdhId is ignored.
     */
    fun markZhiDaoHaoRead(zdhId: String) {
        val info = getZhiDaoHaoInfo(zdhId)
        if (info != null) {
            info.unReadCount = 0
            saveZhiDaoHaoInfo(info)
        }
    }

    fun saveFreeMessage(msg: ToFreeMessage) {
        getDatabase()?.welcomeDao?.insert(msg)
    }

    fun getFreeMessages(): List<ToFreeMessage>? {
        return getDatabase()?.welcomeDao?.queryByJsZdhId(CoreConfig.channel)
    }

    fun removeFreeMessage(id: Int) {
        getDatabase()?.welcomeDao?.deleteById(id)
    }

    fun saveNotificationDialog(bean: ZhiDaoNotificationDialogBean) {
        getDatabase()?.notificationDao?.insert(bean)
    }

    fun getNotificationDialogs(): List<ZhiDaoNotificationDialogBean>? {
        return getDatabase()?.notificationDao?.findList(CoreConfig.channel)
    }

    fun deleteNotificationDialog(id: String) {
        getDatabase()?.notificationDao?.delete(id)
    }

    fun saveWelcomeBean(bean: ZhiDaoWelcomeBean) {
        getDatabase()?.messageDao?.insert(bean)
    }

    /**
     * Passes the bean to messageDao.update. LaunchImageCache calls this to store a newly set
     * localPath.
     */
    fun deleteWelcomeBean(bean: ZhiDaoWelcomeBean) {
        getDatabase()?.messageDao?.update(bean)
    }

    fun getWelcomeBeans(): List<ZhiDaoWelcomeBean>? {
        return getDatabase()?.messageDao?.findByUid(CoreConfig.userId)
    }

    fun getWelcomeBean(tpid: String): ZhiDaoWelcomeBean? {
        return getDatabase()?.messageDao?.findByUidAndTpid(CoreConfig.userId, tpid)
    }

    fun deleteWelcomeByTpid(tpid: String) {
        getDatabase()?.messageDao?.deleteByUidAndTpid(CoreConfig.userId, tpid)
    }

    fun deleteWelcomeBeans() {
        getDatabase()?.messageDao?.deleteByUid(CoreConfig.userId)
    }

    fun clearWelcomeBeans() {
        getDatabase()?.messageDao?.deleteAll()
    }

    fun getMessages(): List<ZhiDaoMessageBean>? {
        return getDatabase()?.chatDao?.findListOther(CoreConfig.userId, CoreConfig.channel)
    }

    fun getGroupMessages(groupId: String): List<ZhiDaoMessageBean>? {
        if (groupId.isEmpty()) return null
        return getDatabase()?.chatDao?.findListFiltered(CoreConfig.userId, CoreConfig.channel, groupId)
    }

    fun getMessageByXxid(xxid: String): ZhiDaoMessageBean? {
        return getDatabase()?.chatDao?.findOne(xxid)
    }

    fun getUnreadMessages(): List<ZhiDaoMessageBean>? {
        return getDatabase()?.chatDao?.findListAlt(CoreConfig.userId, CoreConfig.channel)
    }

    fun saveMessages(beans: List<ZhiDaoMessageBean>?) {
        getDatabase()?.chatDao?.insertAll(beans)
    }

    fun saveMessage(bean: ZhiDaoMessageBean) {
        getDatabase()?.chatDao?.insert(bean)
    }

    fun markGroupRead(groupId: String) {
        getDatabase()?.chatDao?.deleteByPair(CoreConfig.userId, groupId)
    }

    fun deleteMessage(xxid: String?) {
        getDatabase()?.chatDao?.deleteOne(xxid)
    }

    /**
     * Marks unread data as read in three passes. It returns the xxids of the chat messages it
     * changed, joined by commas: unread A and B give "A,B", and none gives an empty string.
     */
    fun markAllAsRead(): String {
        var xxids = ""
        // Only unread rows are written back, so messages that are already read cause no write.
        getDatabase()?.chatDao?.findList(CoreConfig.userId, CoreConfig.channel)?.forEach {
            if (!it.hasRead) {
                it.hasRead = true
                saveMessage(it)
                xxids += if (xxids.isNotEmpty()) "," + it.xxid else it.xxid
            }
        }

        // ChatInfo rows are queried by userId and deviceId, and each unread one is saved back
        // through insert.
        getDatabase()?.mainStageDao?.queryByUidAndZdhId(CoreConfig.userId, CoreConfig.deviceId)?.forEach {
            if (!it.hasRead) {
                it.hasRead = true
                getDatabase()?.mainStageDao?.insert(it)
            }
        }

        // Unread counts on hao entries are reset here, but their ids are not added to the returned
        // string.
        getDatabase()?.haoDao?.queryList(CoreConfig.userId, CoreConfig.deviceId)?.forEach {
            if (it.unReadCount != 0) {
                it.unReadCount = 0
                getDatabase()?.haoDao?.insert(it)
            }
        }
        return xxids
    }

    /**
     * Adds the unread chat messages to the stored unReadCount of each hao entry. Three unread
     * messages plus hao counts of 2 and 1 give 6.
     */
    fun countUnreadTotal(): Int {
        var count = countUnreadMessages()
        count += countUnreadFromHaoInfos()
        return count
    }

    fun countUnreadMessages(): Int {
        val messages = getDatabase()?.chatDao?.findList(CoreConfig.userId, CoreConfig.channel)
        var count = 0
        messages?.let { msgs ->
            for (i in msgs.indices) {
                val msg = msgs[i]
                if (!msg.hasRead) {
                    count++
                }
            }
            return count
        }
        // A missing message list counts as zero.
        return 0
    }

    fun countUnreadFromHaoInfos(): Int {
        val haoInfos = getDatabase()?.haoDao?.queryList(CoreConfig.userId, CoreConfig.deviceId)
        var total = 0
        haoInfos?.forEach { it ->
            total += it.unReadCount
        }
        return total
    }

    /**
     * Returns epoch milliseconds in the device's default time zone. Any "-" selects the dashed
     * pattern, otherwise slashes are expected. Null, empty or unparsable input gives 0.
     */
    fun parseTime(dateStr: String?): Long {
        if (dateStr.isNullOrEmpty()) return 0L
        val pattern = if (dateStr.contains("-")) {
            "yyyy-MM-dd HH:mm:ss"
        } else {
            "yyyy/MM/dd HH:mm:ss"
        }
        // A new formatter per call means no SimpleDateFormat instance is shared across threads.
        val format = SimpleDateFormat(pattern, Locale.CHINESE)
        return try {
            format.parse(dateStr).time
        } catch (e: Exception) {
            0L
        }
    }

    // Mainstage
    fun saveMainStage(bean: ZhiDaoMainStageBean) {
        // Mainstage beans go through jhDao, while the ChatInfo methods below use mainStageDao.
        getDatabase()?.jhDao?.insert(bean)
    }

    fun getMainStages(uid: String): List<ZhiDaoMainStageBean>? {
        return getDatabase()?.jhDao?.queryByUid(uid)
    }

    fun deleteMainStage(tpid: String) {
        getDatabase()?.jhDao?.deleteByTpid(tpid)
    }

    fun updateMainStage(bean: ZhiDaoMainStageBean) {
        getDatabase()?.jhDao?.update(bean)
    }

    // ChatInfo
    fun getChatInfo(id: String): ChatInfo? {
        return getDatabase()?.mainStageDao?.queryByMsgId(id)
    }

    fun deleteChatInfo(id: String) {
        getDatabase()?.mainStageDao?.deleteByMsgId(id)
    }

    /**
     * beforeTime and limit are passed unchanged to the DAO query, together with the current
     * userId.
     */
    fun getChatHistory(zdhId: String, beforeTime: String, limit: Int): List<ChatInfo>? {
        return getDatabase()?.mainStageDao?.queryByUidAndZdhIdBeforeTime(CoreConfig.userId, zdhId, beforeTime, limit)
    }

    fun saveChatInfo(chatInfo: ChatInfo) {
        getDatabase()?.mainStageDao?.insert(chatInfo)
    }

    fun deleteChatsForZdh(zdhId: String) {
        // Scoped to the current userId, so another user's rows for the same zdhId are not
        // targeted.
        getDatabase()?.mainStageDao?.deleteByUidAndZdhId(CoreConfig.userId, zdhId)
    }
}
