/*
 * Serializable value holding one nullable message id, compared by value.
 */
package com.rensarix.chat.bean

import java.io.Serializable

data class ChatSendResult(val msgId: String?) : Serializable {
    companion object {
        private const val serialVersionUID = -6080834416736885759L
    }
}
