/*
 * Serializable wrapper holding a single nullable hytx string.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class HytxBean(
    val hytx: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 3605064503017297064L
    }
}
