/*
 * Serializable record of nullable strings, each defaulting to null so callers may set any subset.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class HomeMemberDetailBean(

    val sj: String? = null,
    val lx: String? = null,
    val ddje: String? = null,
    val jyje: String? = null,
    val kmc: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -34538897875065063L
    }
}
