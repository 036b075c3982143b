/*
 * Same shape as CommonNetBean, but toString prints only the url.
 */
package com.rensarix.common_network

import java.io.Serializable

data class CommonNetExtraBean(
    val url: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -25799L
    }

    var req: Any? = null

    var resp: Any? = null

    /**
     * A null url prints as an empty string rather than "null".
     */
    override fun toString(): String {
        return url ?: ""
    }
}
