/*
 * Serializable data class holding three nullable strings as received, with no logic.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class RightHtkBean(
    val yhtkhs: String?,
    val dhtkhs: String?,
    val yqjyje: String?,
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -87L
    }
}
