/*
 * Serializable data class carrying the nullable pair sjid and no, with a fixed serialVersionUID.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class AxqCheckBean(
    val sjid: String?,
    val no: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -8640L
    }
}
