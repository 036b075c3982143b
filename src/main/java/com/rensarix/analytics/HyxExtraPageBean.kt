/*
 * Serializable extra info for a page visit, where native pages fill page and H5 pages fill url.
 */
package com.rensarix.analytics

import java.io.Serializable

data class HyxExtraPageBean(val pageTime: String, val page: String, val url: String) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -881L
    }
}
