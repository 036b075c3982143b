/*
 * Turns pushed JSON messages into stored app data: notices, chat entries, dialogs, display blocks,
 * main stages and welcome images, and tells the app through two callback interfaces. Everything
 * lives in the companion object and shares process-wide state: CoreConfig, the single
 * ProxyListener and the recentMessages map. init must run before anything else, and saveUserInfo
 * before messages arrive, because handleMessage reads the account ids at receipt time.
 * handleMessage parses the envelope, drops duplicates, parks messages meant for another account,
 * and applies any base64 control payload. It then runs the dialog, display and welcome steps
 * before routing the e payload by type to handleMessages or handleContacts. The public helpers
 * read or prune what those steps stored.
 */
package com.rensarix.zhidao_core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.utils.Base64Utils
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.displayblock.DisplayBlock
import com.rensarix.displayblock.bean.DisplayBlockBean
import com.rensarix.zhidao_core.bean.ChatInfo
import com.rensarix.zhidao_core.bean.ChatMediaInfo
import com.rensarix.zhidao_core.bean.ChatRevertBean
import com.rensarix.zhidao_core.bean.ControlObjBean
import com.rensarix.zhidao_core.bean.PushEncryptMessage
import com.rensarix.zhidao_core.bean.ToFreeMessage
import com.rensarix.zhidao_core.bean.ZhiDaoContactBean
import com.rensarix.zhidao_core.bean.ZhiDaoContactSubBean
import com.rensarix.zhidao_core.bean.ZhiDaoControlBean
import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo
import com.rensarix.zhidao_core.bean.ZhiDaoMainStageBean
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean
import com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.LaunchImageCache
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Has no instance members, so nothing depends on creating an instance; callers go through the
 * companion functions.
 */
class ZhiDaoHaoProxy {

    /**
     * Passed fresh into each handleMessage call, unlike ProxyListener, so different callers can
     * react differently to the same kind of message.
     */
    interface MessageCallBack {
        /**
         * Receives a title and content for user-visible display; handleMessage calls it only when
         * its showMessage argument is true.
         */
        fun onShowMessage(context: Context?, title: String?, content: String?)
        fun onMessage(message: PushEncryptMessage)
        /**
         * The flag is true when the message also carried an e payload.
         */
        fun onCount(id: String, flag: Boolean)
    }

    /**
     * One process-wide instance, held in the companion; every call on it is null-safe, so with no
     * listener set, processing still stores data but notifies nobody.
     */
    interface ProxyListener {
        fun onRefresh()
        fun onDialog(dialog: ZhiDaoNotificationDialogBean)
        fun onWelcomeUpdated()
        fun onStageChanged()
        /**
         * handleContacts reads the "appid" entry to choose a field, and updateWelcome sends these
         * as request headers; a null map becomes an empty one there.
         */
        fun getHeaders(): Map<String, String>?
        fun getStatus(context: Context, code: String): Int
        fun onNotify(jgid: String, xxid: String, type: String, status: String, extra: String)
    }

    companion object {
        /**
         * Replaced by setListener or init; only the latest instance receives refresh, dialog,
         * stage and welcome events.
         */
        private var listener: ProxyListener? = null
        /**
         * Key is the message id a joined with the zdhId active at receipt, and the value is the
         * receive time in milliseconds. The same message therefore counts as new for each account.
         */
        private val recentMessages = mutableMapOf<String, Long>()

        fun getListener() = listener

        fun setListener(listener: ProxyListener?) {
            Companion.listener = listener
        }

        /**
         * Returns the live map itself, so entries a caller removes here are no longer treated as
         * duplicates.
         */
        fun getRecentMessages() = recentMessages

        /**
         * The database is initialised first and CoreConfig.context is set here. Later repository
         * calls, the SharedPreferences lookup and updateWelcome depend on both.
         */
        fun init(
            context: Context,
            listener: ProxyListener,
            firstRun: Boolean,
            soundEnabled: Boolean,
            vibrateEnabled: Boolean,
            notifyEnabled: Boolean,
            autoLogin: Boolean
        ) {
            ZhiDaoHaoDataBase.init(context)
            CoreConfig.context = context
            setListener(listener)
            CoreConfig.firstRun = firstRun
            CoreConfig.soundEnabled = soundEnabled
            CoreConfig.vibrateEnabled = vibrateEnabled
            CoreConfig.notifyEnabled = notifyEnabled
            CoreConfig.autoLogin = autoLogin
        }

        /**
         * handleMessage compares zdhId against d1 and uses it in dedup keys.
         */
        fun saveUserInfo(uid: String, zdhId: String, chatId: String, zdhMc: String, txurl: String) {
            // userId is also appended to every main-stage tpid and set as uid on welcome beans, so
            // switching users here separates their stored stages.
            CoreConfig.userId = uid
            CoreConfig.zdhId = zdhId
            CoreConfig.chatId = chatId
            CoreConfig.zdhMc = zdhMc
            CoreConfig.avatarUrl = txurl
        }

        /**
         * Any exception in parsing or routing is caught and printed here. A malformed payload is
         * dropped without a callback, and any steps that ran before the failure keep their
         * effects.
         */
        fun handleMessage(id: Int, data: String, showMessage: Boolean, callBack: MessageCallBack) {
            try {
                val gson = Gson()
                val encryptMessage = gson.fromJson(data, PushEncryptMessage::class.java)
                val message = encryptMessage.replaceEncryptStr()
                // Only types 12, 13 and 15 pass through the duplicate check; type 23 reaches
                // handleMessages without it.
                if (message.b == "12" || message.b == "13" || message.b == "15") {
                    // Drop duplicates of messages already received within the last hour
                    if (recentMessages.containsKey(message.a + CoreConfig.zdhId)) {
                        return
                    }
                    // Purges entries older than 1000 * 60 * 60 = 3,600,000 ms. This runs only when
                    // a new message of these types passes the check above.
                    val iterator = recentMessages.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val recentTime = entry.value
                        if (System.currentTimeMillis() - recentTime > 1000L * 60 * 60) {
                            iterator.remove()
                        }
                    }
                    // Recorded before any further parsing, so a message that fails later is still
                    // treated as seen for the next hour.
                    recentMessages[message.a + CoreConfig.zdhId] = System.currentTimeMillis()
                }
                // Messages for another account are kept until that account is active
                if (!message.d1.isNullOrEmpty() && message.d1 != CoreConfig.zdhId && CoreConfig.zdhId.isNotEmpty()) {
                    // The stored entry holds the same id and raw data that handleMessage takes,
                    // plus "0" when showMessage was true and "1" otherwise. The check above is
                    // skipped while zdhId is empty, so before saveUserInfo every message is
                    // processed directly.
                    ZhiDaoRepository.saveFreeMessage(
                        ToFreeMessage(id, message.d1, data, if (showMessage) "0" else "1")
                    )
                    return
                }
                // Once a message is processed for the active account, any entry parked under this
                // id is removed, so it will not be listed again by getFreeMessages.
                ZhiDaoRepository.removeFreeMessage(id)
                var controlBean: ZhiDaoControlBean? = null
                var controlObjBean: ControlObjBean? = null
                // m is base64-encoded JSON. A decode or parse failure leaves controlBean null, and
                // the message continues without a control step.
                if (!message.m.isNullOrEmpty()) {
                    try {
                        controlBean = gson.fromJson(Base64Utils.decodeBase64(message.m), ZhiDaoControlBean::class.java)
                    } catch (_: Exception) {
                    }
                    if (controlBean != null) {
                        controlObjBean = processControl(gson, controlBean, message, callBack)
                    }
                }
                // Runs for every message of the active account before counting and routing. An
                // exception thrown inside it skips onCount and onMessage for this message.
                handleDialogsAndWelcome(gson, message, controlObjBean, controlBean)
                if (!message.i.isNullOrEmpty()) {
                    callBack.onCount(message.i.toString(), !message.e.isNullOrEmpty())
                }
                // A message without an e payload is handed to onMessage as it is, and nothing more
                // is done with it.
                if (message.e.isNullOrEmpty()) {
                    callBack.onMessage(message)
                    return
                }
                if (message.b == "12" || message.b == "13" || message.b == "15" || message.b == "23") {
                    // The list is mutable because handleMessages sets fields on each bean before
                    // saving them.
                    val messages = gson.fromJson<List<ZhiDaoMessageBean>>(Base64Utils.decodeBase64(message.e),MessageListType().type).toMutableList()
                     handleMessages(messages, message, callBack, showMessage)
                } else if (message.b == "11") {
                      val contacts = gson.fromJson<List<ZhiDaoContactBean>>(Base64Utils.decodeBase64(message.e), MessageContactListType().type)
                      handleContacts(gson, contacts, callBack, showMessage);
                } else {
                    callBack.onMessage(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Dispatches on the ywlx and zllx pair. A non-null result comes only from the J/02 and
         * F/02 cases; the Z, IM/00 and exception cases return null. Any other pair is forwarded
         * unchanged to onMessage before returning null.
         */
        private fun processControl(gson: Gson, controlBean: ZhiDaoControlBean, message: PushEncryptMessage, callBack: MessageCallBack): ControlObjBean? {
            try {
                if (controlBean.ywlx == "J" && controlBean.zllx == "02") {
                    val controlObjBean: ControlObjBean? = gson.fromJson(controlBean.ywcsdx, ControlObjBean::class.java)
                    handleTpidRemoval(controlObjBean)
                    return controlObjBean
                }
                if (controlBean.ywlx == "F" && controlBean.zllx == "02") {
                    val controlObjBean: ControlObjBean? = gson.fromJson(controlBean.ywcsdx, ControlObjBean::class.java)
                    handleZskDisplay(controlObjBean)
                    return controlObjBean
                }
                if (controlBean.ywlx == "Z") {
                    val stageBean: ZhiDaoMainStageBean = gson.fromJson(controlBean.ywcsdx, ZhiDaoMainStageBean::class.java)
                    handleMainStageControl(stageBean, controlBean)
                    return null
                }
                if (controlBean.ywlx == "IM" && controlBean.zllx == "00") {
                    val messageRevertBean: ChatRevertBean? = gson.fromJson(controlBean.ywcsdx, ChatRevertBean::class.java)
                    if (messageRevertBean == null) {
                        return null
                    }
                    handleRevert(messageRevertBean)
                    return null
                }
                callBack.onMessage(message)
            } catch (_: Exception) {
            }
            return null
        }

        /**
         * Without a zskid nothing happens. Otherwise the block is removed, and the DisplayBlock
         * listener's onFinished runs so the shown blocks can be reloaded.
         */
        private fun handleZskDisplay(bean: ControlObjBean?) {
            try {
                val zskId: String = bean?.zskid ?: return
                DisplayBlock.removeBlock(zskId)
                val listener = DisplayBlock.listener
                if (listener != null) {
                    listener.onFinished(
                    )
                }
            } catch (_: Exception) {
            }
        }

        /**
         * Deletes both the stored welcome row and the cached launch image under the same tpid, so
         * neither remains after the control.
         */
        private fun handleTpidRemoval(bean: ControlObjBean?) {
            try {
                val tpid = bean?.tpid
                if (tpid == null) return
                ZhiDaoRepository.deleteWelcomeByTpid(tpid)
                LaunchImageCache.deleteImage(tpid)
            } catch (_: Exception) {
            }
        }

        /**
         * tpid gets the user id appended, so a tpid "A1" for user "u9" is stored and removed as
         * "A1u9". Expired stages are pruned first, so the count read under "00" includes only
         * valid ones. onStageChanged fires for any zllx that did not throw, including a refused
         * add or an unknown code.
         */
        private fun handleMainStageControl(stageBean: ZhiDaoMainStageBean, controlBean: ZhiDaoControlBean) {
            try {
                if (stageBean.tpid.isNullOrEmpty()) return
                stageBean.tpid = stageBean.tpid + (CoreConfig.userId ?: "")
                stageBean.uid = CoreConfig.userId ?: ""
                removeInvalidMainStages()
                when (controlBean.zllx) {
                    "00" -> {
                        val stages = ZhiDaoRepository.getMainStages(CoreConfig.userId ?: "")
                        if (stageBean.tpid != null) {
                            // A new stage is saved only while 10 or fewer are already stored for
                            // this user.
                            if (stageBean.tpid.toString().isNotEmpty() && (stages?.size ?: 0) <= 10) run {
                                stageBean.initTime = System.currentTimeMillis().toString()
                                saveMainStage(stageBean)
                            }
                        }
                    }
                    "01" -> {
                        if (!stageBean.tpid.isNullOrEmpty()) {
                            stageBean.initTime = System.currentTimeMillis().toString()
                            updateMainStage(stageBean)
                        }
                    }
                    "02" -> {
                        if (!stageBean.tpid.isNullOrEmpty()) removeMainStage(stageBean.tpid.toString())
                    }
                }
                listener?.onStageChanged()
            } catch (_: Exception) {
            }
        }

        /**
         * Works in two phases. The first marks the stored chat entry as recalled (msgType "4" with
         * a notice naming the sender) and lowers the unread count. If the first phase throws, the
         * method returns before any event is posted.
         */
        private fun handleRevert(bean: ChatRevertBean) {
            val xxid = bean.xxid ?: return
            try {
                val chatBean = ZhiDaoRepository.getChatInfo(xxid)
                if (chatBean == null) return
                val hao: ZhiDaoHaoInfo? = ZhiDaoRepository.getZhiDaoHaoInfo(chatBean.zdhId ?: "")
                chatBean.msgType = "4"
                chatBean.notifyMsg = "“${hao?.mc}”撤回了一条消息"
                ZhiDaoRepository.saveChatInfo(chatBean)
                // Decrements only for an unread entry with a positive count, so the count never
                // goes below zero. The hao!! below cannot throw, because a positive count implies
                // hao is non-null.
                if (!chatBean.hasRead && (hao?.unReadCount ?: 0) > 0) {
                    hao!!.unReadCount = hao.unReadCount - 1
                    ZhiDaoRepository.saveZhiDaoHaoInfo(hao)
                }
            } catch (_: Exception) {
                return
            }
            // Reads the entry and its owner again, so the summary below uses the notifyMsg saved
            // in the first phase.
            try {
                val chatBean = ZhiDaoRepository.getChatInfo(xxid) ?: return
                val hao: ZhiDaoHaoInfo? = ZhiDaoRepository.getZhiDaoHaoInfo(chatBean.zdhId ?: "")
                val histories = ZhiDaoRepository.getChatHistory(
                    chatBean.zdhId ?: "", System.currentTimeMillis().toString(), 1
                )
                // The recalled message is the latest one: update the conversation summary
                if (!histories.isNullOrEmpty() && histories[0].msgId == xxid && hao != null) {
                    hao.xxbt = chatBean.notifyMsg
                    ZhiDaoRepository.saveZhiDaoHaoInfo(hao)
                }
                // Posts the refresh string and the changed ChatInfo itself, so subscribers of
                // either type update; then the proxy listener refreshes.
                EventBus.getDefault().post("zhidaohaoRefresh")
                EventBus.getDefault().post(chatBean)
                listener?.onRefresh()
            } catch (_: Exception) {
            }
        }

        /**
         * Has three independent parts. A dialog from h is handled only with soundEnabled, display
         * blocks from f only on firstRun, and welcome beans from j only with showWelcome. Nothing
         * here catches exceptions, so a bad payload ends the whole handleMessage call.
         */
        private fun handleDialogsAndWelcome(gson: Gson, message: PushEncryptMessage, controlObjBean: ControlObjBean? = null, controlBean: ZhiDaoControlBean? = null) {
            if (CoreConfig.soundEnabled && !message.h.isNullOrEmpty()) {
                val dialogBean =  gson.fromJson(Base64Utils.decodeBase64(message.h), ZhiDaoNotificationDialogBean::class.java)
                // Each receipt gets a new random id, so removeDialog can delete this copy alone
                // even when the same h payload arrives twice.
                dialogBean.id = UUID.randomUUID().toString()
                dialogBean.jsZdhId = CoreConfig.zdhId
                dialogBean.jssj = System.currentTimeMillis()
                dialogBean.jgid = message.a1
                dialogBean.xxid = message.a
                ZhiDaoRepository.saveNotificationDialog(dialogBean)
                // The listener hears about the receipt through onNotify before onDialog is asked
                // to show the dialog.
                listener?.onNotify(dialogBean.jgid ?: "", dialogBean.xxid ?: "", "TC", "1", "")
                listener?.onDialog(dialogBean)
            }
            if (CoreConfig.firstRun && !message.f.isNullOrEmpty()) {
                // Blocks without a zskId are dropped, because handleZskDisplay later finds blocks
                // only by zskId. The survivors are tagged with the account and message ids. If
                // every block is dropped, an empty list is still saved.
                val blocks = gson.fromJson<List<DisplayBlockBean>?>(Base64Utils.decodeBase64(message.f), MessageDisplayType().type)?.toMutableList()
                if (!blocks.isNullOrEmpty()) {
                    val iterator = blocks.iterator()
                    while (iterator.hasNext()) {
                        val block = iterator.next()
                        if (!block.zskId.isNullOrEmpty()) {
                            block.jsZdhId = CoreConfig.zdhId
                            block.jgid = message.a1
                            block.xxid = message.a
                        } else {
                            iterator.remove()
                        }
                    }
                    DisplayBlock.saveBlocks(blocks)
                    DisplayBlock.listener?.onFinished()
                }
            }
            if (!CoreConfig.showWelcome) return
            if (message.j.isNullOrEmpty()) return
            val welcomeBeans = gson.fromJson<List<ZhiDaoWelcomeBean>?>(Base64Utils.decodeBase64(message.j), WelcomeListType().type)
                ?.toMutableList()
            if (welcomeBeans.isNullOrEmpty()) return
            val iterator = welcomeBeans.iterator()
            while (iterator.hasNext()) {
                val welcomeBean = iterator.next()
                val tzlj = welcomeBean.tzlj
                // Appends the f=QDT marker once, with the right separator: "page" becomes
                // "page?f=QDT", "page?a=1" becomes "page?a=1&f=QDT", and a link that already
                // contains the marker is left alone.
                if (tzlj != null && tzlj.isNotEmpty() && !tzlj.contains("f=QDT")) {
                    if (tzlj.contains("?")) {
                        welcomeBean.tzlj = tzlj + "&f=QDT"
                    } else {
                        welcomeBean.tzlj = tzlj + "?f=QDT"
                    }
                }
                // Beans without tpid are not stored but stay in welcomeBeans, so they still reach
                // startDownload below.
                if (welcomeBean.tpid.isNullOrEmpty()) continue
                // The "welcomeAdd" preferences hold the running count of beans added through the
                // J/00 control. With no context this is null, the count reads as 0, and it is not
                // saved.
                val sp = CoreConfig.context?.getSharedPreferences("welcomeAdd", Context.MODE_PRIVATE)
                var handled = false
                // Only a J control whose parsed object names this bean's tpid takes the special
                // paths; every other bean falls through to replace-by-tpid below.
                if (controlBean != null && controlBean.ywlx == "J" && controlObjBean?.tpid == welcomeBean.tpid) {
                    // "01" updates only an existing row and copies each field only when the
                    // incoming value is non-empty. A missing row is not created, because handled
                    // is still set.
                    if (controlBean.zllx == "01") {
                        val existing = ZhiDaoRepository.getWelcomeBean(welcomeBean.tpid)
                        if (existing != null) {
                            if (!welcomeBean.xjrq.isNullOrEmpty()) {
                                existing.xjrq = welcomeBean.xjrq
                            } else if (existing.xjrq.isNullOrEmpty()) {
                                val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)
                                if (existing.fbrq.isNullOrEmpty()) {
                                    existing.fbrq = dateFormat.format(Date(System.currentTimeMillis()))
                                }
                                if (existing.xjrq.isNullOrEmpty()) {
                                    // Expires one day after the publish date
                                    val date = try {
                                        when (existing.fbrq!!.length) {
                                            10 -> dateFormat.parse("${existing.fbrq} 23:59:59")
                                            19 -> dateFormat.parse(existing.fbrq)
                                            else -> Date()
                                        }
                                    } catch (_: Exception) { Date() }
                                    date.time = date.time + (24 * 60 * 60 * 1000L)
                                    existing.xjrq = dateFormat.format(date)
                                }
                            }
                            if (!welcomeBean.tpUrl.isNullOrEmpty()) {
                                existing.tpUrl = welcomeBean.tpUrl
                                // Clearing localPath stops the row from pointing at the file
                                // downloaded for the previous tpUrl.
                                existing.localPath = ""
                            }
                            if (!welcomeBean.yxj.isNullOrEmpty()) {
                                existing.yxj = welcomeBean.yxj
                            }
                            if (!welcomeBean.zssc.isNullOrEmpty()) {
                                existing.zssc = welcomeBean.zssc
                            }
                            if (!welcomeBean.tzlj.isNullOrEmpty()) {
                                existing.tzlj = welcomeBean.tzlj
                            }
                            ZhiDaoRepository.saveWelcomeBean(existing)
                        }
                        handled = true
                    } else if (controlBean.zllx == "00") {
                        // Adds only a tpid not yet stored, and only while the persisted counter is
                        // 10 or less. The counter grows by one per stored bean and survives
                        // restarts through SharedPreferences.
                        var addCount = sp?.getInt("welcomeAddCount", 0) ?: 0
                        if (ZhiDaoRepository.getWelcomeBean(welcomeBean.tpid) == null && addCount <= 10) {
                            welcomeBean.uid = CoreConfig.userId
                            welcomeBean.jgid = message.a1
                            welcomeBean.xxid = message.a
                            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)
                            if (welcomeBean.fbrq.isNullOrEmpty()) {
                                welcomeBean.fbrq = dateFormat.format(Date(System.currentTimeMillis()))
                            }
                            if (welcomeBean.xjrq.isNullOrEmpty()) {
                                // Expires one day after the publish date
                                val date = try {
                                    when (welcomeBean.fbrq!!.length) {
                                        10 -> dateFormat.parse("${welcomeBean.fbrq} 23:59:59")
                                        19 -> dateFormat.parse(welcomeBean.fbrq)
                                        else -> Date()
                                    }
                                } catch (_: Exception) { Date() }
                                date.time = date.time + (24 * 60 * 60 * 1000L)
                                welcomeBean.xjrq = dateFormat.format(date)
                            }
                            ZhiDaoRepository.saveWelcomeBean(welcomeBean)
                            addCount++
                            sp?.edit()?.putInt("welcomeAddCount", addCount)?.apply()
                        }
                        handled = true
                    }
                }
                // The default path deletes any row with this tpid before saving, so the newest
                // payload fully replaces the stored bean.
                if (!handled) {
                    welcomeBean.uid = CoreConfig.userId
                    welcomeBean.jgid = message.a1
                    welcomeBean.xxid = message.a
                    ZhiDaoRepository.deleteWelcomeByTpid(welcomeBean.tpid)
                    ZhiDaoRepository.saveWelcomeBean(welcomeBean)
                }
            }
            LaunchImageCache.startDownload(welcomeBeans)
        }

        /**
         * Stamps each bean with the envelope's message id, time and type and with the current
         * account. It fills default group fields, saves the whole batch, and then notifies once
         * for the batch.
         */
        private fun handleMessages(messages: MutableList<ZhiDaoMessageBean>, message: PushEncryptMessage, callBack: MessageCallBack, showMessage: Boolean) {
            try {
                for (messageBean in messages) {
                    messageBean.xxid = message.a
                    messageBean.uid = CoreConfig.userId
                    messageBean.jsZdhId = CoreConfig.zdhId
                    messageBean.xxsj = message.c
                    messageBean.type = message.b
                    // A missing zdsx defaults to "Y", which makes the bean a candidate for the "D"
                    // check below.
                    if (messageBean.zdsx.isNullOrEmpty()) {
                        messageBean.zdsx = "Y"
                    }
                    if (messageBean.zdfzmc.isNullOrEmpty()) {
                        // The default group name follows the type: 23, 15 and 12 each have their
                        // own label, and 13 or any other type gets the last one. The group icon is
                        // cleared whenever a default name is set.
                        when (messageBean.type) {
                            "23" -> messageBean.zdfzmc = "社交"
                            "15" -> messageBean.zdfzmc = "营销"
                            "12" -> messageBean.zdfzmc = "公告"
                            else -> messageBean.zdfzmc = "通知"
                        }
                        messageBean.zdfztx = ""
                    }
                    if (messageBean.zdsx == "Y") {
                        val groupMessages = ZhiDaoRepository.getGroupMessages(messageBean.zdfzmc ?: "")
                        if (groupMessages.isNullOrEmpty()) {
                            // Set to "D" unless a stored message of the same group counts (a "D" one only within 3 days)
                            var found = false
                            val storedMessages = ZhiDaoRepository.getMessages()
                            if (storedMessages != null) {
                                for (stored in storedMessages) {
                                    if (stored.zdfzmc == messageBean.zdfzmc) {
                                        // 259200000 ms = 3 * 24 * 60 * 60 * 1000, three days. A
                                        // stored "D" message of the same group received four days
                                        // before this one is ignored, so if it was the only match,
                                        // the new bean becomes "D".
                                        if (stored.zdsx == "D"
                                            && ZhiDaoRepository.parseTime(messageBean.xxsj) - ZhiDaoRepository.parseTime(stored.xxsj) >= 259200000L
                                        ) {
                                            continue
                                        }
                                        found = true
                                    }
                                }
                            }
                            if (!found) {
                                messageBean.zdsx = "D"
                            }
                        }
                    }
                }
                // All beans are saved before any notification, so subscribers that reload see the
                // whole batch.
                ZhiDaoRepository.saveMessages(messages)
                EventBus.getDefault().post("zhidaohaoRefresh")
                listener?.onRefresh()
                if (showMessage) {
                    // Shows the title and content of the last bean in the batch. An empty batch
                    // throws here, which is caught below after the save, so no ringtone plays.
                    callBack.onShowMessage(CoreConfig.context, messages.last().bt, messages.last().nr)
                }
                // The ringtone depends on autoLogin, not on soundEnabled.
                if (CoreConfig.autoLogin) {
                    CoreConfig.playDefaultRingtone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Each contact becomes a ChatInfo entry and updates its conversation's summary and unread
         * count. Contacts are handled in order, and events and the ringtone come once at the end.
         */
        private fun handleContacts(gson: Gson, contacts: List<ZhiDaoContactBean>,
        callBack: MessageCallBack, showMessage: Boolean) {
            try {
                for (contactBean in contacts) {
                    val chatInfo = ChatInfo().apply {
                        id = System.currentTimeMillis()
                        uid = CoreConfig.userId
                        msgCategory = "1"
                    }
                    try {
                        val contactSubBean = gson.fromJson(contactBean.nr, ZhiDaoContactSubBean::class.java)
                        // The conversation id comes from dpid when the listener's headers carry
                        // appid "05", otherwise from ywryid.
                        chatInfo.zdhId = if (listener?.getHeaders()?.get("appid") == "05") {
                            contactSubBean?.dpid
                        } else {
                            contactSubBean?.ywryid
                        }
                        chatInfo.msgId = contactSubBean.nrid
                        // A conversation not yet stored is created with this id and the current
                        // user and chat ids, and it is saved further down.
                        val hao: ZhiDaoHaoInfo = ZhiDaoRepository.getZhiDaoHaoInfo(chatInfo.zdhId ?: "")
                            ?: ZhiDaoHaoInfo(chatInfo.zdhId ?: "", CoreConfig.userId, CoreConfig.chatId)
                        // The greeting is added only when notifyEnabled is set and the
                        // conversation has no history yet, so it is saved before the first real
                        // entry.
                        if (CoreConfig.notifyEnabled) {
                            val histories = ZhiDaoRepository.getChatHistory(
                                chatInfo.zdhId ?: "", System.currentTimeMillis().toString(), 1
                            )
                            // First contact: add a greeting message to the conversation
                            if (histories.isNullOrEmpty()) {
                                val greeting = ChatInfo().apply {
                                    id = System.currentTimeMillis()
                                    msgId = UUID.randomUUID().toString()
                                    uid = CoreConfig.userId
                                    zdhId = hao.zdhId
                                    fromId = CoreConfig.chatId
                                    time = System.currentTimeMillis().toString()
                                    content = "您好，专属客户经理为您服务"
                                    msgType = "0"
                                    msgCategory = "1"
                                    isSend = false
                                }
                                ZhiDaoRepository.saveChatInfo(greeting)
                            }
                        }
                        chatInfo.time = System.currentTimeMillis().toString()
                        val mediaInfo = ChatMediaInfo().apply {
                            dur = contactSubBean?.fjsc?.toLong() ?: 0L
                        }
                        chatInfo.content = contactSubBean?.xxnr ?: ""
                        mediaInfo.url = contactSubBean?.fjurl
                        mediaInfo.wjid = contactSubBean?.fjid
                        if (contactSubBean?.fslx == "1") {
                            val fjurl = contactSubBean.fjurl
                            // Image size is carried in the url as "kg=<width>x<height>"
                            if (fjurl != null && fjurl.contains("kg=")) {
                                val size = fjurl.substring(fjurl.indexOf("kg=") + 3)
                                val parts = size.split("x")
                                mediaInfo.wide = parts[0].toInt()
                                mediaInfo.height = parts[1].toInt()
                            }
                        }
                        chatInfo.contentObj = mediaInfo
                        hao.txUrl = contactSubBean?.txurl
                        hao.mc = contactSubBean?.nc
                        hao.xxsj = chatInfo.time
                        hao.xxbt = when (contactSubBean?.fslx) {
                            "1" -> "[图片]"
                            "3" -> "[语音]"
                            else -> contactSubBean?.xxnr ?: ""
                        }
                        chatInfo.msgType = contactSubBean?.fslx
                        // Each contact adds one unread, and handleRevert later takes one away.
                        hao.unReadCount = hao.unReadCount + 1
                        ZhiDaoRepository.saveZhiDaoHaoInfo(hao)
                        if (showMessage) {
                            callBack.onShowMessage(CoreConfig.context, hao.xxbt, hao.xxbt)
                        }
                    } catch (_: Exception) {
                    }
                    try {
                        ZhiDaoRepository.saveChatInfo(chatInfo)
                        EventBus.getDefault().post(chatInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failed save ends the whole method, so later contacts, the refresh
                        // events and the ringtone are all skipped.
                        return
                    }
                }
                EventBus.getDefault().post("zhidaohaoRefresh")
                listener?.onRefresh()
                if (CoreConfig.autoLogin) {
                    CoreConfig.playDefaultRingtone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Each of these subclasses keeps its full generic list type at runtime, which Gson needs
         * in order to build lists of the right element class.
         */
        private class MessageListType : TypeToken<List<ZhiDaoMessageBean>>()

        private class MessageContactListType : TypeToken<List<ZhiDaoContactBean>>()

        private class MessageDisplayType : TypeToken<List<DisplayBlockBean>>()


        fun saveMainStage(bean: ZhiDaoMainStageBean) {
            ZhiDaoRepository.saveMainStage(bean)
        }

        fun updateMainStage(bean: ZhiDaoMainStageBean) {
            ZhiDaoRepository.updateMainStage(bean)
        }

        /**
         * Takes the tpid as stored, which already has the user id appended by
         * handleMainStageControl.
         */
        fun removeMainStage(tpid: String) {
            ZhiDaoRepository.deleteMainStage(tpid)
        }

        /**
         * Deletes every stored stage of the current user whose isUnValid is true.
         * handleMainStageControl calls this before each change, so the 10-stage limit counts only
         * valid ones.
         */
        fun removeInvalidMainStages() {
            val stages = ZhiDaoRepository.getMainStages(CoreConfig.userId ?: "")
            if (stages != null) {
                for (stage in stages) {
                    if (stage.isUnValid()) {
                        removeMainStage(stage.tpid ?: "")
                    }
                }
            }
        }

        fun saveMessage(message: ZhiDaoMessageBean) {
            ZhiDaoRepository.saveMessage(message)
        }

        fun getFreeMessages(): List<ToFreeMessage> {
            // A null from the repository becomes an empty list, so callers can loop without a null
            // check.
            return ZhiDaoRepository.getFreeMessages() ?: emptyList()
        }

        fun getUnreadCount(): Int {
            return ZhiDaoRepository.countUnreadTotal()
        }

        fun saveDialog(dialog: ZhiDaoNotificationDialogBean) {
            ZhiDaoRepository.saveNotificationDialog(dialog)
        }

        /**
         * Invalid dialogs are only left out of the returned list; their stored rows stay until
         * removeDialog is called.
         */
        fun getDialogs(): List<ZhiDaoNotificationDialogBean> {
            val beans = ZhiDaoRepository.getNotificationDialogs()?.toMutableList() ?: mutableListOf()
            val iterator = beans.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                if (bean.isUnValid()) {
                    iterator.remove()
                }
            }
            return beans
        }

        fun removeDialog(dialogId: String) {
            ZhiDaoRepository.deleteNotificationDialog(dialogId)
        }

        /**
         * Fills a missing fbrq and derives a missing xjrq the same way as on receipt, saving the
         * bean only when xjrq was derived. A bean given an expiry in this pass is kept without the
         * validity check. Expired beans lose their local file and stored row. The first remaining
         * bean in repository order is returned, or null if none remain.
         */
        fun getWelcome(): ZhiDaoWelcomeBean? {
            val welcomes = ZhiDaoRepository.getWelcomeBeans()?.toMutableList() ?: mutableListOf()
            val iterator = welcomes.iterator()
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)
            while (iterator.hasNext()) {
                val welcome = iterator.next()
                if (welcome.fbrq.isNullOrEmpty()) {
                    welcome.fbrq = dateFormat.format(Date(System.currentTimeMillis()))
                }
                if (welcome.xjrq.isNullOrEmpty()) {
                    val date = try {
                        when (welcome.fbrq!!.length) {
                            10 -> dateFormat.parse("${welcome.fbrq} 23:59:59")
                            19 -> dateFormat.parse(welcome.fbrq)
                            else -> Date()
                        }
                    } catch (_: Exception) { Date() }
                    date.time = date.time + (24 * 60 * 60 * 1000L)
                    welcome.xjrq = dateFormat.format(date)
                    ZhiDaoRepository.saveWelcomeBean(welcome)
                } else if (welcome.isUnValid()) {
                    if (!welcome.localPath.isNullOrEmpty()) {
                        val localFile = File(welcome.localPath ?: "")
                        if (localFile.exists()) {
                            localFile.delete()
                        }
                    }
                    ZhiDaoRepository.deleteWelcomeByTpid(welcome.tpid)
                    iterator.remove()
                }
            }
            return if (welcomes.isEmpty()) null else welcomes[0]
        }

        /**
         * Local image files are deleted before the rows, because the paths are known only from the
         * rows.
         */
        fun clearWelcomes() {
            val welcomes = ZhiDaoRepository.getWelcomeBeans()
            if (welcomes != null) {
                for (welcome in welcomes) {
                    if (!welcome.localPath.isNullOrEmpty()) {
                        val localFile = File(welcome.localPath ?: "")
                        if (localFile.exists()) {
                            localFile.delete()
                        }
                    }
                }
            }
            ZhiDaoRepository.clearWelcomeBeans()
        }

        fun downloadWelcomeImages() {
            // Starts downloads for every stored welcome bean, with no expiry filtering.
            LaunchImageCache.startDownload(ZhiDaoRepository.getWelcomeBeans())
        }

        private class WelcomeListType : TypeToken<List<ZhiDaoWelcomeBean>>()

        private class WelcomeRespType : TypeToken<CommonListResp<ZhiDaoWelcomeBean>>()

        /**
         * Does nothing unless CoreConfig.context is a LifecycleOwner, and the work stops with that
         * owner's lifecycle. Stored welcomes are deleted before the request. If the response or
         * its dataList is null, they stay deleted and onWelcomeUpdated is not called.
         */
        fun updateWelcome() {
            val activity = CoreConfig.context as? LifecycleOwner ?: return
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    ZhiDaoRepository.deleteWelcomeBeans()
                }
                val resp: CommonListResp<ZhiDaoWelcomeBean>? = NetClient.request("/msvr-lz/0201210911000001",
                        listener?.getHeaders() ?: mapOf(), WelcomeRespType().type, false, null)
                val dataList: List<ZhiDaoWelcomeBean>? = resp?.result?.dataList
                if (dataList != null) {
                    for (bean in dataList) {
                        bean.uid = CoreConfig.userId
                        // After the clear above, a tpid still found goes to the update, which
                        // matches rows by id. Only tpids not found are stored.
                        if (ZhiDaoRepository.getWelcomeBean(bean.tpid) != null) {
                            ZhiDaoRepository.updateWelcomeBean(bean)
                        } else {
                            ZhiDaoRepository.saveWelcomeBean(bean)
                        }
                    }
                    LaunchImageCache.startDownload(dataList)
                    listener?.onWelcomeUpdated()
                }
            }
        }

        fun setShowWelcome(showWelcome: Boolean) {
            // This flag controls only how the j payload of incoming messages is handled;
            // getWelcome and updateWelcome ignore it.
            CoreConfig.showWelcome = showWelcome
        }

    }


}
