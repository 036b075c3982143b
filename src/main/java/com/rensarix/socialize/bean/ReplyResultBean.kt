/*
 * Wraps a returned plid, reading null back as empty string.
 */
package com.rensarix.socialize.bean

data class ReplyResultBean(val plid: String?) {
    fun getReturnPlId(): String = plid ?: ""
}
