/*
 * Serializable data holder of four nullable strings, with equality and copy from the data class.
 */
package com.rensarix.chat.bean

import java.io.Serializable

data class CouldChatBean(
    val ywryid: String?,
    val ywryMc: String?,
    val ywryTxUrl: String?,
    val ywryZt: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -122801664074933L
    }
}
