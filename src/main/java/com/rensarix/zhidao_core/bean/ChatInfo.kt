/*
 * Holds one chat message for a multi-type list adapter and maps its kind and direction to a row
 * layout code. itemType reads msgType and isSend on each access, so changing either field moves
 * the message to a different layout. Equality and hashing rest on id alone. couldRevert reads time
 * as an epoch-millisecond string.
 */
package com.rensarix.zhidao_core.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class ChatInfo : MultiItemEntity, Serializable {
    var id: Long = 0

    var msgId: String? = null

    var zdhId: String? = null

    var fromId: String? = null

    var time: String? = null

    var title: String? = null

    var content: String? = null

    var msgCategory: String? = null

    var msgType: String? = null

    var msgStatus: String? = null

    var msgStatusTips: String? = null

    var illegalWords: String? = null

    var retractMsgId: String? = null

    var contentObj: ChatMediaInfo? = null

    var interactive: String? = null

    var uid: String? = null

    var isSend = false

    /**
     * A notify type wins over direction; otherwise isSend picks the send or receive set. For
     * example, msgType "3" with isSend true gives 0x02, and a null or unknown type falls back to
     * the text code.
     */
    override val itemType: Int get() {
        return if (TextUtils.equals(msgType, MSG_NOTIFY_TYPE)) {
            ChatInfo.NOTIFY_MSG_TYPE
        } else if (isSend) {
            when (msgType) {
                MSG_TEXT_TYPE -> SEND_TEXT_TYPE
                MSG_VOICE_TYPE -> SEND_VOICE_TYPE
                MSG_IMAGE_TYPE -> SEND_IMAGE_TYPE
                else -> SEND_TEXT_TYPE
            }
        } else {
            when (msgType) {
                MSG_TEXT_TYPE -> RECEIVE_TEXT_TYPE
                MSG_VOICE_TYPE -> RECEIVE_VOICE_TYPE
                MSG_IMAGE_TYPE -> RECEIVE_IMAGE_TYPE
                else -> RECEIVE_TEXT_TYPE
            }
        }
    }

    var hasRead: Boolean = false

    var notifyMsg: String? = null

    var isPlaying: Boolean = false

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Only id is compared, matching hashCode, so two messages both still at id 0 count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val that: ChatInfo = other as? ChatInfo ?: return false
        return this.id == that.id
    }


    /**
     * 是否可以撤回，条件：两分钟内的消息都可以撤回
     */
    fun couldRevert(): Boolean {
        if (time != null) {
            val curTime: Long = System.currentTimeMillis()
            // 120000 ms is two minutes: a message sent 30000 ms ago passes, while one sent 150000
            // ms ago fails. A non-numeric time throws NumberFormatException.
            return curTime - time!!.toLong() < 120000L
        }
        return false
    }


    companion object {
        private const val serialVersionUID: Long = 346076859165813608L

        const val MSG_TEXT_TYPE = "0"  //文本
        const val MSG_IMAGE_TYPE = "1"  //图片
        const val MSG_VOICE_TYPE = "3"  //音频
        const val MSG_NOTIFY_TYPE = "4"  //通知消息


        //发送消息类型
        const val SEND_TEXT_TYPE = 0x01
        const val SEND_VOICE_TYPE = 0x02
        const val SEND_IMAGE_TYPE = 0x03

        //接收消息类型
        const val RECEIVE_TEXT_TYPE = 0x05
        const val RECEIVE_VOICE_TYPE = 0x06
        const val RECEIVE_IMAGE_TYPE = 0x07

        const val NOTIFY_MSG_TYPE = 0x09

        /**
         * Status codes are strings, with failure "2" numbered before success "3".
         */
        const val SENDING = "1"  //发送中
        const val SEND_SUCCESS = "3"  //发送成功
        const val SEND_FAILURE = "2"  //发送失败
        const val SEND_REVOKE = "4"  //消息撤回
        const val SEND_SENSITIVE_WORD = "5"  //消息发送失败，有敏感词
        const val SEND_DENY = "6"  //消息发送拒绝

    }
}
