/*
 * Sends chat messages in the background. A message whose content has a local file path but no file
 * id first uploads that file as a multipart form, stores the returned id on the content, and only
 * then posts the message; all other messages are posted directly. Both network calls run in a
 * lazily created IO-dispatcher scope. Either outcome writes a status onto the message, saves it,
 * posts it on the default EventBus and updates the stored summary for that conversation.
 */
package com.rensarix.chat

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.rensarix.chat.bean.ChatSendResult
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ChatInfo
import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

object ChatJobManager {

    /**
     * Created on first use. The object keeps no reference to the jobs it launches, so callers can
     * neither await nor cancel them.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Returns at once; the result arrives only through the status change and the EventBus posts. A
     * non-empty url with an empty wjid goes to upload. Once wjid has been filled in, a repeat call
     * skips the upload.
     */
    fun sendMessage(chatInfo: ChatInfo) {
        val contentObj = chatInfo.contentObj
        if (contentObj != null
            && !TextUtils.isEmpty(contentObj.url)
            && TextUtils.isEmpty(contentObj.wjid)
        ) {
            uploadFile(chatInfo)
        } else {
            sendChatStreetMessage(chatInfo)
        }
    }

    private fun uploadFile(chatInfo: ChatInfo) {
        // Only message types 1 and 3 get a file type code. Any other type still uploads, with an
        // empty wjlx part.
        val wjlx = when (chatInfo.msgType) {
            "1" -> "4" //图片
            "3" -> "2" //语音
            else -> ""
        }
        scope.launch {
            val headers = ZhiDaoHaoProxy.getListener()?.getHeaders()

            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

            // Listener headers are added as form fields, not as HTTP headers.
            headers?.forEach {
                builder.addFormDataPart(it.key, it.value)
            }

            val contentObj = chatInfo.contentObj
            val url = contentObj?.url ?: ""
            val file = File(url)
            // A missing local file ends the job and marks the message failed.
            if (!file.exists()) {
                markFailed(chatInfo)
                return@launch
            }
            val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            builder.addFormDataPart("file", urlEncode(file.name ?: ""), fileBody)
                .addFormDataPart("wjlx", wjlx)
                .addFormDataPart("wide", contentObj?.wide.toString())
                .addFormDataPart("height", contentObj?.height.toString())
                .addFormDataPart("size", contentObj?.size.toString())
                .addFormDataPart("dur", contentObj?.dur.toString())
            // Passes the list of built parts rather than the whole multipart body.
            val resp = NetClient.uploadFile("/lzsvr-app-file/file/uploadFile", builder.build().parts())
            if (resp != null && resp.isSuccess()) {
                // wjid is stored on the same ChatInfo instance, so the following send, and any
                // later retry, reads it as fjid.
                contentObj?.wjid = resp.result?.wjid
                sendChatStreetMessage(chatInfo)
            } else {
                markFailed(chatInfo)
            }
        }
    }

    /**
     * UTF-8 is a charset every JVM must support, so the fallback to the raw name is not expected
     * to run.
     */
    private fun urlEncode(str: String): String {
        return try {
            URLEncoder.encode(str, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            str
        }
    }

    private fun sendChatStreetMessage(chatInfo: ChatInfo) {
        scope.launch {
            // A new mutable map is built, so the fields added below do not go into the listener's
            // map; with no listener it starts empty.
            val headers = ZhiDaoHaoProxy.getListener()?.getHeaders()?.toMutableMap() ?: mutableMapOf()
            headers["fslx"] = chatInfo.msgType ?: ""
            headers["xxnr"] = chatInfo.content ?: ""
            headers["nrid"] = chatInfo.msgId ?: ""
            val contentObj = chatInfo.contentObj
            if (contentObj != null) {
                headers["fjid"] = contentObj.wjid ?: ""
                // fjsc is set only when content exists; otherwise the key is absent.
                headers["fjsc"] = contentObj.dur.toString()
            } else {
                headers["fjid"] = ""
            }
            // Any appid other than "05", including a missing one, uses the first endpoint and
            // sends zdhId as ywryid. "05" uses the second endpoint and sends it as dpid.
            val resp = if (headers["appid"] != "05") {
                headers["ywryid"] = chatInfo.zdhId ?: ""
                NetClient.request<CommonResp<ChatSendResult?>?>(
                    "/msvr-lz/0201231111000003",
                    headers,
                    object : TypeToken<CommonResp<ChatSendResult?>>() {}.type,
                    false,
                    null
                )
            } else {
                headers["dpid"] = chatInfo.zdhId ?: ""
                NetClient.request<CommonResp<ChatSendResult?>?>(
                    "/msvr-lz/0201231111000004",
                    headers,
                    object : TypeToken<CommonResp<ChatSendResult?>>() {}.type,
                    false,
                    null
                )
            }
            if (resp != null && resp.isSuccess()) {
                markSent(chatInfo)
            } else {
                markFailed(chatInfo)
            }
        }
    }

    private fun markFailed(chatInfo: ChatInfo) {
        // Status "2" is set on every failure path: missing file, failed upload or failed send.
        chatInfo.msgStatus = "2"
        publishMessage(chatInfo)
    }

    private fun markSent(chatInfo: ChatInfo) {
        // Status "3" is set only after the send request succeeds.
        chatInfo.msgStatus = "3"
        publishMessage(chatInfo)
    }

    private fun publishMessage(chatInfo: ChatInfo) {
        ZhiDaoRepository.saveChatInfo(chatInfo)
        // The message is posted before updateZhiDaoHao sets uid and fromId and saves it a second
        // time.
        EventBus.getDefault().post(chatInfo)
        updateZhiDaoHao(chatInfo)
    }

    private fun updateZhiDaoHao(chatInfo: ChatInfo?) {
        chatInfo ?: return
        chatInfo.uid = CoreConfig.userId
        chatInfo.fromId = CoreConfig.chatId
        ZhiDaoRepository.saveChatInfo(chatInfo)
        // Loads the summary keyed by zdhId, or creates one for the current user if none is stored.
        var  zhiDaoHaoInfo = ZhiDaoRepository.getZhiDaoHaoInfo(chatInfo.zdhId ?: "") ?: ZhiDaoHaoInfo(
            chatInfo.zdhId ?: "",
            CoreConfig.userId
        )
        zhiDaoHaoInfo.jsZdhId = CoreConfig.chatId
        zhiDaoHaoInfo.xxsj = chatInfo.time
        // Image and voice messages show a placeholder instead of their content.
        zhiDaoHaoInfo.xxbt = when (chatInfo.msgType) {
            "1" -> "[图片]"
            "3" -> "[语音]"
            else -> chatInfo.content
        }
        // Copies the message status, so after these paths it is "2" or "3".
        zhiDaoHaoInfo.type = chatInfo.msgStatus
        ZhiDaoRepository.saveZhiDaoHaoInfo(zhiDaoHaoInfo)
        // A plain string event; subscribers must match this exact text to reload.
        EventBus.getDefault().post("zhidaohaoRefresh")
    }
}
