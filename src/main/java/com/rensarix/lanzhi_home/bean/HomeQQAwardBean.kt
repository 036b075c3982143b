/*
 * Serializable record of four nullable strings; isBibi is true only when jllx equals the fixed
 * code CRMLZQQ002.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class HomeQQAwardBean(
    val jlbt: String?,
    val jlje: String?,
    val jllx: String?,
    val jlrq: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -87L
    }

    fun isBibi(): Boolean {
        return jllx == "CRMLZQQ002"
    }
}
