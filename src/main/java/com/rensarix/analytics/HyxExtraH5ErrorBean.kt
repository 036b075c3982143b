/*
 * Serializable extra info that pairs a failing H5 page url with its error text.
 */
package com.rensarix.analytics

import java.io.Serializable

data class HyxExtraH5ErrorBean(
    val url: String,
    val error: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -111L
    }
}
