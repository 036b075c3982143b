/*
 * Serializable extra info for a network event, where req and resp are body properties, so
 * data-class equals and hashCode ignore them.
 */
package com.rensarix.analytics

import java.io.Serializable

data class HyxExtraNetBean(val url: String?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -25799L
    }

    var req: Any? = null
    var resp: Any? = null
    override fun toString(): String = url.orEmpty()
}
