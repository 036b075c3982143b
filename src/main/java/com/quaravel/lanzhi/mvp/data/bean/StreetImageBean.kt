/*
 * Serializable holder for one street image URL, used in StreetDetailBean.tpList.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StreetImageBean(
    val tpUrl: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -25L
    }
}
