/*
 * Holds three nullable strings as an immutable value, Serializable with a fixed serialVersionUID.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

data class CircleBiBiItem (
    val jlje: String?,
    val ffsj: String?,
    val tswa: String?
): Serializable {
    companion object {
        private const val serialVersionUID = -6825L
    }
}
