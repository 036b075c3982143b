/*
 * Serializable record of three nullable strings, with a fixed serialVersionUID.
 */
package com.rensarix.lanzhi_street.data.bean

data class StreetShareBean(
    val flid: String?,
    val flmc: String?,
    val gksl: String?
) : java.io.Serializable {
    companion object {
        private const val serialVersionUID = -66L
    }
}
