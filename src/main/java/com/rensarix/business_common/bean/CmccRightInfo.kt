/*
 * Serializable data holder for four string fields, with a fixed serialVersionUID for Java
 * serialization.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class CmccRightInfo(
    val tzgnrk: String,
    val mbkh: String,
    val ydqybs: String,
    val yhdj: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -80L
    }
}
