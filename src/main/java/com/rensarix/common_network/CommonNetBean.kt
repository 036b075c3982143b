/*
 * Serializable holder for a url, with untyped req and resp objects attached later.
 */
package com.rensarix.common_network

import java.io.Serializable

data class CommonNetBean(
    val url: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -25799L
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore req and resp.
     */
    var req: Any? = null

    var resp: Any? = null
}
