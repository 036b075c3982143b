/*
 * Serializable holder of nine nullable strings; only txurl and jzdz are var, so they can change
 * after construction.
 */
package com.rensarix.chat.bean

import java.io.Serializable

data class OctopusInfo(
    var txurl: String?,
    val xm: String?,
    val nc: String?,
    val ly: String?,
    val gh: String?,
    val dh: String?,
    val zw: String?,
    val jg: String?,
    var jzdz: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -8694092576744422785L
    }
}
