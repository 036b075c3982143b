/*
 * Serializable data holder with a numeric xxid and three non-null strings; equality compares all
 * four.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ToFreeMessage(
    val xxid: Int,
    val jsZdhId: String,
    val xxnr: String,
    val tzlbs: String,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -64L
    }
}
