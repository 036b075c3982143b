/*
 * Serializable holder that carries a single nullable xxid string.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ChatRevertBean(
    val xxid: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -67L
    }
}
