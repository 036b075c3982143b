/*
 * Serializable record of four nullable strings, with a fixed serialVersionUID keeping its
 * serialized form stable.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class HomeStaticsBean(
    val jyrq: String?,
    val ddze: String?,
    val tjr: String?,
    val jlje: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -5303L
    }
}
