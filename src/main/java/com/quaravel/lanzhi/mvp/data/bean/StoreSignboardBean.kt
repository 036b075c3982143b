/*
 * Serializable signboard entry whose four fields all have defaults, so it can be built with no
 * arguments.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreSignboardBean(
    val zpid: String? = null,
    val mtzurl: String? = null,
    val isRes: Boolean = false,
    val resId: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -12500
    }
}
