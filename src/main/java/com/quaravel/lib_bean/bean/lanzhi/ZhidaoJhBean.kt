/*
 * Immutable serializable pair of strings; jrjg may be null, zt may not.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

data class ZhidaoJhBean(
    val jrjg: String?,
    val zt: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -7616
    }
}
