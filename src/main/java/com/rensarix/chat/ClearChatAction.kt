/*
 * Clears one chat when ClearChatDialog invokes it: deletes the stored chats for the activity's id,
 * blanks the stored preview text and type, posts "chat_clear" so the list reloads, then closes the
 * settings activity.
 */
package com.rensarix.chat

import com.rensarix.zhidao_core.data.ZhiDaoRepository
import org.greenrobot.eventbus.EventBus

internal class ClearChatAction(private val activity: ChatSetActivity):()-> Unit {

    override fun invoke() {
        clearChat()
    }

    fun clearChat(){
        val zdhId = activity.zdhIdProvider
        ZhiDaoRepository.deleteChatsForZdh(zdhId)
        ZhiDaoRepository.getZhiDaoHaoInfo(activity.zdhIdProvider)?.let {
            it.xxbt = ""
            it.type = ""
            ZhiDaoRepository.saveZhiDaoHaoInfo(it)
        }
        EventBus.getDefault().post("chat_clear")
        activity.finish()
    }
}
