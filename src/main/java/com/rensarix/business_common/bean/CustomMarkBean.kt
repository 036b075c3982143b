/*
 * Serializable pair of a uid and whether it is marked, with a fixed serialVersionUID.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class CustomMarkBean(
    val uid: String,
    val marked: Boolean
) : Serializable {
    companion object {
        private const val serialVersionUID = -8125433L
    }
}
