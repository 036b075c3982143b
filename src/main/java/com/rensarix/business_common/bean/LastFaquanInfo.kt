/*
 * Immutable serializable data holder for three nullable strings: zjsj, jlje and jljdhbs.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class LastFaquanInfo(
    val zjsj: String?,
    val jlje: String?,
    val jljdhbs: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -16574L
    }
}
