package com.rensarix.chat

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.rensarix.chat.bean.CouldChatBean
import com.rensarix.chat.bean.OctopusInfo
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonNetConfig
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ChatInfo
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatMessageViewModel : ViewModel() {

    val chatInfoLiveData = MutableLiveData<List<ChatInfo>>()
    val mediaListLiveData = MutableLiveData<List<MediaEntity>>()

    /**
     * 查询真实头像
     */
    fun queryMyInfo(callBack: (String) -> Unit) {
        viewModelScope.launch {
            val headers = ZhiDaoHaoProxy.getListener()?.getHeaders()
            // The request is made only when the headers' appid is "05". For any other appid,
            // callBack is never invoked.
            if (headers?.get("appid")== "05") {
                val resp: CommonResp<OctopusInfo>? = NetClient.request(
                    "/bbsvr-app-user/user/queryMyInfo",
                    headers,
                    object :
                        TypeToken<CommonResp<OctopusInfo>>() {}.type,
                    false,
                    null
                )
                val txurl = resp?.result?.txurl
                if (!txurl.isNullOrEmpty()) {
                    // An absolute http(s) address is passed on unchanged. Any other value is
                    // treated as a stored file path and served through the image endpoint.
                    if (txurl.startsWith("http")) {
                        callBack(txurl)
                        return@launch
                    }
                } else {
                    return@launch
                }

                val path =
                    "/lzsvr-app-file/files/fastdfs/showImage?path=$txurl"
                // The host is chosen by CommonNetConfig.appId: "pre" and "test" get their own
                // hosts, and anything else gets the www host.
                val url = when (CommonNetConfig.appId) {
                    "pre" -> "https://pre.chat.example"
                    "test" -> "https://test.chat.example"
                    else -> "https://www.chat.example"
                }
                callBack(url + path)
            }
        }
    }

    /**
     * 查询聊天通道关闭状态、
     */
    fun queryCouldChat(id: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            val headers = ZhiDaoHaoProxy.getListener()?.getHeaders() ?: mutableMapOf()
            // With appid "05" chatting is always allowed, and no request is sent.
            if (headers["appid"] == "05") {
                callBack(true)
                return@launch
            }
            val resp: CommonListResp<CouldChatBean>? = NetClient.request(
                "/msvr-lz/0201231111000002",
                headers,
                object :
                    TypeToken<CommonListResp<CouldChatBean>>() {}.type,
                false,
                null
            )
            // This is true only when the list has an entry for this id whose ywryZt is not "0". A
            // missing response or list gives false.
            val find = resp?.result?.dataList?.any {
                it.ywryid == id && it.ywryZt != "0"
            } ?: false

            callBack(find)
        }
    }

    /**
     * 分页获取消息内容
     */
    fun queryMessage(zdhId: String?, timeStamp: String?, count: Int) {
        viewModelScope.launch {
            // The database is read off the main thread. A null result becomes an empty list, so
            // observers still get a value.
            val messageList = withContext(Dispatchers.IO) {
                ZhiDaoRepository.getChatHistory(
                    zdhId ?: "",
                    timeStamp ?: "",
                    count
                )?.toMutableList() ?: arrayListOf()
            }
            // This reverses the repository's order in place before it is posted.
            messageList.reverse()
            chatInfoLiveData.value = messageList
        }
    }

    /**
     * 清除未读消息
     */
    fun clearUnReadCount(zdhId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            ZhiDaoRepository.markZhiDaoHaoRead(zdhId ?: "")
            ZhiDaoHaoProxy.getListener()?.onRefresh()
            EventBus.getDefault().post("zhidaohaoRefresh") //通知更新未读数
        }
    }

    /**
     * 撤回消息
     */
    fun reserveMessage(chatInfo: ChatInfo, callBack: () -> Unit) {
        viewModelScope.launch {
            // The headers are copied, so adding the message fields does not change the map the
            // listener returned.
            val headers: MutableMap<String, String> =
                ZhiDaoHaoProxy.getListener()?.getHeaders()?.toMutableMap() ?: mutableMapOf()
            headers["xxid"] = chatInfo.msgId ?: ""

            // Appid "05" uses a different endpoint and sends the id as dpid instead of ywryid.
            val response: CommonResp<Any>? = if (headers["appid"] != "05") {
                headers["ywryid"] = chatInfo.zdhId ?: ""
                NetClient.request(
                    "/msvr-lz/0201231111000005",
                    headers,
                    object :
                        TypeToken<CommonResp<Any>>() {}.type,
                    false,
                    null
                )
            } else {
                headers["dpid"] = chatInfo.zdhId ?: ""
                NetClient.request(
                    "/msvr-lz/0201231111000006",
                    headers,
                    object :
                        TypeToken<CommonResp<Any>>() {}.type,
                    false,
                    null
                )
            }

            // The local record is rewritten only when the recall succeeds. callBack runs in either
            // case.
            if (response?.isSuccess() == true){
                chatInfo.msgStatus = "4"
                chatInfo.msgType = "4"
                chatInfo.notifyMsg = "你撤回了一条消息"
                ZhiDaoRepository.saveChatInfo(chatInfo)
                // This takes the single newest message. The conversation preview changes only if
                // that message is the recalled one.
                val result = ZhiDaoRepository.getChatHistory(chatInfo.zdhId ?: "", System.currentTimeMillis().toString(), 1)
                if (!result.isNullOrEmpty() && result[0].msgId == chatInfo.msgId) {
                    ZhiDaoRepository.getZhiDaoHaoInfo(chatInfo.zdhId ?: "")?.let {
                        it.xxbt = chatInfo.notifyMsg
                        ZhiDaoRepository.saveZhiDaoHaoInfo(it)
                        EventBus.getDefault().post("zhidaohaoRefresh") //通知更新消息和未读数
                    }
                }
            }
            callBack()
        }
    }

    fun saveChatInfo(chatInfo: ChatInfo) {
        ChatJobManager.sendMessage(chatInfo)
    }

    fun handleImageList(list: List<MediaEntity>) {
        viewModelScope.launch {
            try {
                list.forEach {
                    if (it.width == 0 || it.height == 0) {
                        decodeMediaSize(it)
                    }
                }
                mediaListLiveData.value = list
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * 解析出图片的宽高和文件大小
     */
    private fun decodeMediaSize(entity: MediaEntity?) {
        if (entity == null) {
            return
        }
        val opt = BitmapFactory.Options()
        // inJustDecodeBounds reads only the dimensions and allocates no pixels. An unreadable file
        // leaves them at -1.
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(entity.path, opt)
        val width = opt.outWidth
        val height = opt.outHeight
        entity.width = width
        entity.height = height
        // File.length() returns 0 when the file does not exist.
        entity.size = File(entity.path ?: "").length()
    }
}
